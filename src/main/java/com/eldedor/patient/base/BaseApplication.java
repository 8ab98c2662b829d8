package com.eldedor.patient.base;

import android.app.Activity;
import android.app.Application;

import com.netease.nimlib.sdk.NIMClient;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

/**
 * 应用入口：初始化 xUtils 与网易云信，并管理打开的 Activity
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;
    /**
     * Every activity that BaseActivity created; none is ever removed.
     */
    private static List<Activity> activityList = new ArrayList<>();
    /**
     * The temporary group that removeFinshTempActivity finishes as a whole.
     */
    private static List<Activity> tempActivityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        activityList.clear();
        tempActivityList.clear();
        x.Ext.init(this);
        NIMClient.init(this);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Most activities add themselves twice (BaseActivity and their own setContentView), so an
     * activity already in the group is not added again.
     */
    public static void addTempActivity(Activity activity) {
        if (!tempActivityList.contains(activity)) {
            tempActivityList.add(activity);
        }
    }

    /**
     * 关闭临时组里的所有 Activity 并清空该组
     */
    public static void removeFinshTempActivity() {
        for (Activity activity : tempActivityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        tempActivityList.clear();
    }

    /**
     * Empties the temporary group without finishing anything.
     */
    public static void clsearTemList() {
        tempActivityList.clear();
    }
}

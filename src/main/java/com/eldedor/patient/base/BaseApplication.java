package com.eldedor.patient.base;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.eldedor.patient.home.ChatRoomActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;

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
        registerVideo(true);
    }

    /**
     * 应用级来电监听：问诊室之外收到的视频来电打开问诊室
     */
    private static final Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData avChatData) {
            Intent intent = new Intent(instance, ChatRoomActivity.class);
            intent.putExtra("source", avChatData);
            intent.putExtra("isFromApp", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            instance.startActivity(intent);
        }
    };

    /**
     * ChatRoomActivity turns this off while it observes calls itself and back on when it closes.
     */
    public static void registerVideo(boolean register) {
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, register);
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

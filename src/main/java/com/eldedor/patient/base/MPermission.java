/*
 * Keeps an activity and a list of permission names. with() starts a chain and permissions()
 * replaces the list and returns the same object.
 */
package com.eldedor.patient.base;

import android.app.Activity;

/**
 * 运行时权限请求
 */
public class MPermission {
    private Activity activity;
    /**
     * Empty array until permissions() is called.
     */
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }
}

/*
 * Stores boolean flags in the app's private shared preferences file, opened from the application
 * context on each call; apply writes in the background, and a key never saved reads as false.
 */
package com.eldedor.patient.widget;

import android.content.Context;
import android.content.SharedPreferences;

import com.eldedor.patient.util.UIUtils;

/**
 * 功能描述：本地配置存储
 */
public final class Preferences {
    private static final String NAME = "patient_preferences";

    private Preferences() {
    }

    private static SharedPreferences get() {
        return UIUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveBoolean(String key, boolean value) {
        get().edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return get().getBoolean(key, false);
    }
}

/*
 * Writes info and error logs under one shared tag; String.valueOf turns a null message into
 * "null", so Log always gets text.
 */
package com.eldedor.patient.util;

import android.util.Log;

/**
 * 功能描述：日志输出
 */
public final class LogHelper {
    private static final String TAG = "patient";

    private LogHelper() {
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}

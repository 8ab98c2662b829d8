/*
 * Gives static access to the application context from BaseApplication.getInstance, and shortcuts
 * built on it: reading a colour resource, inflating a layout with no parent, and turning null text
 * into an empty string.
 */
package com.eldedor.patient.util;

import android.content.Context;
import android.view.View;

import com.eldedor.patient.base.BaseApplication;

/**
 * 功能描述：界面工具
 */
public final class UIUtils {

    private UIUtils() {
    }

    public static Context getContext() {
        return BaseApplication.getInstance();
    }

    public static int getColor(int colorRes) {
        return getContext().getResources().getColor(colorRes);
    }

    public static View inflate(int layoutRes) {
        return View.inflate(getContext(), layoutRes, null);
    }

    /**
     * null shows as an empty text.
     */
    public static String setText(String text) {
        return text == null ? "" : text;
    }
}

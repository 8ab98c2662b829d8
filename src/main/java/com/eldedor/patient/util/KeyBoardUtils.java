package com.eldedor.patient.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 功能描述：键盘工具
 */

public final class KeyBoardUtils {

    public static void openKeybord(EditText mEditText){
        // Uses the application context from UIUtils; imm is not null-checked here.
        InputMethodManager imm = (InputMethodManager)UIUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // showSoftInput needs the field to hold focus; toggleSoftInput acts without a target view,
        // and only when showSoftInput did not show it, since a toggle would hide it again.
        if (!imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)) {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void closeKeybord(EditText mEditText){
        InputMethodManager imm = (InputMethodManager)UIUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if(imm!=null){
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    public static void closeKeybord(Activity mActivity){
        InputMethodManager imm = (InputMethodManager)UIUtils.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        try{
            // getCurrentFocus returns null when no view has focus; the exception is caught, so the
            // call does nothing.
            imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }catch (Exception e){
            e.printStackTrace();
        }

    }



}

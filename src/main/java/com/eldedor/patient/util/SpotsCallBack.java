/*
 * Adds a loading dialog to BaseCallback: it opens in onRequestBefore and closes on failure or on
 * any response, since OkHttpHelper calls OnResponse before onError or onSuccess. Subclasses still
 * supply onError and onSuccess for the results.
 */
package com.eldedor.patient.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 功能描述：带加载框的网络请求回调
 */
public abstract class SpotsCallBack<T> extends BaseCallback<T> {

    private Context context;
    /**
     * Set only when showDialog builds one; it stays null for non-activity contexts, and
     * dismissDialog then does nothing.
     */
    private ProgressDialog dialog;

    public SpotsCallBack(Context context) {
        this.context = context;
    }

    /**
     * The loading dialog shows only where the context can show one: a running activity. Other
     * contexts (the application) make the request without it.
     */
    private void showDialog() {
        // Checking isFinishing avoids opening a window for a closing activity; an exception from
        // show is printed and the request goes on without a dialog.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            try {
                dialog = new ProgressDialog(context);
                dialog.setMessage("加载中……");
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestBefore(Request request) {
        showDialog();
    }

    @Override
    public void onFailure(Request request, IOException e) {
        dismissDialog();
    }

    @Override
    public void OnResponse(Response response) {
        dismissDialog();
    }
}

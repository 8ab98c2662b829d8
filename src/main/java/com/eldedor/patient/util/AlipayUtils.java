/*
 * Each pay call starts its own thread. The handler should run on a looper thread, normally the
 * main one, where its owner checks what == 1 and casts obj to Map<String, String>.
 */
package com.eldedor.patient.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付：builds the order string from the Alipay settings in DataUtil and runs PayTask off
 * the main thread; the result Map goes to the handler as what = 1.
 */
public class AlipayUtils {

    private static final int SDK_PAY_FLAG = 1;

    private Activity activity;
    private Handler handler;

    public AlipayUtils(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void pay(String subject, String body, String totalFee, String outTradeNo, String notifyUrl) {
        // Every value is wrapped in double quotes and joined with &; payment_type 1 and the utf-8
        // charset are fixed.
        final String orderInfo = "partner=\"" + DataUtil.alipartner + "\"&seller_id=\"" + DataUtil.ali_selleremail
                + "\"&out_trade_no=\"" + outTradeNo + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + totalFee + "\"&notify_url=\"" + notifyUrl + "\"&service=\"" + DataUtil.aliservice
                + "\"&payment_type=\"1\"&_input_charset=\"utf-8\"";
        LogHelper.i("支付宝订单信息:" + orderInfo);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes paying, which is why it runs off the main
                // thread; true asks the SDK to show its loading view.
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // The handler posts the result back to its own thread, so callers can touch views
                // there.
                handler.sendMessage(msg);
            }
        }).start();
    }
}

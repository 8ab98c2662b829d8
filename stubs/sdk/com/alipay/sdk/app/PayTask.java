/*
 * Stand-in for the Alipay SDK's PayTask (billing, not served by any public registry). It takes no
 * payment: every payV2 answers unpaid (resultStatus 6001, the user cancelled). Only a test's own
 * call to payNextForTest() makes the next payV2 answer 9000 once; no app code calls it.
 * See README.md, "Stand-ins and replacements".
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static boolean paidOnce;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 answers 9000 (paid). */
    public static synchronized void payNextForTest() {
        paidOnce = true;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        synchronized (PayTask.class) {
            result.put("resultStatus", paidOnce ? "9000" : "6001");
            result.put("memo", paidOnce ? "" : "用户取消");
            paidOnce = false;
        }
        result.put("result", "");
        return result;
    }
}

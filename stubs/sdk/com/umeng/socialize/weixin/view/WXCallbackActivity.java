/*
 * Stand-in for the U-Share SDK (com.umeng.socialize), which no public registry serves.
 * WeChat opens the app's wxapi.WXEntryActivity after a share; without WeChat there is nothing to
 * take back, so this activity just closes. See README.md, "Stand-ins and replacements".
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}

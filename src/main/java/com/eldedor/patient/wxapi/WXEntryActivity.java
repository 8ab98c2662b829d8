/*
 * Handles WeChat callbacks, inheriting all of its behavior from the Umeng WXCallbackActivity.
 */
package com.eldedor.patient.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}

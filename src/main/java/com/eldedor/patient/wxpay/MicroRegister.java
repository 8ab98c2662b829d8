/*
 * Whatever intent it receives, the receiver creates a WeChat API object with no app id and then
 * registers the app with the SDK using MicroConstants.APP_ID.
 */
package com.eldedor.patient.wxpay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MicroRegister extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		final IWXAPI api = WXAPIFactory.createWXAPI(context, null);

		// 将该app注册到微信
		api.registerApp(MicroConstants.APP_ID);
	}
}

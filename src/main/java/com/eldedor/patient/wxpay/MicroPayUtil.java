package com.eldedor.patient.wxpay;

import android.content.Context;

import com.eldedor.patient.util.LogHelper;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付：sends a PayReq for the server's prepay order to WeChat. sendReq answers false where
 * WeChat is not installed, and the order then stays unpaid.
 */
public class MicroPayUtil {

    public boolean StartMicroPay(Context context, String body, String price, String prepayId, String partnerId, String sign) {
        PayReq req = new PayReq();
        req.appId = MicroConstants.APP_ID;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = String.valueOf(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.sign = sign;
        IWXAPI api = WXAPIFactory.createWXAPI(context, MicroConstants.APP_ID);
        api.registerApp(MicroConstants.APP_ID);
        boolean sent = api.sendReq(req);
        LogHelper.i("微信支付 " + body + " " + price + " 发起:" + sent);
        return sent;
    }
}

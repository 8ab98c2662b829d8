/*
 * Holds the WeChat app id that MicroRegister reads, plus the merchant number and API key.
 */
package com.eldedor.patient.wxpay;

public class MicroConstants {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    // 商户号
    public static final String MCH_ID = "YOUR_MCH_ID";

    // API密钥
    public static final String API_KEY = "YOUR_API_KEY";

}

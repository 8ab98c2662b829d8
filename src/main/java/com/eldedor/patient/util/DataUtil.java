/*
 * Holds process-wide static state: key strings, the signed-in user's profile and session values,
 * payment parameters, message flags and version-update data. Any class can read or overwrite these
 * fields directly. Nothing here synchronizes or persists them, so they return to their initial
 * values when the process restarts.
 */
package com.eldedor.patient.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能描述：临时数据处理
 */

public class DataUtil {

    /**
     * 功能描述：基本数据
     *
     */
    public static final String RSA_PRIVATE="YOUR_RSA_PRIVATE_KEY";
    public static final String RSA_PUBLIC="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB";

    /**
     * 功能描述：当前用户
     *
     */
    public static String userId ="";
    public static String user_name="";
    public static String user_mobile="";
    public static String user_headImg="";
    public static String user_position="";
    public static String user_inviteCode="";
    public static String user_money="";
    public static String device_id="";
    public static String id =" ";
    public static String token="";
    public static int user_status;
    public static String net_ease_id="";
    public static String pwd="";
    /**
     * The field is not final, so the map can be replaced as well as filled.
     */
    public static Map<String,String> area_map=new HashMap<>();


    /**
     * 功能描述：阿里支付返回
     *
     */
    public static String alipartner="";
    public static String alikey="";
    public static String alinotify_url="";
    public static String aliservice="";
    public static String ali_selleremail="";
    /**
     * The news flags start false and nimnewsCount starts at 0 until other code sets them.
     */
    public static boolean hasNews=false;
    public static boolean hasNimNews=false;
    public static int created;
    public static int nimnewsCount=0;

    public static int versioncode=1;
    public static String version_update_url="";
}

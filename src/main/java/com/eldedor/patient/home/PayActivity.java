/*
 * Drives the checkout screen for a consultation: it reads the order from one of two intent
 * bundles, shows doctor, item and price, and lets the user pick Alipay or WeChat Pay. For Alipay,
 * the pay button first fetches merchant settings into DataUtil statics, then either creates an
 * order or pays the existing orderid. WeChat always goes through order creation with pay type 2.
 * Order creation stores the returned id in orderid, so later attempts reuse it. Alipay results
 * return through mHandler, which toasts the outcome and, for new orders, clears the temporary
 * screens and opens the visit list.
 */
package com.eldedor.patient.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.model.MdoelDoctorInfo;
import com.eldedor.patient.model.ModelAliInfo;
import com.eldedor.patient.model.ModelOrder;
import com.eldedor.patient.model.user.ModelOrderInvalid;
import com.eldedor.patient.user.MyPhyVisitActivity;
import com.eldedor.patient.util.AlipayUtils;
import com.eldedor.patient.util.BaseCallback;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.MD5;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.util.alipay.AuthResult;
import com.eldedor.patient.util.alipay.PayResult;
import com.eldedor.patient.wxpay.MicroPayUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.NameValuePair;

public class PayActivity extends BaseActivity {

    private static final String TAG = PayActivity.class.getSimpleName();
    @BindView(R.id.activity_pay_tv_item)
    /** 选择的问诊类型 */
    TextView activityPayTvItem;
    /**
     * Shows the remaining validity time of an order that already has an id; updateTime starts it
     * with a value in milliseconds.
     */
    @BindView(R.id.activity_pay_cvtime)
    CountdownView activityPayCvtime;
    @BindView(R.id.activity_pay_ali_choose_img)
    ImageView activityPayAliChooseImg;
    @BindView(R.id.activity_pay_wechat_choose_img_wechat)
    ImageView activityPayWechatChooseImgWechat;
    @BindView(R.id.activity_pay_tv_tip_1)
    TextView activityPayTvTip1;
    @BindView(R.id.activity_pay_tv_tip_2)
    TextView activityPayTvTip2;
    @BindView(R.id.activity_pay_btn_zhifu)
    TextView activityPayBtnZhifu;
    @BindView(R.id.activity_pay_tv_doctorname)
    TextView activityPayTvDoctorname;
    @BindView(R.id.activity_pay_layout_timer)
    LinearLayout activityPayLayoutTimer;
    @BindView(R.id.activity_pay_time_tip)
    TextView activityPayTimeTip;
    /**
     * Defaults to "ali", so pressing pay without choosing a method uses Alipay; onClick switches
     * between "ali" and "wechat", and pay() dispatches on exactly these strings.
     */
    private String payType = "ali";
    /**
     * One of "photo", "video" or "huizhen"; getOrderInfo reads it to choose the type code and
     * whether look_time is sent.
     */
    private String wenzhenType;
    /**
     * Sent as case_id only when case_id_before is empty; an order coming from the consultation
     * room sends its earlier case id instead.
     */
    private String caseId;
    private String doctorid;
    /**
     * Display text only, built as "￥ " plus the amount, e.g. "30" becomes "￥ 30"; the bare amount
     * that is sent to the server is kept in paymoney.
     */
    private String price;
    @BindView(R.id.activity_pay_tv_money)
    TextView activityPayTvMoney;
    private String looktime;
    private String paymoney;
    private String case_id_before;
    /**
     * Empty for a directly created order until created_order answers; once set, the Alipay path
     * pays this order instead of creating a new one.
     */
    private String orderid;
    private String doctornetid;
    /**
     * Numeric form of wenzhenType ("0" photo, "1" video, "2" huizhen); inside getOrderInfo, the
     * parameter of the same name hides this field.
     */
    private String type;

    /**
     * Stays true unless Alipay pays an order that already had an id; mHandler reads it to decide
     * whether to reset the screen stack after a result.
     */
    private boolean isNewOrder = true;


    // 微信支付
    private IWXAPI api;
    /**
     * App id registered with the WeChat API in sendPayReq just before a request is sent.
     */
    private static final String APPID = "WECHAT_APP_ID_PLACEHOLDER";

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_pay);
        setLeftImg(R.mipmap.icon_title_back);

        setCenterTitle("支付");

        CommonUtil.getInstance().setStatus(this);

        // Adds this screen to BaseApplication's temporary list, which mHandler clears with
        // removeFinshTempActivity before it opens the visit list.
        BaseApplication.addTempActivity(this);
    }


    @Override
    protected void iniViews() {
        super.iniViews();
        // initData writes straight into the bound views, so it runs after the base class has
        // finished its view setup.
        initData();
    }


    @Override
    protected void initListeners() {
        super.initListeners();
        setOnclick(activityPayBtnZhifu, activityPayAliChooseImg, activityPayWechatChooseImgWechat);
        // Only logs when the countdown ends; an expired timer neither changes the screen nor
        // blocks payment. The expired message appears only when the server reports no time left.
        activityPayCvtime.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override public void onEnd(CountdownView cv) {
                LogHelper.i("倒计时已结束");
            }
        });
    }


    /**
     * Two entry paths exist. "payBundle" carries the per-type doctor prices and no order id, so
     * the first payment creates an order. "payBundlefromPhy" carries an existing order id, the
     * amount and a numeric type, and also fetches the doctor's name and the order's remaining time
     * from the server.
     */
    private void initData() {
        if (getIntent().getBundleExtra("payBundle") != null) {

            Log.i(TAG, "来自直接创建的订单");

            Bundle mBundle = getIntent().getBundleExtra("payBundle");
            String doctorName = mBundle.getString("doctorName");
            wenzhenType = mBundle.getString("wenzhenType");
            caseId = mBundle.getString("caseId");
            doctorid = mBundle.getString("doctorid");
            looktime = mBundle.getString("look_time");

            activityPayTvDoctorname.setText(doctorName);

            // wenzhenType must be present in the bundle, because equals is called on it directly;
            // any other value leaves the price, item and type unset.
            if (wenzhenType.equals("photo")) {

                paymoney = mBundle.getString("doctorPhotoPrice");
                price = "￥ " + mBundle.getString("doctorPhotoPrice");
                activityPayTvItem.setText("图文问诊");
                activityPayTvMoney.setText(price);
                type = "0";
            } else if (wenzhenType.equals("video")) {
                paymoney = mBundle.getString("doctorVideoPrice");
                price = "￥ " + mBundle.getString("doctorVideoPrice");
                activityPayTvItem.setText("视频问诊");
                activityPayTvMoney.setText(price);
                type = "1";
            } else if (wenzhenType.equals("huizhen")) {
                paymoney = mBundle.getString("doctorVideoPrice");
                price = "￥ " + mBundle.getString("doctorVideoPrice");

                activityPayTvItem.setText("专家会诊");
                activityPayTvMoney.setText(price);

                type = "2";
            }
        } else if (getIntent().getBundleExtra("payBundlefromPhy") != null) {
            Log.i(TAG, "来自问诊室的订单");

            Bundle bundle = getIntent().getBundleExtra("payBundlefromPhy");

            doctornetid = bundle.getString("doctor_net_ease_id");
            caseId = bundle.getString("caseId");
            doctorid = bundle.getString("doctorid");

            // Asynchronous: the doctor's name is filled in when the response arrives, while the
            // rest of this branch carries on at once.
            setLayout();

            orderid = bundle.getString("orderid");
            case_id_before = bundle.getString("case_id_before");
            looktime = bundle.getString("look_time");
            Log.i(TAG, "来自问诊室的订单id" + orderid + "病历ID:" + case_id_before + "looktime::" + looktime);

            // Only an order with an id asks the server for its validity; without one, the
            // countdown stays as the layout defines it.
            if (!CommonUtil.getInstance().judgeStrIsNull(orderid)){
                getOrderInvalideTime(orderid);
            }


            paymoney = bundle.getString("money");

            type = bundle.getString("wenzhenType");
            // Maps the numeric code back to a name for getOrderInfo: "1" gives video, "2" gives
            // huizhen, and any other code, "0" included, gives photo. type must not be null here.
            wenzhenType = type.equals("1") ? "video" : type.equals("2") ? "huizhen" : "photo";

            price = "￥ " + paymoney;

            if (type.equals("0")) {
                activityPayTvItem.setText("图文问诊");

            } else if (type.equals("1")) {
                activityPayTvItem.setText("视频问诊");

            }
            activityPayTvMoney.setText(price);

        }
    }

    /**
     * Posts the order id and reads data.invalid_time as seconds. For example, "900" becomes 900000
     * ms, a 15-minute countdown. A non-numeric value makes Integer.valueOf throw. The
     * multiplication is done in int before widening to long, so the value must stay below about
     * 2,147,483 seconds.
     */
    private void getOrderInvalideTime(String orderid) {
        Map<String,String> param = new HashMap<>();
        param.put("order_id",orderid);
        OkHttpHelper.getInstance().post("https://api.host.example/index.php?g=api&m=Order&a=order_invalid_time",param,new SpotsCallBack<ModelOrderInvalid>(this){

            @Override public void onSuccess(Response response, ModelOrderInvalid model) {
                Log.i(TAG, "获取订单有效时间 suc:" + response);
                // An empty invalid_time leaves the countdown untouched; other codes and network
                // errors are only logged.
                if (model.code==200){
                        String time = model.data.invalid_time;
                        if (!CommonUtil.getInstance().judgeStrIsNull(time)){
                            updateTime(Integer.valueOf(time)*1000);
                        }

                }
            }

            @Override public void onError(Response response, int errorCode, Exception e) {
                Log.i(TAG, "获取订单有效时间 error:" + response);
            }
        });

    }


    /**
     * 刷新订单有效时间
     */
    private void updateTime(long time) {
        Log.i(TAG, "倒计时：：" + time);
        // A value of zero or less means the order has expired. The countdown and the first tip are
        // hidden, and the second tip turns into the timeout message in the "no" colour.
        if (time > 0) {
            activityPayTimeTip.setVisibility(View.GONE);
            activityPayCvtime.setVisibility(View.VISIBLE);
            activityPayCvtime.start(time);
        } else {
            activityPayTimeTip.setVisibility(View.GONE);
            activityPayCvtime.setVisibility(View.GONE);
            activityPayTvTip1.setVisibility(View.GONE);
            activityPayTvTip2.setText("订单已超时，自动取消");
            activityPayTvTip2.setTextColor(getResources().getColor(R.color.color_text_no));

        }

    }

    /**
     * Looks up the doctor by the NetEase id sent as "doctor"; on code 200 the name, title and
     * picture go to initLayout, and any other outcome is only logged.
     */
    private void setLayout() {

        Map<String, String> param = new HashMap();
        param.put("doctor", doctornetid);

        LogHelper.i("请求医生云信信息：：" + doctornetid);

        OkHttpHelper.getInstance()
                    .post("https://api.host.example/index.php?g=api&m=User&a=get_user", param, new SpotsCallBack<MdoelDoctorInfo>(
                            this) {
                        @Override
                        public void onSuccess(Response response, MdoelDoctorInfo model) {
                            LogHelper.i("请求医生云信信息：suc" + response);
                            if (model.code == 200) {
                                String name = model.data.name;
                                String title = model.data.title;
                                String pic = model.data.pic;

                                initLayout(name, title, pic);



                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            LogHelper.i("请求医生云信信息：eroor" + response);

                        }
                    });


    }


    /**
     * Only the name is shown; title and picture are accepted but not displayed.
     */
    private void initLayout(String name, String title, String pic) {
        activityPayTvDoctorname.setText(name);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The two payment images act as a radio pair: each choice sets payType and swaps the
        // selected and unselected icons. The title's back layout closes the screen.
        switch (v.getId()) {
            case R.id.activity_pay_ali_choose_img:

                payType = "ali";
                activityPayAliChooseImg.setImageResource(R.mipmap.icon_hasseedoctor_rb_y);
                activityPayWechatChooseImgWechat.setImageResource(R.mipmap.icon_hasseedoctor_rb_n);
                break;

            case R.id.activity_pay_wechat_choose_img_wechat:

                payType = "wechat";

                activityPayWechatChooseImgWechat.setImageResource(R.mipmap.icon_hasseedoctor_rb_y);
                activityPayAliChooseImg.setImageResource(R.mipmap.icon_hasseedoctor_rb_n);

                break;

            case R.id.activity_pay_btn_zhifu:

                LogHelper.i("调用支付");

                pay(payType);

                break;

            case R.id.title_left_layout:

                finish();

                break;

            default:
                break;
        }

    }


    //调用支付
    private void pay(String payType) {
        Log.i(TAG, "支付方式:" + payType);

        // The empty check shows a prompt; a payType other than "ali" or "wechat" does nothing.
        if (CommonUtil.getInstance().judgeStrIsNull(payType)) {
            ToastUtil.show(this, "请选择支付方式");

        } else {
            if (payType.equals("ali")) {
                getAliConfig();
            } else if (payType.equals("wechat")) {
                getOrderInfo(2);
            }
        }
    }

    //获取支付宝参数
    private void getAliConfig() {

        // Sends no parameters. The config is written to DataUtil statics because getOrderInfo's
        // callback later reads DataUtil.alinotify_url from there. Failures and non-success
        // responses are not shown to the user.
        OkHttpHelper.getInstance()
                    .post("https://api.host.example/index.php?g=api&m=Order&a=get_alipay_config", null, new BaseCallback<ModelAliInfo>() {

                        @Override
                        public void onRequestBefore(Request request) {

                        }

                        @Override
                        public void onFailure(Request request, IOException e) {

                        }

                        @Override
                        public void onSuccess(Response response, ModelAliInfo info) {

                            Log.i(TAG, "获取aliinfo:" + response);

                            DataUtil.alipartner = info.data.partner;
                            DataUtil.alikey = info.data.key;
                            DataUtil.alinotify_url = info.data.notify_url;
                            DataUtil.ali_selleremail = info.data.seller_email;
                            DataUtil.aliservice = info.data.service;


                            // Without an order id, an order is created first (type 0, meaning not
                            // WeChat, so its callback starts Alipay). With an id, the existing
                            // order is paid directly for paymoney, and isNewOrder becomes false.
                            if (CommonUtil.getInstance().judgeStrIsNull(orderid)){
                                LogHelper.i("去创建新订单 没有订单id");
                                //创建订单
                                getOrderInfo(0);
                            }else {
                                isNewOrder = false;
                                LogHelper.i("去支付 已有订单id");
                                //调用支付
                                alipay("问诊支付费用",
                                    "问诊支付费用",
                                    paymoney,
                                    orderid,
                                    info.data.notify_url);
                            }


                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            Log.i(TAG, "获取aliinfo:" + response);

                        }

                        @Override
                        public void OnResponse(Response response) {

                        }


                    });
    }

    /**
     * 获取订单信息
     */
    private void getOrderInfo(final int type) {
        // type 2 means WeChat Pay and any other value means Alipay. The same created_order call is
        // used whether or not an order id exists, and order_id is included only when one is
        // already known.
        Map<String, String> param = new HashMap<>();
        if (!CommonUtil.getInstance().judgeStrIsNull(orderid)){
            param.put("order_id", orderid);
        }

        param.put("uid", DataUtil.id);
        if (!CommonUtil.getInstance().judgeStrIsNull(case_id_before)){
            param.put("case_id",case_id_before);
        }else {
            param.put("case_id", caseId);

        }
        // If wenzhenType is null, the NullPointerException is caught and the request goes out
        // without type or look_time. Photo consultations never send look_time.
        try {
            if (wenzhenType.equals("video")) {
                param.put("look_time", looktime);
                param.put("type", "1");
            } else if (wenzhenType.equals("photo")) {

                param.put("type", "0");
            } else if (wenzhenType.equals("huizhen")) {
                param.put("look_time", looktime);
                param.put("type", "2");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        param.put("money", paymoney);
        param.put("interrogation", DataUtil.id);
        param.put("doctor_id", doctorid);
        // Only WeChat requests carry pay_type, with the value "2"; Alipay requests leave it out.
        if (type == 2) {
            param.put("pay_type", type + "");
        }

        Log.i(TAG,
            "pay 支付上传参数::" + paymoney + "," + DataUtil.id + "," + caseId + "looktime:" + looktime + "," + doctorid + "," +
            orderid);

        OkHttpHelper.getInstance()
                    .post("https://api.host.example/index.php?g=api&m=Order&a=created_order", param,
                            new SpotsCallBack<ModelOrder>(this) {
                                @Override
                                public void onSuccess(Response response, ModelOrder modelOrder) {
                                    // On code 200 the new order id is saved in orderid, so a later
                                    // Alipay attempt pays this order instead of creating another
                                    // one. Other codes show the server's message.
                                    if (modelOrder.code == 200) {
                                        Log.i(TAG, "创建aliOrder:" + response + ",," +
                                                response.message());

                                        ToastUtil.show(PayActivity.this,
                                                "订单已产生，请在15分钟内完成支付");
                                        String name = "问诊支付费用";
                                        String info = "向张三支付";
                                        String money = modelOrder.data.money;
                                        String order_id = modelOrder.data.order_id;

                                        orderid = modelOrder.data.order_id;

                                        LogHelper.i("生成的订单id："+orderid);

                                        // Only the Alipay branch below uses this URL, and that
                                        // branch is reached only after getAliConfig has filled
                                        // DataUtil.
                                        String url = DataUtil.alinotify_url;
                                        Log.i(TAG, "创建订单的money" + money);
                                        Log.i(TAG, "创建订单的id" + order_id);

                                        String appid;
                                        String prepay_id;
                                        String partnerid;
                                        String noncestr;
                                        String timestamp;
                                        String packagevalue;
                                        String sign;


                                        appid = modelOrder.data.appid;
                                        prepay_id = modelOrder.data.prepay_id;
                                        partnerid = modelOrder.data.partnerid;
                                        noncestr = modelOrder.data.nonce_str;
                                        timestamp = modelOrder.data.timestamp;
                                        packagevalue = modelOrder.data.packageValue;
                                        sign = modelOrder.data.sign;


                                        Log.i(TAG, "微信支付参数:" + type + "--" + appid + "--" + prepay_id + "--" +
                                                partnerid + "--" + noncestr + "--" + timestamp + "--" + sign);

                                        // WeChat gets the prepay fields returned by the server;
                                        // Alipay is charged data.money from the response, not the
                                        // locally held paymoney.
                                        if (type == 2) {

                                            wechatPay(appid, prepay_id, partnerid, noncestr,
                                                    timestamp, sign, packagevalue);

                                        } else {
                                            //调用支付
                                            alipay(name, info, money, order_id, url);

                                        }

                                    } else {
                                        ToastUtil.show(PayActivity.this, modelOrder.message);
                                    }


                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    Log.i(TAG, "创建aliOrder: error" + response);


                                }
                            });

    }

    //微信支付
    private void wechatPay(String appid, String prepay_id, String partnerid, String noncestr,
                           String timestamp, String sign, String packagevalue) {

        // Hands the prepay id and partner id to MicroPayUtil, which starts the WeChat payment from
        // this activity.
        MicroPayUtil microPayUtil = new MicroPayUtil();
        microPayUtil.StartMicroPay(this, "hahahaha", "", prepay_id, partnerid, null);

    }

    /**
     * Joins the pairs as name=value& in the order given, with no sorting or escaping, then appends
     * the key; e.g. [appid=a, noncestr=b] starts "appid=a&noncestr=b&key=". The result is
     * MD5-hashed and returned.
     */
    private String genAppSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("WECHAT_API_KEY_PLACEHOLDER");


        sb.append("sign str\n" + sb.toString() + "\n\n");
        // The text is hashed using the platform's default charset bytes.
        String appSign = MD5.getMessageDigest(sb.toString().getBytes());
        Log.e(TAG, "----appSign---" + appSign);
        return appSign;
    }


    private void sendPayReq(PayReq req) {

        Log.i("PayActivity", "sendPayReq(PayActivity.java:548) "+req.appId+"---req:" +
                "packageValue:"+req.packageValue+"---nonceStr:"+req.nonceStr+"---"+req.partnerId+"---"+
                "sign:"+req.sign+"---timeStamp:"+req.timeStamp+"---prepayId:"+req.prepayId+"" +
                "---checkArgs:"+req.checkArgs());

        // The app id is registered before sendReq, so the request goes out under that
        // registration.
        api.registerApp(APPID);
        api.sendReq(req);
        Log.i(TAG, "发起微信支付申请");
    }


    //支付宝支付
    private void alipay(String name, String info, String money, String order_id, String url) {
        Log.i(TAG, "alipay:" + name + "," + info + "," + money + "," + order_id + "," + url);

        // mHandler is passed so that the SDK result comes back to this activity as a message,
        // where SDK_PAY_FLAG carries a Map of result fields in msg.obj.
        AlipayUtils aUtils = new AlipayUtils(this, mHandler);
        aUtils.pay(name, info, money, order_id, url);

    }


    /**
     * Values of Message.what that mHandler handles: 1 for a payment result, 2 for an authorisation
     * result.
     */
    private static final int SDK_PAY_FLAG =1;
    private static final int SDK_AUTH_FLAG =2;

    @SuppressLint("HandlerLeak") private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Status "9000" means success and "8000" means still being confirmed; every
                    // other status counts as a failure. getResult's return value is ignored here.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.i(TAG, "这是支付状态码：：" + resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // After success or failure, a new order clears the temporary screens and
                        // opens the visit list, while a payment on an existing order just closes
                        // this screen. On "8000" the screen stays open.
                        if (isNewOrder){
                            BaseApplication.removeFinshTempActivity();
                            startsActivity(MyPhyVisitActivity.class);
                        }
                        finish();

                    } else {
                        // 8000 表示支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                 .show();
                        } else {
                            // 其他值判断为支付失败
                            Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                            if (isNewOrder){
                                BaseApplication.removeFinshTempActivity();
                                startsActivity(MyPhyVisitActivity.class);
                            }
                            finish();
                        }

                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    // Authorisation counts as successful only when the status is "9000" and the
                    // result code is "200"; either way, the auth code is shown in the toast.
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(
                            authResult.getResultCode(), "200")) {
                        Toast.makeText(PayActivity.this,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(PayActivity.this,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()),
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    //更改订单状态
    public void updateOrderStatus(String status) {

        // Needs orderid to be set; the new status and the order id are posted, and the outcome is
        // only logged, with no change to the screen.
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderid);
        param.put("status", status);

        OkHttpHelper.getInstance()
                    .post("https://api.host.example/index.php?g=api&m=Order&a=update_order_status", param,
                            new SpotsCallBack<BaseModel>(this) {

                                @Override
                                public void onSuccess(Response response, BaseModel model) {

                                    LogHelper.i("修改订单状态 suc："+response);
                                    if (model.code==200){
                                        LogHelper.i("修改订单状态成功");
                                    }else {
                                        LogHelper.i("修改订单状态失败");
                                    }

                                }

                                @Override
                                public void onError(Response response, int errorCode, Exception e) {
                                    LogHelper.i("修改订单状态 error："+response);
                                    LogHelper.i("修改订单状态失败");

                                }
                            });

    }
}

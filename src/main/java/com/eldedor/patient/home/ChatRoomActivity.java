/*
 * Runs a consultation room between the signed-in patient and one contact account, net_ease_id,
 * covering text, image and voice messages plus one-to-one video calls. Setup runs in a fixed
 * order: initData reads the launching Intent and may ask the server for the order, the SDK login
 * callback then loads history, and observers for messages, call events and online status are
 * registered here and removed in onDestroy. The order's state drives the bottom bar through
 * initRoomStatus. The order's time window, held in the static startTime and endTime in seconds,
 * decides which messages enter messageList, the list the adapter draws. Video calls move two
 * render views between a full-screen panel and a small floating frame.
 */
package com.eldedor.patient.home;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.AVChatStateObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame;
import com.netease.nimlib.sdk.avchat.model.AVChatVideoRender;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.eldedor.patient.Interface.news.IDoctorInfoInterface;
import com.eldedor.patient.Interface.news.IOrdergetInfoInterface;
import com.eldedor.patient.Interface.news.IPatientSetInterface;
import com.eldedor.patient.LoginActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.home.adapter.ChatMessageAdapter;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.model.MdoelDoctorInfo;
import com.eldedor.patient.model.ModelGetOrderStatus;
import com.eldedor.patient.model.ModelOrderConfig;
import com.eldedor.patient.model.news.PatientSetClazz;
import com.eldedor.patient.receiver.PhoneCallStateObserver;
import com.eldedor.patient.task.LoadHttpTask;
import com.eldedor.patient.util.AudioUtil;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.KeyBoardUtils;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.util.UIUtils;
import com.eldedor.patient.view.EndDialog;
import com.eldedor.patient.view.KickDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Response;

/**
 * 问诊室
 */
public class ChatRoomActivity extends BaseActivity implements AVChatStateObserver, IAudioRecordCallback {
    @BindView(R.id.activity_chat_room_autoVideotoBig)
    ImageView activityChatRoomAutoVideotoBig;
    @BindView(R.id.activity_inquiry_imageview_toSmall)
    ImageView activityInquiryImageviewToSmall;
    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_chat_room_layout_textView_nowInquiry)
    TextView textView_nowInquiry;
    /**
     * True means the next tap on the "more" icon opens the extra panel. The voice switch also
     * flips it when it closes an open panel, so the next "more" tap opens it again instead of
     * closing it twice.
     */
    private boolean isMore = true;
    /**
     * True means the bar is in text mode and the next tap on the switch goes to voice mode. It is
     * flipped on every tap, including taps that only requested missing permissions, so after such
     * a tap the next one takes the text-mode branch.
     */
    private boolean isVoice = true;
    @BindView(R.id.title_right_layout)
    LinearLayout title_right;
    @BindView(R.id.activity_chat_room_img_more)
    ImageView activityChatRoomImgMore;
    @BindView(R.id.activity_chat_room_tv_send)
    TextView activityChatRoomTvSend;
    @BindView(R.id.activity_chat_room_chat_recycler)
    RecyclerView activityChatRoomChatRecycler;
    @BindView(R.id.activity_chat_room_bottom_et_content)
    EditText activityChatRoomBottomEtContent;
    @BindView(R.id.activity_chat_room_layout_more)
    LinearLayout activityChatRoomLayoutMore;
    @BindView(R.id.activity_chat_room_img_switch_voice)
    ImageView activityChatRoomImgSwitchVoice;
    @BindView(R.id.activity_chat_room_tv_speak)
    TextView activityChatRoomTvSpeak;
    @BindView(R.id.activity_chat_room_layout_bottom)
    LinearLayout activityChatRoomLayoutBottom;
    @BindView(R.id.activity_chat_room_layout_input)
    RelativeLayout activityChatRoomLayoutInput;
    @BindView(R.id.activity_chat_room_layout_evaluate)
    LinearLayout activityChatRoomLayoutEvaluate;
    @BindView(R.id.activity_chat_room_tv_evaluate)
    TextView activityChatRoomTvEvaluate;
    @BindView(R.id.activity_chat_room_tv_evaluate_tip)
    TextView activityChatRoomTvEvaluateTip;
    @BindView(R.id.activity_chat_room_layout_playAudio)
    FrameLayout activityChatRoomLayoutPlayAudio;
    @BindView(R.id.activity_chat_room_audioplay_timer)
    Chronometer activityChatRoomAudioplayTimer;
    @BindView(R.id.activity_chat_room_timer_tip)
    TextView activityChatRoomTimerTip;
    @BindView(R.id.activity_chat_room_timer_tip_container)
    LinearLayout activityChatRoomTimerTipContainer;
    @BindView(R.id.title_left_img_activity)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_tv_activity)
    TextView titleLeftTv;
    @BindView(R.id.title_center_tv_activity)
    TextView titleCenterTv;
    @BindView(R.id.title_right_tv_activity)
    TextView titleRightTv;
    @BindView(R.id.title_right_img_activity)
    ImageView titleRightImg;
    @BindView(R.id.activity_chat_room)
    FrameLayout activityChatRoom;
    @BindView(R.id.activity_chat_room_layout_photo)
    LinearLayout activityChatRoomLayoutPhoto;
    @BindView(R.id.activity_chat_room_layout_video)
    RelativeLayout activityChatRoomLayoutVideo;
    @BindView(R.id.activity_chat_room_img_video_man)
    ImageView activityChatRoomImgVideoMan;
    @BindView(R.id.activity_chat_room_layout_video_isAgree)
    LinearLayout activityChatRoomLayoutVideoIsAgree;
    @BindView(R.id.activity_chat_room_tv_video_refuse)
    TextView activityChatRoomTvVideoRefuse;
    @BindView(R.id.activity_chat_room_tv_video_agree)
    TextView activityChatRoomTvVideoAgree;
    @BindView(R.id.activity_chat_room_tv_chronometer)
    Chronometer activityChatRoomTvChronometer;
    @BindView(R.id.activity_chat_room_layoutVideoSmall)
    LinearLayout activityChatRoomLayoutVideoSmall;
    @BindView(R.id.activity_chat_room_call_refuse)
    TextView activityChatRoomCallRefuse;
    @BindView(R.id.activity_chat_room_call_switch_camera)
    TextView activityChatRoomCallSwitchCamera;
    @BindView(R.id.activity_chat_room_autoVideoSmall)
    LinearLayout activityChatRoomAutoVideoSmall;
    @BindView(R.id.activity_chat_room_autoFrameVideo)
    FrameLayout activityChatRoomAutoFrameVideo;
    @BindView(R.id.activity_chat_room_autoVideoLarge)
    LinearLayout activityChatRoomAutoVideoLarge;
    @BindView(R.id.activity_chat_room_layoutVideolarge)
    LinearLayout activityChatRoomLayoutVideolarge;
    @BindView(R.id.activity_chat_room_layout_video_man_info)
    LinearLayout activityChatRoomLayoutVideoManInfo;
    @BindView(R.id.activity_chat_room_tv_video_man_name)
    TextView activityChatRoomTvVideoManName;
    @BindView(R.id.activity_chat_room_tv_video_man_tip)
    TextView activityChatRoomTvVideoManTip;
    @BindView(R.id.activity_chat_room_imageView_bingli)
    ImageView activityChatRoomImageViewBingli;
    @BindView(R.id.activity_chat_room_bottom_tv_pic)
    TextView activityChatRoomBottomTvPic;
    @BindView(R.id.activity_chat_room_bottom_tv_video)
    TextView activityChatRoomBottomTvVideo;
    @BindView(R.id.activity_chat_room_chat_textViewTip)
    TextView textViewTip;
    private AVChatData avChatData;
    private KickDialog kickDialog;
    /**
     * Static, so the window carries over into the next instance of this activity until initData or
     * getConfig writes it again. Both values are in seconds: the message filters multiply them by
     * 1000 before comparing with message times. A startTime of 0 turns filtering off, and an
     * endTime of 0 means there is no upper bound.
     */
    private static long startTime, endTime;
    /**
     * Content of the custom message that ends a consultation. sendCloseToDoctor sends it, and
     * initReceiveMsg compares incoming custom messages against it, so both directions depend on
     * this exact string.
     */
    private static String notifys = "结束问诊";
    protected AudioRecorder audioMessageHelper; //语音讯息处理
    private String caseid; //病历id
    /**
     * type decides the video button ("1" visible, "0" hidden); wenzhenType holds the order type
     * from getConfig and is passed on to initRoomStatus. Like the time window, all three are
     * static and persist across instances.
     */
    private static String type, doctor_id, wenzhenType; //1：展示视频问诊；0：不展示视频问诊
    /**
     * Room state passed to initRoomStatus: "evaluated", "done", or any other value for an open
     * room. It starts as an empty string and is only ever given non-null values, so the switch in
     * initRoomStatus does not see null.
     */
    private String phy_type = "";
    private String orderid;
    private String roomid;
    private String doctorPhone;
    private String net_ease_id;
    private String chatName;
    private String newsList;
    private String patientName;
    private String doctorId;//用户id,供跳转到医生详情使用
    /**
     * Read from the Intent, default 1. When the order is not in progress, 1 hides the record and
     * end buttons and lets loadTip decide about the input bar; any other value keeps both buttons
     * usable.
     */
    private int showtype = 1;

    private boolean isNowQuery = false;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_chat_room);
        setLeftImg(R.mipmap.icon_title_back);
        setRightText("结束问诊");
        BaseApplication.addTempActivity(this);
        CommonUtil.getInstance().setStatus(this);

    }

    @Override
    protected void iniViews() {
        super.iniViews();
        layoutAppTitlebarActivity.setBackgroundResource(R.color.white);

        // initData may start getConfig, whose callback clears messageList and notifies adapter;
        // adapter is only created by initRecycler on the following lines.
        initData();

        activityChatRoomBottomEtContent.clearFocus();

        initRecycler();
        // History is loaded only after the login callback succeeds, not here, so the list stays
        // empty until then.
        initnetLogin();
        initReceiveMsg();

        // Both renders have to exist before any call code runs, since toBig, toSmall, callVideo
        // and the setup*VideoRender calls use them without a null check. largeRender shows the
        // remote side and smallRender the local camera.
        largeRender = new AVChatVideoRender(this);
        smallRender = new AVChatVideoRender(this);

        kickOut();
        // Registers the call-state, ack, hang-up, timeout, local-phone and message-status
        // observers; onDestroy passes false to the same method to remove them.
        registerNetCallObserver(true);
    }

    /**
     * Reads the Intent in one of three modes. In the first, the "source" extra holds an incoming
     * call. In the second, "newsList" is empty and the order fields come as extras. In the third,
     * "newsList" equals "newsList", only the doctor account is known, and getConfig fetches the
     * rest. Any other non-empty newsList sets nothing more. Afterwards the doctor profile is
     * requested so doctorId is ready for the doctor-detail link.
     */
    private void initData() {
        LogHelper.i("接收数据");
        showtype = getIntent().getIntExtra("showtype", 1);
        patientName = getIntent().getStringExtra("patientName");
        if (!CommonUtil.getInstance().judgeStrIsNull(patientName)) {
            setCenterTitle(patientName);
        } else {
            setCenterTitle("问诊室");
        }
        try {
            Intent intent = getIntent();
            newsList = intent.getStringExtra("newsList");

            avChatData = (AVChatData) intent.getSerializableExtra("source");
            try {
                // Marks an activity opened for an incoming call; refusueSuccess closes such an
                // activity when the call ends unanswered.
                isFromApp = intent.getBooleanExtra("isFromApp", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (avChatData != null) {
                LogHelper.i("application 传递过来的chatData" + avChatData + "--" + avChatData.getAccount() +
                        "--" + avChatData.getChatId());
                // type "1" makes the video button visible here, but the read of the "type" extra
                // further down replaces this value.
                type = "1";
                net_ease_id = avChatData.getAccount();
                LogHelper.i("拉取订单信息" + net_ease_id);
                getConfig(net_ease_id);
                LogHelper.i("phy_type的值:" + phy_type);
                // getConfig answers later, so phy_type still holds its earlier value, "" on a new
                // instance, which selects the default open-room layout. The getConfig callback
                // calls initRoomStatus again with the real state.
                initRoomStatus(phy_type, "1");
            } else {
                if (CommonUtil.getInstance().judgeStrIsNull(newsList)) {
                    caseid = "";
                    LogHelper.i("newsList 为空");
                    net_ease_id = intent.getStringExtra("neteaseId");
                    doctor_id = intent.getStringExtra("doctor_id");
                    orderid = intent.getStringExtra("order_id");
                    roomid = intent.getStringExtra("room_id");
                    caseid = intent.getStringExtra("case_id");
                    type = intent.getStringExtra("type");

                    // A missing extra gives 0, which the filters treat as no bound.
                    startTime = intent.getLongExtra("startTime", 0);
                    endTime = intent.getLongExtra("endTime", 0);
                    LogHelper.i("问诊室接收到的 时间值" + startTime + "===" + endTime);

                    // phy_type changes only when the extra is present; otherwise it stays "" and
                    // the room opens in the default, chat-enabled layout.
                    if (intent.getStringExtra("phy_type") != null) {
                        phy_type = intent.getStringExtra("phy_type");
                    }
                    // An empty wenzhenType matches neither "0" nor "1", so the video button keeps
                    // its layout visibility.
                    initRoomStatus(phy_type, "");
                    LogHelper.i("intent 传递来的消息" + net_ease_id + "," + doctor_id + "," + phy_type + "," + caseid + "," + type + "," + startTime + "," + endTime);
                } else {
                    if (newsList.equals("newsList")) {
                        net_ease_id = intent.getStringExtra("doctorphone");
                        LogHelper.i("news fragment 传递过来的值:" + net_ease_id);
                        getConfig(net_ease_id);
                    }
                }
            }
            LogHelper.i("newsList 值:" + newsList);
            try {
                // This replaces type from every mode above with the Intent extra. When the extra
                // is missing, type becomes null, equals throws, and the catch leaves the video
                // button as it was.
                type = getIntent().getStringExtra("type");
                if (type.equals("1")) {
                    activityChatRoomBottomTvVideo.setVisibility(View.VISIBLE);
                } else if (type.equals("0")) {
                    activityChatRoomBottomTvVideo.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.i("doctor_id::" + doctor_id);

        // doctorId stays null until this request succeeds with code 200; the now-inquiry click
        // sends it to the detail page as a string.
        if (!CommonUtil.getInstance().judgeStrIsNull(net_ease_id)) {
            LoadHttpTask.getInstance().getDoctorInfo(net_ease_id, new IDoctorInfoInterface() {
                @Override
                public void doctorInfoSuccess(MdoelDoctorInfo mdoelDoctorInfo) {
                    try {
                        if (mdoelDoctorInfo.code == 200) {
                            doctorId = mdoelDoctorInfo.data.uid;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, this);

        }
    }


    /**
     * 根据问诊室状态刷新页面（底部按钮）
     *
     * @param status      问诊室状态
     * @param wenzhenType 0：不展示视频问诊 ；1：展示视频问诊；其他：不变
     */
    private void initRoomStatus(String status, String wenzhenType) {
        LogHelper.i("问诊室 状态;" + status + "," + wenzhenType);
        // callers pass either phy_type, which starts as "" and is only assigned non-null values,
        // or a string literal, so the switch always has a non-null value.
        switch (status) {
            case "evaluated": {//已评价
                activityChatRoomLayoutInput.setVisibility(View.GONE);
                // "evaluated" hides the evaluate button and shows a tip in the evaluate area;
                // "done" shows the same area but leaves the button and tip as the layout defines
                // them.
                activityChatRoomLayoutEvaluate.setVisibility(View.VISIBLE);
                activityChatRoomTvEvaluate.setVisibility(View.GONE);
                activityChatRoomTvEvaluateTip.setVisibility(View.VISIBLE);
                activityChatRoomTvEvaluateTip.setText("问诊已结束，您已评价该问诊！");
                titleRightTv.setVisibility(View.GONE);
                textView_nowInquiry.setVisibility(View.GONE);
                break;
            }
            case "done": {//问诊已结束
                activityChatRoomLayoutInput.setVisibility(View.GONE);
                activityChatRoomLayoutEvaluate.setVisibility(View.VISIBLE);
                titleRightTv.setVisibility(View.GONE);
                textView_nowInquiry.setVisibility(View.GONE);
                break;
            }
            // Covers "nine", the empty string and every other value: input bar and end button
            // visible, evaluate area hidden.
            default: {//默认可以正常聊天
                activityChatRoomLayoutInput.setVisibility(View.VISIBLE);
                activityChatRoomLayoutEvaluate.setVisibility(View.GONE);
                titleRightTv.setVisibility(View.VISIBLE);
                textView_nowInquiry.setVisibility(View.GONE);

                break;
            }
        }

        try {
            // A null wenzhenType makes equals throw, and the catch leaves the video button
            // unchanged, the same outcome as an empty value.
            if (wenzhenType.equals("0")) {
                activityChatRoomBottomTvVideo.setVisibility(View.INVISIBLE);

            } else if (wenzhenType.equals("1")) {
                activityChatRoomBottomTvVideo.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for the order between this patient (DataUtil.userId) and the given doctor
     * account and rebuilds the room from the answer. Status "5" or "6" counts as an order in
     * progress. Its case, type, order id and time window replace the current ones, and history is
     * reloaded within that window. Any other status, or a non-200 code, leaves the window alone
     * and lets showtype decide the buttons.
     */
    private void getConfig(String doctor) {
        // caseid is cleared before the request and refilled only when the order is in progress, so
        // the record button sends an empty case id until then.
        caseid = "";
        LoadHttpTask.getInstance().orderGetStatus(doctor, DataUtil.userId, "", ChatRoomActivity.this, new IOrdergetInfoInterface() {
            @Override
            public void ordergetInfoSuccess(ModelOrderConfig message) {
                LogHelper.i("message:---------------->>");
                if (message.code == 200) {
                    if (message.data.status.equals("5") || message.data.status.equals("6")) {
                        title_right.setVisibility(View.VISIBLE);
                        title_right.setClickable(true);
                        activityChatRoomImageViewBingli.setVisibility(View.VISIBLE);
                        activityChatRoomImageViewBingli.setClickable(true);
                        caseid = message.data.case_id;
                        wenzhenType = message.data.type;
                        type = message.data.type;
                        orderid = message.data.order_id;

                        // Both fields are parsed as whole seconds; a non-numeric value makes
                        // Long.parseLong throw from inside this callback, before the room is
                        // updated.
                        startTime = Long.parseLong(message.data.created);
                        endTime = Long.parseLong(message.data.endtime);
                        String status = message.data.status;
                        LogHelper.i("status" + status + "," + caseid + "开始时间::" + startTime + "结束时间::" + endTime + "--" + caseid + "--" + orderid + "--" + type);
                        // Inside this branch the status is "5" or "6", so neither comparison holds
                        // and phy_type becomes "nine", which initRoomStatus shows as an open room.
                        if (status.equals("12")) {
                            phy_type = "evaluated";
                        } else if (status.equals("7")) {
                            phy_type = "done";
                        } else {
                            phy_type = "nine";
                        }
                        LogHelper.i("获取订单状态：： phy_type：：" + phy_type + "," + wenzhenType + "," + caseid + "," + orderid);
                        initRoomStatus(phy_type, wenzhenType);
                        // History may have loaded at sign-in, before this order's time window was
                        // known: it is loaded again within the window.
                        messageList.clear();
                        adapter.notifyDataSetChanged();
                        loadHistory();
                    } else {
                        // With the default showtype of 1, the record and end buttons are hidden
                        // and disabled, and loadTip decides whether the input bar stays.
                        if (showtype == 1) {
                            activityChatRoomImageViewBingli.setClickable(false);
                            activityChatRoomImageViewBingli.setVisibility(View.INVISIBLE);
                            title_right.setClickable(false);
                            title_right.setVisibility(View.INVISIBLE);

                            isNowQuery = true;
                            loadTip();
                        } else {
                            activityChatRoomImageViewBingli.setClickable(false);
                            activityChatRoomImageViewBingli.setVisibility(View.VISIBLE);
                            title_right.setClickable(true);
                            title_right.setVisibility(View.VISIBLE);
                            isNowQuery = false;
                        }
                    }
                } else {
                    // A failed lookup is handled like an order that is not in progress, except
                    // that the video button is also hidden for showtype 1 and shown for other
                    // values.
                    if (showtype == 1) {
                        activityChatRoomImageViewBingli.setClickable(false);
                        activityChatRoomImageViewBingli.setVisibility(View.INVISIBLE);
                        title_right.setClickable(false);
                        title_right.setVisibility(View.INVISIBLE);
                        isNowQuery = true;
                        loadTip();
                        activityChatRoomBottomTvVideo.setClickable(false);
                        activityChatRoomBottomTvVideo.setVisibility(View.INVISIBLE);
                    } else {
                        activityChatRoomBottomTvVideo.setClickable(true);
                        activityChatRoomBottomTvVideo.setVisibility(View.VISIBLE);
                        activityChatRoomImageViewBingli.setClickable(false);
                        activityChatRoomImageViewBingli.setVisibility(View.VISIBLE);
                        title_right.setClickable(true);
                        title_right.setVisibility(View.VISIBLE);
                        isNowQuery = false;
                    }
                }
            }
        });
    }

    /**
     * Queries patient_followSel for this doctor account. A data.status of 1 keeps the input bar,
     * and any other value replaces it with the tip text and the now-inquiry link, which opens the
     * doctor's detail page.
     */
    private void loadTip() {
        LoadHttpTask.getInstance().patient_followSel(DataUtil.id, "", net_ease_id, this, new IPatientSetInterface() {
            @Override
            public void patientSetSuccess(PatientSetClazz message) {
                if (message.data.status == 1) {
                    //输入框展示，提示语隐藏
                    textViewTip.setVisibility(View.GONE);
                    textView_nowInquiry.setVisibility(View.GONE);
                    activityChatRoomLayoutInput.setVisibility(View.VISIBLE);
                } else {
                    //输入框隐藏，提示语展示
                    textViewTip.setVisibility(View.VISIBLE);
                    textView_nowInquiry.setVisibility(View.VISIBLE);
                    activityChatRoomLayoutInput.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * 注册音视频回调
     */
    private void registerNetCallObserver(boolean register) {
        //设置音视频状态观察
        AVChatManager.getInstance().observeAVChatState(this, register);
        //被叫方的应答
        AVChatManager.getInstance().observeCalleeAckNotification(callAckObserver, register);
        //通话过程中，收到对方挂断电话
        AVChatManager.getInstance().observeHangUpNotification(callHangupObserver, register);
        //超时事件
        AVChatManager.getInstance().observeTimeoutNotification(timeoutObserver, register);
        //本地来电时自动挂断
        PhoneCallStateObserver.getInstance().observeAutoHangUpForLocalPhone(autoHangUpForLocalPhoneObserver, register);
        //消息状态变化
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(messageStatusObserver, register);
    }

    //对方打来的
    private boolean isFromApp = false;
    //本地来电时自动挂断
    Observer<Integer> autoHangUpForLocalPhoneObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer integer) {
            // Only swaps the video panel back to the chat layout; no hang-up is sent from here.
            otherBusyOrRefuse();
        }
    };
    //超时没接
    Observer<Long> timeoutObserver = new Observer<Long>() {
        @Override
        public void onEvent(Long chatId) {
            // The same layout swap as for a local phone call. The capturer is kept, so a later
            // call reuses it.
            otherBusyOrRefuse();
        }
    };
    //挂断
    Observer<AVChatCommonEvent> callHangupObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent avChatHangUpInfo) {
            // The capturer reference is dropped first so the next call makes a new one in
            // initCapturer. otherHangUp then resets the panel and hangs up chatData if one is
            // stored.
            clearCapture();
            otherHangUp();
        }
    };
    //被叫方的应答
    Observer<AVChatCalleeAckEvent> callAckObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent ackInfo) {
            // Busy and reject both close the panel and drop the capturer; only agree keeps the
            // call UI and switches it to the in-call controls.
            if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_BUSY) {
                ToastUtil.show(ChatRoomActivity.this, "对方正忙");
                otherBusyOrRefuse();
                clearCapture();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_REJECT) {
                ToastUtil.show(ChatRoomActivity.this, "对方拒绝了");
                otherBusyOrRefuse();
                clearCapture();
            } else if (ackInfo.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                LogHelper.i("对方接受视频邀请");
                otherAccept();
            }
        }
    };
    //消息状态变化
    Observer<IMMessage> messageStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage imMessage) {
            // Runs on every status change of any message; onMessageStatusChange ignores messages
            // that are not in messageList.
            ChatRoomActivity.this.onMessageStatusChange(imMessage);
        }
    };

    //查询历史消息
    private QueryDirectionEnum direction = null;
    /**
     * The adapter holds this same list, passed in initRecycler, so every add or clear has to be
     * followed by a notify call on the adapter.
     */
    private List<IMMessage> messageList = new ArrayList<>();
    private ChatMessageAdapter adapter;
    /**
     * Read only by callingClose. changeSize has a parameter of the same name that shadows this
     * field inside that method.
     */
    private boolean isFull=true;

    /**
     * Called from the login callback and again from getConfig once an order window is known. The
     * anchor is built from messageId if it is set, otherwise from the current list or an empty
     * message.
     */
    private void loadHistory() {
        LogHelper.i("loadHistory");
        LogHelper.i("messageId:: " + messageId);
        IMMessage message = null;
        // With a stored messageId, the local message with that uuid becomes the anchor; if no
        // local message matches, the method returns without loading anything.
        if (!CommonUtil.getInstance().isEmpty(messageId)) {
            LogHelper.i("messageId::  不为空");
            List<String> uuid = new ArrayList<>(1);
            uuid.add(messageId);
            List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuid);
            if (messages == null || messages.size() < 1) {
                return;
            }
            message = messages.get(0);
        } else {
            LogHelper.i("messageId::  为空");
        }

        LogHelper.i("Imessage::" + anchor(message, net_ease_id, SessionTypeEnum.P2P));
        // 100 messages are pulled from the server and stored, then up to 100 older local messages
        // are queried from the same anchor. The pull is not awaited.
        //主动从服务器拉取消息历史
        NIMClient.getService(MsgService.class).pullMessageHistory(anchor(message, net_ease_id, SessionTypeEnum.P2P), 100, true);
        //load local history
        //从本地消息数据库中分页查询指定会话的指定类型的消息历史。如果按照消息时间逆序的话，索引0代表最新的消息，索引size()-1代表最老的消息

        queryMessageListEx(anchor(message, net_ease_id, SessionTypeEnum.P2P), QueryDirectionEnum.QUERY_OLD);
    }

    private String messageId;
    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Queries up to 100 local messages from the anchor in the given direction. Results arrive on
     * the callback; a non-200 code or a throwable loads nothing, since both direction branches
     * there are empty.
     */
    private void queryMessageListEx(final IMMessage imMessage, final QueryDirectionEnum directionEnum) {
        NIMClient.getService(MsgService.class).queryMessageListEx(imMessage, directionEnum, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> messages, Throwable throwable) {
                        if (code == 200 && throwable == null) {
                            LogHelper.i("queryMessageListEx :" + messages);
                            if (messages != null && messages.size() > 0) {
                                // The anchor is appended after the results so it is shown too.
                                // loadMessage still applies its empty-text filter, duplicate check
                                // and time window to it.
                                messages.add(imMessage);
                                loadMessage(messages);
                            }
                        } else {
                            if (direction == QueryDirectionEnum.QUERY_OLD) {

                            } else if (direction == QueryDirectionEnum.QUERY_NEW) {

                            }
                        }
                    }
                });
    }

    private void loadMessage(List<IMMessage> messages) {
        if (messages != null && messages.size() > 0) {
            for (IMMessage m : messages) {
                // Text messages with empty content are dropped. Other types are kept whatever
                // their content. A message already in the list (the order's history may load
                // twice, see getConfig) is not added again.
                if (CommonUtil.getInstance().judgeStrIsNull(m.getContent()) && m.getMsgType() == MsgTypeEnum.text
                        || getItemIndex(m.getUuid()) >= 0) {
                } else {
                    LogHelper.i("消息时间值:" + m.getTime() + "--" + startTime + "--" + endTime);
                    // Example: startTime 1,700,000,000 and endTime 0 keep messages newer than
                    // 1,700,000,000,000 ms. Setting endTime to 1,700,003,600 also requires them to
                    // be older than 1,700,003,600,000 ms. Both bounds are exclusive, and startTime
                    // 0 keeps everything whatever endTime is.
                    if (startTime > 0 && endTime == 0) {
                        if (m.getTime() > startTime * 1000) {
                            messageList.add(m);
                        }
                    } else if (startTime > 0 && endTime > 0) {
                        if (m.getTime() > startTime * 1000 && m.getTime() < endTime * 1000) {
                            messageList.add(m);
                        }
                    } else {
                        messageList.add(m);
                    }
                }
            }
        }
        // One notify covers the whole batch and also runs when nothing was added.
        adapter.notifyDataSetChanged();
        try {
            // Position size() is one past the last item; any exception the scroll throws is caught
            // and only printed.
            activityChatRoomChatRecycler.smoothScrollToPosition(messageList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //当前定位的message，该message即可能为最新消息，也可能为最老消息
    private IMMessage anchor(IMMessage message, String account, SessionTypeEnum sessionType) {
        IMMessage anchor = null;
        // With an empty list, the given message is the anchor, or, when it is null, an empty
        // message for this account and session type with time 0.
        if (messageList.size() == 0) {
            anchor = (message == null ? MessageBuilder.createEmptyMessage(account, sessionType, 0) : message);
        } else {
            // A non-empty list anchors on its last element when direction is QUERY_NEW, and on
            // index 0 otherwise, including when direction is null.
            int index = (direction == QueryDirectionEnum.QUERY_NEW ? messageList.size() - 1 : 0);
            anchor = messageList.get(index);
        }
        return anchor;
    }

    //接收消息的观察者，onDestroy 时注销
    private Observer<List<IMMessage>> receiveMessageObserver;

    /**
     * 接收消息
     */
    private void initReceiveMsg() {
        LogHelper.i("进入接收消息 ");
        // The observer is stored in receiveMessageObserver so onDestroy can unregister the same
        // instance.
        NIMClient.getService(MsgServiceObserve.class)
                .observeReceiveMessage(receiveMessageObserver = new Observer<List<IMMessage>>() {
                    @Override
                    public void onEvent(List<IMMessage> message) {
                        if (message != null) {
                            for (IMMessage msg : message) {
                                // Messages of other contacts belong to their own sessions.
                                if (!TextUtils.equals(msg.getSessionId(), net_ease_id)) {
                                    continue;
                                }
                                //自定义消息类型，用作结束问诊
                                if (msg.getMsgType() == MsgTypeEnum.custom) {
                                    // A custom message whose content equals notifys opens the
                                    // doctor-ended dialog. It still passes through the filter
                                    // below and can be added to the list.
                                    if (msg.getContent().equals(notifys)) {
                                        doctorEnd();
                                    }
                                }
                                //音频消息，需update一下
                                if (msg.getMsgType() == MsgTypeEnum.audio) {
                                    // Incoming audio is marked unread and the change is stored
                                    // through the SDK, so the adapter can show it as not yet
                                    // played.
                                    msg.setStatus(MsgStatusEnum.unread);
                                    updateMsgStatus(msg);
                                }
                                LogHelper.i("消息类型：：" + msg.getMsgType() + "," + msg.getContent());
                                LogHelper.i("会诊室接收消息时间值:" + msg.getTime() + "--" + startTime + "--" + endTime);
                                // The same window filter as loadMessage, but there is no duplicate
                                // or empty-text check here, so received messages are added as they
                                // come.
                                if (startTime > 0 && endTime == 0) {
                                    if (msg.getTime() > startTime * 1000) {
                                        messageList.add(msg);
                                    }
                                } else if (startTime > 0 && endTime > 0) {
                                    if (msg.getTime() > startTime * 1000 && msg.getTime() < endTime * 1000) {
                                        messageList.add(msg);
                                    }
                                } else {
                                    messageList.add(msg);
                                }
                                // Images and files have their attachment download started. The
                                // FileAttachment cast is used only to log the URL.
                                if (msg.getMsgType().compareTo(MsgTypeEnum.image) == 0
                                        || msg.getMsgType().compareTo(MsgTypeEnum.file) == 0) {
                                    NIMClient.getService(MsgService.class).downloadAttachment(msg, true);
                                    FileAttachment attachment = (FileAttachment) msg.getAttachment();
                                    LogHelper.i("observeReceiveMessage image:" + attachment.getUrl());
                                } else {
                                    LogHelper.i("observeReceiveMessage IMMessage content:" + msg.getContent());
                                }
                            }

                            // One notify and one scroll per received batch, after all of its
                            // messages are processed.
                            adapter.notifyDataSetChanged();
                            try {
                                activityChatRoomChatRecycler.smoothScrollToPosition(messageList.size());

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
    }

    //医生结束问诊
    private void doctorEnd() {
        try {
            final EndDialog dialog = new EndDialog(this, "医生已退出问诊", "是否退出当前会话?");
            // Listeners are attached after show; OK leaves the room, and cancel dismisses the
            // dialog and refreshes the bottom bar from the server.
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
            dialog.setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();

                }
            });
            dialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Runs only on cancel, so a patient who stays in the room gets the bar the
                    // order status now calls for.
                    updateStatus();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取订单状态并刷新页面
     */
    private void updateStatus() {
        // Posts the order id and, as room_id, the static doctor_id, which comes from the Intent or
        // from an earlier instance.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderid);
        map.put("room_id", doctor_id);
        LogHelper.i("doctor_id:" + doctor_id);

        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Order&a=get_order_status", map, new SpotsCallBack<ModelGetOrderStatus>(ChatRoomActivity.this) {
            @Override
            public void onSuccess(Response response, ModelGetOrderStatus modelGetOrderStatus) {
                LogHelper.i("修改订单状态 suc：" + response+"当前问诊类型:"+wenzhenType);
                if (modelGetOrderStatus.code == 200) {
                    String type;
                    // The same mapping as getConfig: "12" is evaluated, "7" is done, and anything
                    // else is an open room.
                    if (modelGetOrderStatus.data.status.equals("12")) {
                        type = "evaluated";
                    } else if (modelGetOrderStatus.data.status.equals("7")) {
                        type = "done";
                    } else {
                        type = "nine";
                    }
                    // Always passes "0", so after the doctor ends the consultation the video
                    // button is hidden whatever the status.
                    initRoomStatus(type, "0");
                } else {
                    LogHelper.i("修改订单状态失败");
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                LogHelper.i("修改订单状态 error：" + response);
                LogHelper.i("修改订单状态失败");
            }
        });
    }

    private void initNetease() {
        LogHelper.i("获取云信信息-用户资料:" + DataUtil.net_ease_id);
        // Reads both profiles; only chatName is kept, and the rest goes to the log. Any exception
        // is caught, and chatName keeps its old value if the first read fails.
        if (!CommonUtil.getInstance().isEmpty(net_ease_id)) {
            try {
                chatName = NIMClient.getService(UserService.class).getUserInfo(net_ease_id).getName();
                NimUserInfo otherInfo = NIMClient.getService(UserService.class).getUserInfo(net_ease_id);
                LogHelper.i("other account:" + net_ease_id);
                LogHelper.i("other pic:" + otherInfo.getAvatar());
                LogHelper.i("other name:" + otherInfo.getName() + "," + chatName);

                NimUserInfo myInfo = NIMClient.getService(UserService.class).getUserInfo(DataUtil.net_ease_id);
                LogHelper.i("my account:" + DataUtil.net_ease_id);
                LogHelper.i("my pic:" + myInfo.getAvatar());
                LogHelper.i("my name:" + myInfo.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activityChatRoomChatRecycler.setLayoutManager(manager);
        // The adapter receives messageList itself rather than a copy of its items, so it draws
        // whatever this class adds.
        adapter = new ChatMessageAdapter(this, R.layout.item_chat_msg_list, messageList);
        try {
            // On a new activity the list is empty here, so the scroll is skipped; it runs only if
            // messages are already present.
            if (messageList != null && messageList.size() > 0) {
                activityChatRoomChatRecycler.scrollToPosition(messageList.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityChatRoomChatRecycler.setAdapter(adapter);
    }

    //自定义通知的观察者，onDestroy 时注销
    private Observer<CustomNotification> customNotificationObserver;

    @Override
    protected void initListeners() {
        super.initListeners();
        // An activity opened for an incoming call shows the incoming-call UI at once. Otherwise
        // BaseApplication's registration is turned off and this activity observes incoming calls
        // itself. onDestroy reverses both steps.
        if (avChatData != null) {
            LogHelper.i("开启视频界面");
            openVideo(avChatData);
        } else {
            BaseApplication.registerVideo(false);
            registerVideo(true);
        }
        // The observer is stored for onDestroy. It only reads the content of P2P notifications
        // from this contact and does nothing with it.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                if (net_ease_id.equals(customNotification.getSessionId()) && customNotification.getSessionType() == SessionTypeEnum.P2P) {
                    customNotification.getContent();
                }
            }
        }, true);
        activityChatRoomBottomEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text hides the "more" icon and shows the send button; clearing the field
                // brings the icon back.
                if (s.toString().length() > 0) {
                    activityChatRoomImgMore.setVisibility(View.INVISIBLE);
                    activityChatRoomTvSend.setVisibility(View.VISIBLE);

                } else {
                    activityChatRoomImgMore.setVisibility(View.VISIBLE);
                    activityChatRoomTvSend.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Every view listed here is dispatched through onClick below by its id.
        setOnclick(activityChatRoomImgMore, activityChatRoomImgSwitchVoice, activityChatRoomImageViewBingli, activityChatRoomTvSend,
                activityChatRoomBottomTvPic, activityChatRoomBottomTvVideo, activityChatRoomCallRefuse, activityChatRoomTvVideoAgree, activityChatRoomTvVideoRefuse, activityInquiryImageviewToSmall, activityChatRoomAutoVideotoBig,
                activityChatRoomTvSpeak, activityChatRoomTvEvaluate, activityChatRoomCallSwitchCamera,textView_nowInquiry);

        activityChatRoomBottomEtContent.setFocusable(true);
        activityChatRoomBottomEtContent.setFocusableInTouchMode(true);
        // The keyboard follows focus, so clearFocus calls elsewhere, such as the "more" tap, also
        // close it.
        activityChatRoomBottomEtContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyBoardUtils.openKeybord(activityChatRoomBottomEtContent);
                } else {
                    KeyBoardUtils.closeKeybord(activityChatRoomBottomEtContent);
                }
            }
        });
        activityChatRoomTvSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // DOWN creates the recorder on first use and starts recording. touched tells
                // onRecordStart whether the finger is still on the view when recording actually
                // begins.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LogHelper.i("ontouch down");
                    touched = true;
                    initAudioRecord();
                    onStartAudioRecord();
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL
                        || event.getAction() == MotionEvent.ACTION_UP) {
                    LogHelper.i("ontouch Up");
                    touched = false;
                    // UP or CANCEL completes the recording; isCancelled decides from the final
                    // finger position whether it is discarded instead of sent.
                    onEndAudioRecord(isCancelled(v, event));
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    LogHelper.i("ontouch move");
                    touched = true;
                    // MOVE only updates the cancel tip; recording goes on until UP or CANCEL.
                    cancelAudioRecord(isCancelled(v, event));
                }
                // Returning false hands the event on to the view's own touch handling, so the
                // click listener registered for the speak view still runs.
                return false;
            }
        });
    }

    //在线状态的观察者，onDestroy 时注销
    private Observer<StatusCode> onlineStatusObserver;

    private void kickOut() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver = new Observer<StatusCode>() {

            @Override
            public void onEvent(StatusCode code) {
                LogHelper.i("监听被其他段踢出：" + code);
                // Being kicked out and a password error are handled the same way; other codes are
                // only logged. A finishing activity shows no dialog.
                if (code == StatusCode.KICKOUT || code == StatusCode.PWD_ERROR) {
                    if (!isFinishing()) {
                        showKickDialog("其它设备");
                    }
                }
            }
        }, true);
    }

    private void showKickDialog(String tip) {
        // Only this tip builds a dialog; any other value does nothing.
        if (tip.equals("其它设备")) {
            kickDialog = new KickDialog(this, "下线通知", String.format(getString(R.string.kickout_content), tip));
            if (kickDialog != null && !kickDialog.isShowing()) {
                kickDialog.show();
            }
            kickDialog.setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kickDialog != null && kickDialog.isShowing()) {
                        kickDialog.dismiss();
                    }
                    // Sign-out runs only after the user confirms the dialog.
                    clearUserInfo();
                }
            });
        }
    }

    private void clearUserInfo() {
        // Local data is deleted and the global credentials blanked before logout, and the activity
        // finishes before the login screen is started.
        boolean isFlag = DBManager.getInstance().deleteUserInfo();
        LogHelper.i("退出登录,删除本地用户数据 结果：：" + isFlag);
        CommonUtil.getInstance().clearLoginInfo();
        DataUtil.token = "";
        DataUtil.net_ease_id = "";
        DataUtil.id = "";
        DataUtil.userId = "";
        NIMClient.getService(AuthService.class).logout();
        finish();
        startsActivity(LoginActivity.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Completes any running recording with cancel set, so leaving the screen in the middle of
        // a recording discards it instead of sending it.
        if (audioMessageHelper != null) {
            onEndAudioRecord(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The recorder exists only if the speak view was pressed at least once.
        if (audioMessageHelper != null) {
            audioMessageHelper.destroyAudioRecorder(); // 录音组件释放
        }
        AudioUtil.getInstance(this).stopAudio();
        // Each unregister call passes the same observer instance that was registered, which the
        // SDK needs to remove it.
        registerNetCallObserver(false);
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(receiveMessageObserver, false);
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, false);
        // This activity stops observing incoming calls and BaseApplication takes over again, the
        // reverse of initListeners.
        registerVideo(false);
        BaseApplication.registerVideo(true);
        clearCapture();
    }

    /**
     * ************************************* 语音录制 **********************************
     */
    private void initAudioRecord() {
        // 初始化录音组件
        if (audioMessageHelper == null) {
            // Created once and reused for later recordings, with this activity receiving its
            // callbacks. 60 is the maximum length passed to the recorder; reaching it calls
            // onRecordReachedMaxTime.
            audioMessageHelper = new AudioRecorder(this, RecordType.AAC, 60, this);
        }
    }

    // 开始音频录制
    private void onStartAudioRecord() {
        // 开始录音
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // started stays false until onRecordStart arrives, so finger moves before then change no
        // tip.
        audioMessageHelper.startRecord();
        cancelled = false;
    }

    // 结束音频录制
    private void onEndAudioRecord(boolean cancel) {
        // started is cleared first, so later MOVE events no longer update the tip.
        started = false;
        // The mask limits the change to the keep-screen-on flag, which is cleared; other window
        // flags stay as they were.
        getWindow().setFlags(0, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // audioMessageHelper has to exist here. The DOWN handler creates it before any UP, and
        // onPause checks it before calling.
        audioMessageHelper.completeRecord(cancel);
        activityChatRoomTvSpeak.setText("按住 说话");
        stopAudioRecordAnim();
    }

    /**
     * A touch counts as a cancel when the finger is left or right of the speak view, or more than
     * 40 px above its top edge. For example, with the view's top at raw y = 800, a finger at y =
     * 760 or lower on the screen is inside the allowance, and one at y = 755 (above 760) cancels.
     * Moving below the view never cancels.
     */
    private static boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2]; // view distance from left & top
        view.getLocationOnScreen(location);
        return event.getRawX() < location[0] || event.getRawX() > location[0]
                + view.getWidth() || event.getRawY() < location[1] - 40;
    }

    /**
     * Does nothing before recording starts or when the state has not changed, so the tip and its
     * background switch only when the finger crosses the cancel boundary.
     */
    private void cancelAudioRecord(boolean cancel) {
        // 如果已经开始录音
        if (started) {
            // 状态改变
            if (cancelled != cancel) {
                cancelled = cancel;
                updateTimerTip(cancel);
            }
        }
    }

    private void updateTimerTip(boolean cancel) {
        if (cancel) {
            activityChatRoomTimerTip.setText("松开手指，取消发送");
            activityChatRoomTimerTipContainer.setBackgroundResource(R.drawable.nim_cancel_record_red_bg);
        } else {
            activityChatRoomTimerTip.setText("手指上滑，取消发送");
            // Resource 0 removes the red background set for the cancel state.
            activityChatRoomTimerTipContainer.setBackgroundResource(0);
        }
    }

    private void stopAudioRecordAnim() {
        activityChatRoomLayoutPlayAudio.setVisibility(View.GONE);
        activityChatRoomAudioplayTimer.stop();
        // The base is reset so the next start counts from zero.
        activityChatRoomAudioplayTimer.setBase(SystemClock.elapsedRealtime());
    }

    private void playAudioRecordAnim() {
        activityChatRoomLayoutPlayAudio.setVisibility(View.VISIBLE);
        // Counts from zero each time the recording UI appears.
        activityChatRoomAudioplayTimer.setBase(SystemClock.elapsedRealtime());
        activityChatRoomAudioplayTimer.start();
    }


    /**
     * ************************************* 云信通讯 **********************************
     */

    private void initnetLogin() {
        LogHelper.i("当前用户云信信息：" + DataUtil.net_ease_id);
        // Uses the global account and token in DataUtil, the same fields clearUserInfo blanks on
        // sign-out.
        LoginInfo info = new LoginInfo(DataUtil.net_ease_id, DataUtil.token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        // Only a successful login loads profiles and history; a failure is logged
                        // and the list stays empty.
                        LogHelper.i(" 登陆成功 aa:" + param.getAccount());
                        initNetease();
                        loadHistory();
                    }

                    @Override
                    public void onFailed(int code) {
                        LogHelper.i("bb:" + code);
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                };
        NIMClient.getService(AuthService.class).login(info).setCallback(callback);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_chat_room_layout_textView_nowInquiry://问诊
                Intent intent = new Intent(this, DoctorDetailActivity.class);
                // doctorId is filled asynchronously by initData's profile request; a tap before it
                // arrives sends the string "null".
                intent.putExtra("uid", "" + doctorId);
                startActivity(intent);
                break;
            case R.id.activity_chat_room_img_switch_voice://发送语音
                // Closing an open "more" panel flips isMore so that panel and flag stay in step.
                if (activityChatRoomLayoutMore.getVisibility() == View.VISIBLE) {
                    isMore = !isMore;
                    activityChatRoomLayoutMore.setVisibility(View.GONE);
                }
                if (isVoice) {
                    // Voice mode needs all three permissions. Otherwise they are requested and the
                    // bar stays in text mode, but isVoice is still flipped below.
                    if (CommonUtil.getInstance().checkPermission(this, Manifest.permission.RECORD_AUDIO)
                            && CommonUtil.getInstance().checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && CommonUtil.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        activityChatRoomImgSwitchVoice.setImageResource(R.mipmap.icon_chat_room_text);
                        activityChatRoomBottomEtContent.setVisibility(View.GONE);
                        activityChatRoomTvSpeak.setVisibility(View.VISIBLE);
                    } else {
                        CommonUtil.getInstance().getPermission(this,
                                Manifest.permission.RECORD_AUDIO);
                        CommonUtil.getInstance().getPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        CommonUtil.getInstance().getPermission(this,
                                Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                } else {
                    activityChatRoomImgSwitchVoice.setImageResource(R.mipmap.icon_chat_room_voice);
                    activityChatRoomBottomEtContent.setVisibility(View.VISIBLE);
                    activityChatRoomTvSpeak.setVisibility(View.GONE);
                }
                isVoice = !isVoice;
                break;
            case R.id.activity_chat_room_img_more://更多
                activityChatRoomBottomEtContent.clearFocus();
                // isMore true opens the panel and false closes it; the flag is flipped on every
                // tap.
                if (isMore) {
                    activityChatRoomLayoutMore.setVisibility(View.VISIBLE);
                } else {
                    activityChatRoomLayoutMore.setVisibility(View.GONE);
                }
                isMore = !isMore;
                break;
            case R.id.activity_chat_room_tv_send://发送文本消息

                String textMsg = activityChatRoomBottomEtContent.getText().toString().trim();
                // Whitespace-only input is trimmed to empty and rejected before any message is
                // built.
                if (CommonUtil.getInstance().judgeStrIsNull(textMsg)) {
                    ToastUtil.show(this, "文本消息不能为空");
                    return;
                }
                IMMessage textMessage = MessageBuilder.createTextMessage(
                        net_ease_id, // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                        SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                        textMsg                                  // 文本内容
                );
                // The message joins the list and the field is cleared only when sending succeeds.
                sendMsg(textMessage);

                break;
            case R.id.activity_chat_room_tv_evaluate://去评价-->跳转至评价页面
                Intent intent2evaluate = new Intent(this, DoctorEvaluateActivity.class);
                intent2evaluate.putExtra("doctorid", net_ease_id);
                intent2evaluate.putExtra("caseid", caseid);
                intent2evaluate.putExtra("type", type);
                intent2evaluate.putExtra("orderid", orderid);
                LogHelper.i("评价传入数据: " + caseid + "," + net_ease_id + "," + type + "," + orderid + "--" + wenzhenType + "," + doctor_id + "--" + type);
                startActivity(intent2evaluate);
                break;
            case R.id.activity_chat_room_bottom_tv_pic://发送照片
                // Picking an image needs camera and storage permission; missing ones are requested
                // and no picker opens on this tap.
                if (CommonUtil.getInstance().checkPermission(this, Manifest.permission.CAMERA)
                        && CommonUtil.getInstance().checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && CommonUtil.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    sendImg();
                } else {
                    CommonUtil.getInstance().getPermission(this, Manifest.permission.CAMERA);
                    CommonUtil.getInstance().getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    CommonUtil.getInstance().getPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.activity_chat_room_bottom_tv_video://发起视频问诊
                if (CommonUtil.getInstance().checkPermission(this, Manifest.permission.RECORD_AUDIO)
                        && CommonUtil.getInstance().checkPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        && CommonUtil.getInstance().checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    // The waiting UI is shown first, then the call is placed. chatData stays unset
                    // until call2 succeeds.
                    callVideoShowUI(net_ease_id);
                    sendVideo(net_ease_id);
                } else {
                    CommonUtil.getInstance().getPermission(this, Manifest.permission.RECORD_AUDIO);
                    CommonUtil.getInstance().getPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    CommonUtil.getInstance().getPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.activity_chat_room_imageView_bingli://查看病历-点击跳转至病历详情
                // caseid can be empty until getConfig has found an order in progress.
                Intent homeIntent = new Intent(this, RecordDetailActivity.class);
                LogHelper.i("话题详情 上传caseid " + caseid);
                homeIntent.putExtra("caseid", caseid);
                homeIntent.putExtra("roomdetail", "roomdetail");//页面判断标示
                startActivity(homeIntent);
                break;
            case R.id.activity_chat_room_autoVideotoBig://变大
                changeSize(true);
                break;
            case R.id.activity_inquiry_imageview_toSmall://变小
                changeSize(false);
                break;
            case R.id.activity_chat_room_tv_video_refuse://拒接
                LogHelper.i("挂断视频");
                videoRefuse();
                break;
            case R.id.activity_chat_room_tv_video_agree://同意
                LogHelper.i("接听视频");
                videoAgree();
                break;
            case R.id.activity_chat_room_call_refuse://取消通话
                closeVideo();
                break;
            case R.id.activity_chat_room_call_switch_camera:
                try {
                    // With no capturer, before any call or after clearCapture, this throws and the
                    // catch swallows it.
                    mVideoCapturer.switchCamera();//切换摄像头
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.title_left_layout://后退
                finish();
                break;
            case R.id.title_right_tv_activity://结束问诊
                endDialog();

                break;
        }
    }

    /**
     * 通知医生端结束问诊
     */
    private void sendCloseToDoctor() {
        // A custom message with notifys as content and no attachment; the other side's receive
        // observer compares the content with the same string. The result is only logged.
        IMMessage message = MessageBuilder.createCustomMessage(net_ease_id, SessionTypeEnum.P2P, notifys, null);
        LogHelper.i("创建的自定义消息::" + message.getContent());
        NIMClient.getService(MsgService.class).sendMessage(message, true)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        LogHelper.i("发送自定义消息成功");
                    }

                    @Override
                    public void onFailed(int code) {
                        LogHelper.i("发送自定义消息失败");
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    private void endDialog() {
        try {
            final EndDialog dialog = new EndDialog(this, "您确定要结束问诊?", "结束后将不能再发送任何信息");
            // The listeners are set after show; OK sends the close message, then dismisses, then
            // asks the server to close the order.
            dialog.show();
            dialog.setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendCloseToDoctor();
                    dialog.dismiss();
                    closeChatRoom();
                }
            });
            dialog.setCancelClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭问诊
     */
    private void closeChatRoom() {
        // Status "7" is what getConfig and updateStatus map to "done". The close message has
        // already gone to the doctor by then, whatever this request returns.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderid);
        map.put("status", "7");

        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Order&a=update_order_status", map, new SpotsCallBack<BaseModel>(ChatRoomActivity.this) {
            @Override
            public void onSuccess(Response response, BaseModel baseModel) {
                LogHelper.i("close ChatRoom " + response);
                // The activity finishes only on code 200; otherwise it stays open and shows a
                // failure toast.
                if (baseModel.code == 200) {
                    finish();
                } else {
                    ToastUtil.show(ChatRoomActivity.this, "关闭问诊室失败");
                }
            }

            @Override
            public void onError(Response response, int i, Exception e) {
                LogHelper.i("close ChatRoom error:" + response);
                ToastUtil.show(ChatRoomActivity.this, "关闭问诊室失败");
            }
        });
    }

    /**
     * 切换视频大小
     */
    private void changeSize(boolean isFull) {
        // true moves the renders into the full-screen panel, false into the floating frame, and
        // swaps which of the two toggle icons is visible.
        if (isFull) {
            activityChatRoomAutoVideotoBig.setVisibility(View.GONE);
            activityInquiryImageviewToSmall.setVisibility(View.VISIBLE);
            toBig();
        } else {
            activityChatRoomAutoVideotoBig.setVisibility(View.VISIBLE);
            activityInquiryImageviewToSmall.setVisibility(View.GONE);
            toSmall();
        }
    }

    private void toSmall() {
        // Both full-screen containers are emptied before the renders move; the addInto methods
        // also detach each render from its current parent.
        activityChatRoomLayoutVideo.setVisibility(View.GONE);
        activityChatRoomLayoutPhoto.setVisibility(View.VISIBLE);
        activityChatRoomLayoutVideoSmall.removeAllViews();
        activityChatRoomLayoutVideolarge.removeAllViews();
        // The local render goes into the small box and the remote render into the large box of the
        // floating frame.
        addIntoSmallSizePreviewLayout(activityChatRoomAutoVideoSmall, smallRender);
        addIntoLargeSizePreviewLayout(activityChatRoomAutoVideoLarge, largeRender);
    }

    private void toBig() {
        // The mirror of toSmall: the floating frame's boxes are emptied and the renders return to
        // the full-screen panel.
        activityChatRoomLayoutVideo.setVisibility(View.VISIBLE);
        activityChatRoomLayoutPhoto.setVisibility(View.GONE);
        activityChatRoomAutoVideoLarge.removeAllViews();
        activityChatRoomAutoVideoSmall.removeAllViews();
        addIntoSmallSizePreviewLayout(activityChatRoomLayoutVideoSmall, smallRender);
        addIntoLargeSizePreviewLayout(activityChatRoomLayoutVideolarge, largeRender);
    }

    private AVChatVideoRender largeRender;
    private AVChatVideoRender smallRender;

    private void addIntoLargeSizePreviewLayout(LinearLayout auto, SurfaceView surfaceView) {
        try {
            // A View can have only one parent, so the render is removed from its current container
            // before addView.
            if (surfaceView.getParent() != null) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            auto.addView(surfaceView);
            // setZOrderMediaOverlay places this surface above other SurfaceViews in the window, so
            // the two video surfaces can overlap.
            surfaceView.setZOrderMediaOverlay(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same steps as addIntoLargeSizePreviewLayout; the two methods differ only in name.
     */
    private void addIntoSmallSizePreviewLayout(LinearLayout auto, SurfaceView surfaceView) {
        try {
            if (surfaceView.getParent() != null) {
                ((ViewGroup) surfaceView.getParent()).removeView(surfaceView);
            }
            auto.addView(surfaceView);
            surfaceView.setZOrderMediaOverlay(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendVideo(String account) {
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        // The extra text is sent with the call invitation.
        notifyOption.extendMessage = "extra_data";

        // Each step is wrapped on its own, so a failure in one does not stop the later ones, and
        // call2 is placed in any case.
        try {
            AVChatManager.getInstance().enableRtc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AVChatManager.getInstance().enableVideo(); //打开视频模块
        } catch (Exception e) {
            e.printStackTrace();
        }
        initCapturer();//开启视频设置
        initSmallSizePreviewLayout();
        try {
            //开始视频预览：
            AVChatManager.getInstance().startVideoPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //发起单人音视频通话
        LogHelper.i("account:" + account);
        // Until this succeeds, chatData is unset and a cancel tap only hides the panel
        // (closeVideo). A 403 code gets its own message about the audio-video service.
        AVChatManager.getInstance().call2(account, AVChatType.VIDEO, notifyOption, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData avChatData) {
                callVideo(avChatData);
            }

            @Override
            public void onFailed(int code) {
                if (code == 403) {
                    ToastUtil.show(ChatRoomActivity.this, "暂无权限，请开通音视频服务");
                } else {
                    ToastUtil.show(ChatRoomActivity.this, "发起通话失败");
                }
            }

            @Override
            public void onException(Throwable throwable) {
                LogHelper.i("avChat call onException->" + throwable);
            }
        });
    }

    private void initSmallSizePreviewLayout() {
        LogHelper.i("onCallEstablished");
        activityChatRoomLayoutVideoSmall.setVisibility(View.VISIBLE);
        // The local camera preview goes into the small box of the full-screen panel.
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        addIntoSmallSizePreviewLayout(activityChatRoomLayoutVideoSmall, smallRender);
        try {
            // Reset only; callVideo and agreeSuccess start the timer.
            activityChatRoomTvChronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCapturer() {
        try {
            // A capturer is created and registered once. clearCapture nulls the field so the next
            // call builds a new one.
            if (mVideoCapturer == null) {
                mVideoCapturer = AVChatVideoCapturerFactory.createCameraCapturer();
                AVChatManager.getInstance().setupVideoCapturer(mVideoCapturer);
                //自动聚焦
                mVideoCapturer.setAutoFocus(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The current call, set by callVideo for outgoing calls and by openVideo for incoming ones,
     * and read by every hang-up path. Hang-up leaves it set.
     */
    AVChatData chatData = null;

    private void callVideo(AVChatData avChatData) {
        chatData = avChatData;
        try {
            // Counts from zero from the moment call2 succeeds.
            activityChatRoomTvChronometer.setBase(SystemClock.elapsedRealtime());
            activityChatRoomTvChronometer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The remote render is bound to net_ease_id, the only account this room calls.
            AVChatManager.getInstance().setupRemoteVideoRender(net_ease_id, largeRender, false, 2);
            addIntoLargeSizePreviewLayout(activityChatRoomLayoutVideolarge, largeRender);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示呼叫时的界面与状态
     *
     * @param account
     */
    private void callVideoShowUI(String account) {
        activityChatRoomLayoutVideo.setVisibility(View.VISIBLE);
        // Shows the full-screen panel in outgoing mode: accept and refuse hidden, "cancel" shown,
        // camera switch and shrink hidden until the callee accepts.
        activityChatRoomLayoutVideo.setBackgroundColor(getResources().getColor(R.color.color_1e212a));
        try {
            AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
            addIntoSmallSizePreviewLayout(activityChatRoomLayoutVideoSmall, smallRender);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityChatRoomLayoutVideoManInfo.setVisibility(View.VISIBLE);
        activityChatRoomTvVideoManName.setText(account);
        activityChatRoomTvVideoManTip.setText("正在等待对方接受邀请...");
        activityChatRoomLayoutVideo.setVisibility(View.VISIBLE);
        activityChatRoomLayoutPhoto.setVisibility(View.GONE);
        activityChatRoomTvVideoRefuse.setVisibility(View.GONE);
        activityChatRoomTvVideoAgree.setVisibility(View.GONE);
        activityChatRoomCallRefuse.setText("取消");
        activityChatRoomCallRefuse.setVisibility(View.VISIBLE);
        activityChatRoomCallSwitchCamera.setVisibility(View.GONE);
        activityInquiryImageviewToSmall.setVisibility(View.GONE);
    }

    //对方拒绝
    private void otherBusyOrRefuse() {
        // Only swaps layouts; no hang-up and no preview stop happen here.
        activityChatRoomLayoutVideo.setVisibility(View.GONE);
        activityChatRoomLayoutPhoto.setVisibility(View.VISIBLE);
    }

    //对方接受
    private void otherAccept() {
        // Switches to the in-call controls: the name panel is hidden and the cancel button becomes
        // a hang-up button.
        activityInquiryImageviewToSmall.setVisibility(View.VISIBLE);
        activityChatRoomAutoVideotoBig.setVisibility(View.GONE);
        activityChatRoomLayoutVideoManInfo.setVisibility(View.GONE);
        activityChatRoomCallRefuse.setText("挂断");
        activityChatRoomCallRefuse.setVisibility(View.VISIBLE);
        activityChatRoomCallSwitchCamera.setVisibility(View.VISIBLE);
    }

    public void otherHangUp() {
        // Resets the panel to its incoming-call look, then hangs up the stored call, whose
        // callbacks run refusueSuccess.
        activityChatRoomLayoutPhoto.setVisibility(View.VISIBLE);
        activityChatRoomLayoutVideo.setVisibility(View.GONE);
        activityChatRoomLayoutVideolarge.setVisibility(View.VISIBLE);
        activityChatRoomTvVideoManTip.setText("邀请你视频聊天");
        activityChatRoomCallRefuse.setVisibility(View.GONE);
        activityChatRoomCallSwitchCamera.setVisibility(View.GONE);
        activityChatRoomTvVideoAgree.setVisibility(View.VISIBLE);
        activityChatRoomTvVideoRefuse.setVisibility(View.VISIBLE);
        if (chatData != null) {
            refusueVideo(chatData.getChatId());
        }
    }

    /**
     * 挂断时点击
     */
    private void callingClose() {
        try {
            // Chooses which layout to hide by the isFull field, not by the state changeSize last
            // applied.
            activityChatRoomTvChronometer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (chatData != null) {
            refusueVideo(chatData.getChatId());
        }
        if (isFull) {
            activityChatRoomLayoutVideolarge.setVisibility(View.GONE);
            activityChatRoomLayoutVideoSmall.setVisibility(View.GONE);
            activityChatRoomLayoutVideo.setVisibility(View.GONE);
            activityChatRoomLayoutPhoto.setVisibility(View.VISIBLE);
        } else {
            activityChatRoomAutoVideoSmall.setVisibility(View.GONE);
            activityChatRoomAutoVideoLarge.setVisibility(View.GONE);
            activityChatRoomAutoVideotoBig.setVisibility(View.GONE);
        }
    }

    /**
     * 取消通话
     */
    private void refusueVideo(long chatId) {
        try {
            // The preview is stopped before hangUp2 is sent.
            AVChatManager.getInstance().stopVideoPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every outcome of hangUp2 runs the same cleanup, so the UI returns to chat even when the
        // hang-up fails.
        AVChatManager.getInstance().hangUp2(chatId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                clearCapture();
                refusueSuccess();
                LogHelper.i("reject onSuccess-");
            }

            @Override
            public void onFailed(int code) {
                LogHelper.i("reject onFailed->" + code);
                clearCapture();
                refusueSuccess();
            }

            @Override
            public void onException(Throwable throwable) {
                LogHelper.i("reject onException->" + throwable);
                clearCapture();
                refusueSuccess();
            }
        });
        try {
            // Runs right after hangUp2 is issued, without waiting for its callback.
            AVChatManager.getInstance().disableRtc();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isCallEstablish.set(false);
    }

    public void clearCapture() {
        // Only drops the reference; the next initCapturer creates and registers a new capturer.
        mVideoCapturer = null;
    }

    private void refusueSuccess() {
        // An activity opened for an incoming call closes when the call ends. agreeVideo clears the
        // flag, so after an answered call the room stays open.
        if (isFromApp) {
            try {
                isFromApp = false;
                finish();
            } catch (Exception ignored) {

            }
        }
        // These view changes still run after finish, since finish does not stop the method.
        activityChatRoomLayoutVideo.setVisibility(View.GONE);
        activityChatRoomLayoutPhoto.setVisibility(View.VISIBLE);
        activityChatRoomLayoutVideolarge.removeAllViews();
        activityChatRoomLayoutVideoSmall.removeAllViews();
    }

    private void closeVideo() {
        // Before call2 succeeds there is no chatData to hang up, so cancelling only hides the
        // panel.
        if (chatData != null) {
            refusueVideo(chatData.getChatId());
        } else {
            activityChatRoomLayoutVideo.setVisibility(View.GONE);
            activityChatRoomLayoutPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 被呼叫时的 拒绝与接听操作
     */
    private void videoRefuse() {
        // Both buttons act only once openVideo has stored the incoming call in chatData.
        if (chatData != null) {
            refusueVideo(chatData.getChatId());
        }
    }

    private void videoAgree() {
        if (chatData != null) {
            agreeVideo(chatData.getChatId());
        }
    }

    private AVChatCameraCapturer mVideoCapturer;
    /**
     * True between a successful accept2 and the next refusueVideo.
     */
    AtomicBoolean isCallEstablish = new AtomicBoolean(false);

    private void agreeVideo(long chatId) {
        // Unlike in sendVideo and openVideo, these calls are not wrapped, so an exception here
        // stops the method before accept2.
        AVChatManager.getInstance().enableRtc();
        AVChatManager.getInstance().enableVideo(); //打开视频模块
        //开始视频预览：
        AVChatManager.getInstance().startVideoPreview();
        AVChatNotifyOption notifyOption = new AVChatNotifyOption();
        notifyOption.extendMessage = "extra_data";
        AVChatManager.getInstance().accept2(chatId, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LogHelper.i("accept success");
                // After accepting, isFromApp is cleared so hang-up keeps the room open, and this
                // activity keeps incoming-call handling instead of BaseApplication.
                isCallEstablish.set(true);
                isFromApp = false;
                registerVideo(true);
                BaseApplication.registerVideo(false);
                agreeSuccess();
            }

            @Override
            public void onFailed(int code) {
                // -1 is shown as a local audio-video start failure and other codes as a connection
                // failure; both only log afterwards.
                if (code == -1) {
                    ToastUtil.show(ChatRoomActivity.this, "本地音视频启动失败");
                } else {
                    ToastUtil.show(ChatRoomActivity.this, "建立连接失败");
                }
                LogHelper.i("accept onFailed->" + code);
                agreeFaliture();
            }

            @Override
            public void onException(Throwable throwable) {
                LogHelper.i("accept exception->" + throwable);
                agreeFaliture();
            }
        });
    }

    private void agreeFaliture() {
        LogHelper.i("接收视频请求失败");
    }

    private void agreeSuccess() {

        // Moves to the in-call controls and starts the call timer from zero.
        activityChatRoomLayoutVideolarge.setVisibility(View.VISIBLE);
        activityChatRoomLayoutVideoManInfo.setVisibility(View.GONE);
        activityChatRoomTvVideoRefuse.setVisibility(View.GONE);
        activityChatRoomTvVideoAgree.setVisibility(View.GONE);
        activityChatRoomCallRefuse.setVisibility(View.VISIBLE);
        activityChatRoomCallSwitchCamera.setVisibility(View.VISIBLE);
        activityChatRoomTvChronometer.setVisibility(View.VISIBLE);
        activityInquiryImageviewToSmall.setVisibility(View.VISIBLE);
        try {
            activityChatRoomTvChronometer.setBase(SystemClock.elapsedRealtime());
            activityChatRoomTvChronometer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateMsgStatus(IMMessage msg) {
        // Stores the status set on the message, here the unread mark for incoming audio.
        NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
    }

    private void registerVideo(boolean register) {
        // The same observer instance is used for register and unregister.
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, register);
    }

    //来电
    Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData avChatData) {
            LogHelper.i("收到了音视频");
            // Every incoming call invitation, from any account, opens the incoming-call panel
            // here.
            openVideo(avChatData);
        }
    };

    private void openVideo(AVChatData avChatData) {
        // Camera and local preview are set up before the user answers, so the preview shows in the
        // small box while the call rings.
        if (avChatData != null) {
            LogHelper.i("方法进入 openVideo");
            try {
                AVChatManager.getInstance().enableRtc();
                LogHelper.i("enableRtc");
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.i("enableRtc error");
            }
            try {
                AVChatManager.getInstance().enableVideo(); //打开视频模块
                LogHelper.i("enableVideo");
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.i("enableVideo error");
            }
            initCapturer();//开启视频设置
            initSmallSizePreviewLayout();
            try {
                //开始视频预览：
                AVChatManager.getInstance().startVideoPreview();
                LogHelper.i("startVideoPreview");
            } catch (Exception e) {
                e.printStackTrace();
                LogHelper.i("startVideoPreview error");
            }
            // Stored so that videoAgree and videoRefuse can use its chat id.
            chatData = avChatData;
            activityChatRoomLayoutVideo.setVisibility(View.VISIBLE);
            activityChatRoomLayoutVideo.setBackgroundColor(UIUtils.getColor(R.color.color_1e212a));
            activityChatRoomLayoutPhoto.setVisibility(View.GONE);
            activityChatRoomLayoutVideoManInfo.setVisibility(View.VISIBLE);
            activityChatRoomLayoutVideoIsAgree.setVisibility(View.VISIBLE);
            activityChatRoomCallRefuse.setVisibility(View.GONE);
            activityChatRoomCallSwitchCamera.setVisibility(View.GONE);
            activityChatRoomTvVideoRefuse.setVisibility(View.VISIBLE);
            activityChatRoomTvVideoAgree.setVisibility(View.VISIBLE);
            activityChatRoomLayoutVideoSmall.setVisibility(View.VISIBLE);
            activityChatRoomTvVideoManName.setText(avChatData.getAccount());
            try {
                //头像
                LogHelper.i("用户账号:>>>" + avChatData.getAccount());
                // The avatar comes from the SDK's local profile; any exception is caught and the
                // image is left as it was.
                String tempPic = NIMClient.getService(UserService.class).getUserInfo(avChatData.getAccount()).getAvatar();
                LogHelper.i("视频用户头像 ：：tempic= " + tempPic);
                CommonUtil.getInstance().loadPicture(this, tempPic, activityChatRoomImgVideoMan, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Shrink, timer and remote area stay hidden until the call is accepted.
            activityInquiryImageviewToSmall.setVisibility(View.GONE);
            activityChatRoomTvChronometer.setVisibility(View.GONE);
            activityChatRoomLayoutVideolarge.setVisibility(View.GONE);
        }
    }

    /**
     * 选择一张图片并发送
     */
    private void sendImg() {
        // Only the first picked item is sent, with its path as the file and its name as the
        // display name.
        AndroidImagePicker.getInstance().pickSingle(this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
            @Override
            public void onImagePickComplete(List<ImageItem> items) {
                if (items != null && items.size() > 0) {
                    LogHelper.i("imagePath: send");
                    try {
                        String name = items.get(0).name;
                        File imageFile = new File(items.get(0).path);
                        final IMMessage imageMessage = MessageBuilder.createImageMessage(
                                net_ease_id, // 聊天对象的 ID
                                SessionTypeEnum.P2P, // 聊天类型
                                imageFile, // 图片文件
                                name // 文件显示名字
                        );
                        LogHelper.i("imagePath:" + items.get(0).path);
                        NIMClient.getService(MsgService.class).sendMessage(imageMessage, true)
                                .setCallback(new RequestCallback<Void>() {
                                    @Override
                                    public void onSuccess(Void aVoid) {
                                        // The image joins the list only after sending succeeds;
                                        // failures are silently dropped.
                                        messageList.add(imageMessage);
                                        adapter.notifyDataSetChanged();
                                        try {
                                            activityChatRoomChatRecycler.smoothScrollToPosition(messageList.size());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onFailed(int i) {

                                    }

                                    @Override
                                    public void onException(Throwable throwable) {

                                    }
                                });
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 发送消息，成功后加入列表并清空输入框
     */
    private void sendMsg(final IMMessage msg) {
        LogHelper.i("sendMSG::" + msg);
        // Used for text messages; sending is asynchronous and the list changes only in the
        // callback.
        NIMClient.getService(MsgService.class).sendMessage(msg, true)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogHelper.i("发送文字消息成功");
                        messageList.add(msg);
                        adapter.notifyDataSetChanged();
                        try {
                            activityChatRoomChatRecycler.smoothScrollToPosition(messageList.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The input is cleared only on success, so the text stays in place after a
                        // failed send.
                        activityChatRoomBottomEtContent.setText("");
                    }

                    @Override
                    public void onFailed(int i) {
                        LogHelper.i("发送消息失败");
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    /**
     * Most AVChatStateObserver callbacks are empty; of the ones with behavior, only onUserJoined
     * and onCallEstablished change the UI.
     */
    @Override
    public void onTakeSnapshotResult(String s, boolean b, String s1) {

    }

    @Override
    public void onConnectionTypeChanged(int i) {

    }

    @Override
    public void onAVRecordingCompletion(String s, String s1) {

    }

    @Override
    public void onAudioRecordingCompletion(String s) {

    }

    @Override
    public void onLowStorageSpaceWarning(long l) {

    }

    @Override
    public void onFirstVideoFrameAvailable(String s) {

    }

    @Override
    public void onVideoFpsReported(String s, int i) {

    }

    @Override
    public boolean onVideoFrameFilter(AVChatVideoFrame avChatVideoFrame, boolean b) {
        return false;
    }

    @Override
    public void onJoinedChannel(int i, String s, String s1) {

    }

    @Override
    public void onLeaveChannel() {

    }

    @Override
    public void onUserJoined(String account) {
        // Binds the joining account's video to the large render and moves that render into the
        // full-screen panel.
        AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender, false, 2);
        addIntoLargeSizePreviewLayout(activityChatRoomLayoutVideolarge, largeRender);
    }

    @Override
    public void onUserLeave(String s, int i) {

    }

    @Override
    public void onProtocolIncompatible(int i) {

    }

    @Override
    public void onDisconnectServer() {

    }

    @Override
    public void onNetworkQuality(String s, int i, AVChatNetworkStats avChatNetworkStats) {

    }

    @Override
    public void onCallEstablished() {
        LogHelper.i("onCallEstablished");
        // Repeats the local-preview setup and resets the call timer once the call is connected.
        AVChatManager.getInstance().setupLocalVideoRender(smallRender, false, 2);
        addIntoSmallSizePreviewLayout(activityChatRoomLayoutVideoSmall, smallRender);
        try {
            activityChatRoomTvChronometer.setBase(SystemClock.elapsedRealtime());//计时器清零
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeviceEvent(int i, String s) {

    }

    @Override
    public void onFirstVideoFrameRendered(String s) {

    }

    @Override
    public void onVideoFrameResolutionChanged(String s, int i, int i1, int i2) {

    }

    @Override
    public boolean onAudioFrameFilter(AVChatAudioFrame avChatAudioFrame) {
        return false;
    }

    @Override
    public void onAudioDeviceChanged(int i) {

    }

    @Override
    public void onReportSpeaker(Map<String, Integer> map, int i) {

    }

    @Override
    public void onAudioMixingEvent(int i) {

    }

    @Override
    public void onSessionStats(AVChatSessionStats avChatSessionStats) {

    }

    @Override
    public void onLiveEvent(int i) {

    }

    /**
     * ************************************* 语音录制回调 **********************************
     */
    private boolean touched = false; // 是否按着
    /**
     * Tracks whether the tip currently shows the cancel state; cancelAudioRecord compares against
     * it.
     */
    private boolean cancelled = false; // 是否手指上滑取消位置
    /**
     * Set by onRecordStart and cleared by onEndAudioRecord; it gates tip updates and the failure
     * toast.
     */
    private boolean started = false; // 是否已经开始录音状态

    @Override
    public void onRecordReady() {

    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {
        // started is set even when the finger has already been lifted; the recording UI appears
        // only while touched is still true.
        started = true;
        if (touched) {
            activityChatRoomTvSpeak.setText("松开  结束");
            updateTimerTip(false);
            playAudioRecordAnim();
        }
    }

    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // The recorder reports the length in milliseconds, and it is passed to the message as is.
        final IMMessage audioMessage = MessageBuilder.createAudioMessage(
                net_ease_id, // 聊天对象的 ID，如果是单聊，为用户帐号，如果是群聊，为群组 ID
                SessionTypeEnum.P2P, // 聊天类型，单聊或群组
                audioFile,              // 音频文件对象
                audioLength                // 音频长度，毫秒为单位
        );
        NIMClient.getService(MsgService.class).sendMessage(audioMessage, true)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        LogHelper.i("录音发送 isSuccesss:");
                        // The message joins the list only after sending succeeds; a failure is
                        // only logged.
                        messageList.add(audioMessage);
                        adapter.notifyDataSetChanged();
                        try {
                            activityChatRoomChatRecycler.smoothScrollToPosition(messageList.size());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailed(int i) {
                        LogHelper.i(" 录音发送 onFailed:");
                    }

                    @Override
                    public void onException(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onRecordFail() {
        // A failure before recording started shows no toast.
        if (started) {
            ToastUtil.show(this, "录音失败，请重试");
        }
    }

    @Override
    public void onRecordCancel() {

    }

    @Override
    public void onRecordReachedMaxTime(final int maxTime) {
        // Only the timer display stops and a toast appears; the UP handler still calls
        // completeRecord for the recording.
        stopAudioRecordAnim();
        ToastUtil.show(this, "录音达到最大时间，是否发送？");
    }


    private void onMessageStatusChange(IMMessage message) {
        try {
            // The shown copy is found by uuid; messages not in the list are ignored.
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < messageList.size()) {
                IMMessage item = messageList.get(index);
                item.setStatus(message.getStatus());
                item.setAttachStatus(message.getAttachStatus());
                // Attachments are replaced only for AV-chat and audio messages; other messages
                // only get the two status fields copied.
                if (item.getAttachment() instanceof AVChatAttachment
                        || item.getAttachment() instanceof AudioAttachment) {
                    item.setAttachment(message.getAttachment());
                }
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshViewHolderByIndex(final int index) {
        // Posts the notify to the UI thread for callers on other threads; negative indices are
        // ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (index >= 0) {
                    adapter.notifyItemChanged(index);
                }
            }
        });
    }

    private int getItemIndex(String uuid) {
        // Linear scan that returns the first matching uuid, or -1 when none matches; loadMessage
        // uses it to skip duplicates.
        for (int i = 0; i < messageList.size(); i++) {
            IMMessage message = messageList.get(i);
            if (TextUtils.equals(message.getUuid(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares time directly with startTime and endTime, without the ×1000 scaling the message
     * filters use, so time has to be in the same unit as those fields. Example: startTime 100 and
     * endTime 200 give true for 150 and false for 200. With endTime 0, any time above startTime
     * passes.
     */
    public boolean isRightNews(long time) {
        LogHelper.i("会诊室开始时间:" + startTime + ",结束时间:" + endTime + ",," + time);
        if (endTime != 0) {
            return time > startTime && time < endTime;

        } else {
            return time > startTime;
        }

    }
}

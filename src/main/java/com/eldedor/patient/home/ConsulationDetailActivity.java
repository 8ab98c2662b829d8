/*
 * Shows one doctor's profile, fetched from the server by the id in the launching intent, and lets
 * the user share it or start a request with a medical record. Setup fills the title bar and makes
 * the status bar transparent. iniViews then calls initData, which posts the id and, on a code-200
 * reply, fills the views and stores the doctor fields. Those stored fields are read later: onClick
 * passes uid, name and video price to the record screens, and showShareDialog builds the share
 * card from name, title, goods, picture and share URL. One onClick serves both the activity's
 * buttons and the record dialog's views, because initDialog registers this activity as their
 * listener.
 */
package com.eldedor.patient.home;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.eldedor.patient.LoginActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.ModelConsulationDoctorDetail;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.view.ShareDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class ConsulationDetailActivity extends BaseActivity {
    private static final String TAG = ConsulationDetailActivity.class.getSimpleName();

    @BindView(R.id.title_center_tv_activity)
    TextView titleCenterTvActivity;
    @BindView(R.id.activity_consulation_detail_top_info_tv_name)
    TextView activityConsulationDetailTopInfoTvName;
    @BindView(R.id.activity_consulation_detail_top_info_tv_title)
    TextView activityConsulationDetailTopInfoTvTitle;
    @BindView(R.id.activity_consulation_detail_top_info_tv_keshi)
    TextView activityConsulationDetailTopInfoTvKeshi;
    @BindView(R.id.activity_consulation_detail_top_info_tv_hospital)
    TextView activityConsulationDetailTopInfoTvHospital;
    @BindView(R.id.activity_consulation_detail_tv_goods)
    TextView activityConsulationDetailTvGoods;
    @BindView(R.id.activity_consulation_detail_tv_jianjie)
    TextView activityConsulationDetailTvJianjie;
    @BindView(R.id.activity_consulation_detail_tv_submit_huizhen)
    TextView activityConsulationDetailTvSubmitHuizhen;
    @BindView(R.id.activity_consulation_detail_tv_price)
    TextView activityConsulationDetailTvPrice;
    @BindView(R.id.activity_consulation_detail_img_doctor)
    ImageView activityConsulationDetailImgDoctor;
    /**
     * Recreated on each submit click by initDialog; the dialog's choices and close image dismiss
     * it through this field.
     */
    private Dialog dialog;
    private ShareDialog dialogShare;

    /**
     * Stored doctor data; each stays null until a response with code 200 arrives, and every later
     * such response overwrites it.
     */
    private String uid;
    private String doctorName;
    private String doctorTitle;
    private String doctorGoods;
    private String doctorPic;
    private String doctorVideoPrice;
    private String shareUrl;

    RelativeLayout layoutAppTitlebarActivity;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_consulation_detail);

        layoutAppTitlebarActivity = (RelativeLayout) findViewById(R.id.layout_app_titlebar_activity);
        Log.i(TAG, "ss:" + layoutAppTitlebarActivity.toString());
        setLeftImg(R.mipmap.icon_app_back_white);
        setRightImg(R.mipmap.icon_share);

        // Draw the content behind a transparent status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The submit view is the only bound view given a click listener here; its clicks arrive in
        // onClick below.
        setOnclick(activityConsulationDetailTvSubmitHuizhen);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // Uses the title bar found in setContentView, so this must run after it.
        layoutAppTitlebarActivity.setBackgroundResource(R.drawable.consulation_detail_back);
        initData();
    }

    private void initData() {
        // Both extras come from the launching intent; the name only feeds the title, and the id is
        // what gets sent to the server.
        String doctorid = getIntent().getStringExtra("doctorid");
        String doctorname = getIntent().getStringExtra("doctorname");
        titleCenterTvActivity.setTextColor(Color.WHITE);
        // For a doctorname of "A" the title reads "A专家主页".
        setCenterTitle(doctorname + "专家主页");
        getDoctorInfo(doctorid);
    }

    private void getDoctorInfo(String doctorid) {
        Map<String, String> map = new HashMap<>();
        // The server takes the doctor id under the key uid.
        map.put("uid", doctorid);
        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Expert&a=group_details", map, new SpotsCallBack<ModelConsulationDoctorDetail>(this) {
            @Override
            public void onSuccess(Response response, ModelConsulationDoctorDetail model) {
                Log.i(TAG, TAG + "suc::" + response);
                // Only code 200 changes anything. Any other code, or onError (which shows the
                // failure), leaves every stored field null.
                if (model.code == 200) {

                    Log.i(TAG, "pic 的值为 " + model.data.pic);
                    // An empty or null picture path skips loading, leaving the image view as the
                    // layout defines it.
                    if (!TextUtils.isEmpty(model.data.pic)) {
                        CommonUtil.getInstance().loadPicture(ConsulationDetailActivity.this, model.data.pic, activityConsulationDetailImgDoctor, 3);
                    }
                    // Any exception while filling the views is printed and swallowed; because the
                    // field assignments below sit outside the try, the doctor data is still stored
                    // and sharing and record requests can use it.
                    try {
                        activityConsulationDetailTopInfoTvName.setText(model.data.name);
                        activityConsulationDetailTopInfoTvKeshi.setText(model.data.department);
                        activityConsulationDetailTopInfoTvHospital.setText(model.data.hospitalname);
                        // A title that judgeStrIsNull rejects hides the view instead of showing
                        // empty text.
                        if (CommonUtil.getInstance().judgeStrIsNull(model.data.title)) {
                            activityConsulationDetailTopInfoTvTitle.setVisibility(View.GONE);
                        } else {
                            activityConsulationDetailTopInfoTvTitle.setText(model.data.title);
                        }
                        // For a consultationprice of "300" the label reads "会诊价: ￥300".
                        activityConsulationDetailTvPrice.setText("会诊价: ￥" + model.data.consultationprice);
                        // good and content are rendered as HTML, so markup in the server text
                        // becomes styled text.
                        activityConsulationDetailTvGoods.setText(Html.fromHtml(model.data.good));
                        activityConsulationDetailTvJianjie.setText(Html.fromHtml(model.data.content));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    uid = model.data.uid;
                    doctorName = model.data.name;
                    doctorGoods = model.data.good;
                    doctorTitle = model.data.title;
                    doctorPic = model.data.pic;
                    shareUrl = model.data.share_url;
                    doctorVideoPrice = model.data.consultationprice;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, TAG + "err::" + response);
                // Shows the response's status message to the user.
                ToastUtil.show(ConsulationDetailActivity.this, response.message());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The title-bar ids are matched by id only; the left one closes the screen and the
            // right one opens sharing.
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.title_right_layout:
                showShareDialog();
                break;
            case R.id.activity_consulation_detail_tv_submit_huizhen:
                // A user who is not logged in is sent to the login screen instead of seeing the
                // dialog; the same check repeats for each dialog choice.
                if (CommonUtil.getInstance().isLogin()) {
                    initDialog();
                } else {
                    startsActivity(LoginActivity.class);
                }
                break;
            // Reached only through the dialog built in initDialog, so dialog is set whenever this
            // case runs.
            case R.id.dialog_consulation_layout_addrecord:
                if (CommonUtil.getInstance().isLogin()) {
                    // The record-add screen receives its arguments in a bundle under the extra key
                    // "wenzhenbundle"; uid and doctorVideoPrice are whatever the last successful
                    // load stored.
                    Intent intent = new Intent(this, RecordAddActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("type", true);
                    bundle.putBoolean("ishuizhen", true);
                    bundle.putString("doctorid", uid);
                    bundle.putString("isBaodao", "feibaodao");
                    bundle.putString("doctorname", doctorName);
                    bundle.putString("doctorPhotoPrice", "");
                    bundle.putString("doctorVideoPrice", doctorVideoPrice);
                    intent.putExtra("wenzhenbundle", bundle);
                    startActivity(intent);
                    // The dialog is dismissed after the new screen is started, so returning lands
                    // on the plain profile.
                    dialog.dismiss();
                } else {
                    startsActivity(LoginActivity.class);
                }
                break;

            case R.id.dialog_consulation_layout_pickrecord:
                if (CommonUtil.getInstance().isLogin()) {
                    // The record-select screen uses a different extra key, "bundleSel", and adds
                    // type2 "2"; the other values mirror the add path.
                    Intent intentSel = new Intent(this, RecordSelectActivity.class);
                    Bundle bundleSel = new Bundle();
                    bundleSel.putString("doctorid", uid);
                    bundleSel.putBoolean("ishuizhen", true);
                    bundleSel.putBoolean("type", true);
                    bundleSel.putString("type2", "2");
                    bundleSel.putString("doctorname", doctorName);
                    bundleSel.putString("doctorPhotoPrice", "");
                    bundleSel.putString("doctorVideoPrice", doctorVideoPrice);
                    intentSel.putExtra("bundleSel", bundleSel);
                    startActivity(intentSel);
                    dialog.dismiss();
                } else {
                    startsActivity(LoginActivity.class);
                }
                break;
            // This image is one of the three ways out, because the dialog ignores back presses and
            // outside touches.
            case R.id.img_dialog_consulation_del:
                dialog.dismiss();
                break;
        }
    }

    private void showShareDialog() {
        // A fresh ShareDialog is made per click, and the share card is built from the stored
        // fields as they are at that moment.
        dialogShare = new ShareDialog();
        dialogShare.showDialog(this);

        Log.i(TAG, "url::: banner detail " + doctorName + "," + doctorTitle + "," + doctorPic + "," + doctorGoods + "," + shareUrl);

        UMImage thumb;
        // Without a picture URL, the app logo resource is used as the thumbnail.
        if (CommonUtil.getInstance().judgeStrIsNull(doctorPic)) {
            thumb = new UMImage(this, R.mipmap.icon_login_logo);
        } else {
            thumb = new UMImage(this, doctorPic);
        }
        // Example: doctorName "A" and doctorTitle "B" give the title "A-B", and doctorGoods "X"
        // gives the description "擅长:X".
        final String title = doctorName + "-" + doctorTitle;
        final String content = "擅长:" + doctorGoods;
        final UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(title);
        umWeb.setThumb(thumb);
        umWeb.setDescription(content);
        // The three handlers differ only in the SHARE_MEDIA target (QQ, WEIXIN_CIRCLE and WEIXIN);
        // each shares the same umWeb.
        dialogShare.setQqfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(ConsulationDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
                // The share is started before the dismiss, and a failing dismiss is only printed,
                // leaving the started share untouched.
                try {
                    dialogShare.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogShare.setWechatClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(ConsulationDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
                try {
                    dialogShare.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialogShare.setWefriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(ConsulationDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(umShareListener)
                        .share();
                try {
                    dialogShare.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    private void initDialog() {
        dialog = new Dialog(this, R.style.mystyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_consulation_dialog, null);
        dialog.setContentView(view);
        // Neither back nor an outside touch closes it; only the three views wired below, which all
        // route to onClick, can.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout_dialog_addrecord = (LinearLayout) view.findViewById(R.id.dialog_consulation_layout_addrecord);
        LinearLayout layout_dialog_pickrecord = (LinearLayout) view.findViewById(R.id.dialog_consulation_layout_pickrecord);
        ImageView ivdel = (ImageView) view.findViewById(R.id.img_dialog_consulation_del);

        layout_dialog_addrecord.setOnClickListener(this);
        layout_dialog_pickrecord.setOnClickListener(this);
        ivdel.setOnClickListener(this);

        // Sizes the dialog window to its content in both directions before showing it.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to UMShareAPI so the share SDK can complete flows it launched
        // from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shared by all three share actions; it only logs start, success, failure and cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享开始");

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享取消");
        }
    };
}

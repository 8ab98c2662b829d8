/*
 * Shows one doctor's profile, chosen by the "uid" intent extra, and lets a patient start a photo
 * or video consultation, report to the doctor, or share the profile. iniViews sends two POST
 * requests, one for the doctor's details and one for evaluations, and then builds the RecyclerView
 * adapter over the lists field that the evaluation callback fills. The details callback stores the
 * name, prices and share data in fields. Later clicks copy those fields into Bundles for
 * RecordAddActivity and RecordSelectActivity. Title-bar clicks, page clicks and several dialog
 * children all go through onClick, which uses the dialog and isVideo fields set by the dialog
 * opened last.
 */
package com.eldedor.patient.home;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.eldedor.patient.LoginActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.model.ModelDoctorDetail;
import com.eldedor.patient.model.ModelEvaluateList;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.FullyLinearLayoutManager;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.view.ShareDialog;
import com.eldedor.patient.widget.GlideCircleTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * The activity is itself the click listener for the views passed to setOnclick and for dialog
 * children registered with this, so onClick has to handle their ids as well as the title-bar ids.
 */
public class DoctorDetailActivity extends BaseActivity{
    @BindView(R.id.doctordetail_layout_switch)
    LinearLayout doctordetailLayoutSwitch;

    /**
     * True means the next tap on doctordetailLayoutSwitch expands the introduction. Each tap flips
     * it, so the first tap expands and the second collapses back to two lines.
     */
    boolean isSwitch = true;
    /**
     * Both initDialogBaodao and initDialog assign this field. The dismiss calls in onClick
     * therefore close whichever dialog was built last.
     */
    private Dialog dialog;

    @BindView(R.id.doctordetail_name)
    TextView doctordetailName;
    @BindView(R.id.doctordetail_hospital)
    TextView doctordetailHospital;
    @BindView(R.id.doctordetail_zhicheng)
    TextView doctordetailZhicheng;
    @BindView(R.id.doctordetail_good)
    TextView doctordetailGood;
    @BindView(R.id.doctordetail_tv_jianjie)
    TextView doctordetailTvJianjie;
    @BindView(R.id.doctordetail_patients_report)
    TextView doctordetailPatientsReport;
    @BindView(R.id.doctordetail_huizhen_photo_layout)
    RelativeLayout doctordetailHuizhenPhotoLayout;
    @BindView(R.id.doctordetail_huizhen_video_layout)
    RelativeLayout doctordetailHuizhenVideoLayout;
    @BindView(R.id.doctordetail_huizhen_photo_price)
    TextView doctordetailHuizhenPhotoPrice;
    @BindView(R.id.doctordetail_huizhen_video_price)
    TextView doctordetailHuizhenVideoPrice;
    @BindView(R.id.doctordetail_header_img)
    ImageView doctordetailHeaderImg;
    @BindView(R.id.doctordetail_keshi)
    TextView doctordetailKeshi;
    @BindView(R.id.doctordetail_recycler)
    RecyclerView doctordetailRecycler;
    @BindView(R.id.doctordetail_evaluation_num)
    TextView doctordetailEvaluationNum;
    /**
     * These stay null until the details request succeeds and initLayout fills them. A consultation
     * opened before that sends null name and prices in its Bundle.
     */
    private String doctorName, doctorPhotoPrice, doctorVideoPrice;

    //判断图文还是视频咨询 true--视频，false图文
    private boolean isVideo = false;

    /**
     * Backing list handed to the adapter in initRecycler. The evaluation callback appends to this
     * same instance, so it must not be replaced after initRecycler runs.
     */
    private List<ModelEvaluateList.DataBeanX.DataBean> lists;
    private com.eldedor.patient.adapter.DoctorDetailEvaluateAdapter adapter;
    @BindView(R.id.activity_doctor_detail_tv_null)
    TextView activityDoctorDetailTvNull;
    @BindView(R.id.doctordetail_switch_img)
    ImageView doctordetailSwitchImg;
    @BindView(R.id.doctordetail_switch_tv)
    TextView doctordetailSwitchTv;

    /**
     * Doctor id read from the intent in initData. It is sent as the request parameter and passed
     * on as "doctorid" in every record Bundle.
     */
    String uid;

    private PopupWindow popupWindow;

    //分享所需变量
    private ShareDialog dialogShare;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_detail);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("专家详情");
        // The share icon sits in the title bar's right slot, and onClick opens the share dialog
        // when title_right_layout is tapped.
        setRightImg(R.mipmap.icon_fenxiang);

        CommonUtil.getInstance().setStatus(this);
        BaseApplication.addTempActivity(this);
    }

    private void initData() {
        lists = new ArrayList<>();
        uid = getIntent().getStringExtra("uid");

        // Both requests reuse this single map, whose only key is "uid".
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // The view updates only when the server returns code 200; any other code shows the
        // server's message as a toast.
        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Expert&a=expert_details", map, new SpotsCallBack<ModelDoctorDetail>(this) {
            @Override
            public void onSuccess(Response response, ModelDoctorDetail modelDoctorDetail) {
                LogHelper.i("response==" + response + "," + modelDoctorDetail.message + "," + (modelDoctorDetail.data == null ? null : modelDoctorDetail.data.name));
                if (modelDoctorDetail.code == 200) {
                    //完成界面更新
                    initLayout(modelDoctorDetail);
                } else {
                    ToastUtil.show(DoctorDetailActivity.this, modelDoctorDetail.message);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(DoctorDetailActivity.this, response.message());
            }
        });

        LogHelper.i("uid" + uid);
        // The evaluation callback fills lists and notifies adapter. It depends on initRecycler,
        // which iniViews calls right after initData, having created the adapter first.
        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Expert&a=evaluate_list", map, new SpotsCallBack<ModelEvaluateList>(this) {
            @Override
            public void onSuccess(Response response, ModelEvaluateList modelEvaluateList) {
                LogHelper.i("evaluation==" + response);
                if (modelEvaluateList.code == 200) {

                    // An empty page hides the list and shows the empty-state text, with the count
                    // forced to "( 0 )".
                    if (modelEvaluateList.data.data.size() == 0) {
                        doctordetailRecycler.setVisibility(View.GONE);
                        activityDoctorDetailTvNull.setVisibility(View.VISIBLE);
                        doctordetailEvaluationNum.setText("( 0 )");
                    } else {
                        doctordetailRecycler.setVisibility(View.VISIBLE);
                        activityDoctorDetailTvNull.setVisibility(View.GONE);

                        // Items are appended without clearing lists, which is correct only because
                        // initData runs once per activity instance.
                        for (int i = 0; i < modelEvaluateList.data.data.size(); i++) {
                            lists.add(modelEvaluateList.data.data.get(i));
                        }
                        // The count shown comes from the server's num field, not from
                        // lists.size(). For example, num 37 with 10 items on this page displays
                        // "(37)".
                        doctordetailEvaluationNum.setText("(" + modelEvaluateList.data.num + ")");
                        adapter.notifyDataSetChanged();
                        LogHelper.i("evaluation--success" + lists + "," + lists.size());
                    }


                } else {
                    // A non-200 reply is shown the same way as an empty page.
                    doctordetailEvaluationNum.setText("( 0 )");
                    doctordetailRecycler.setVisibility(View.GONE);
                    activityDoctorDetailTvNull.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On failure the error is only logged, and the list and count keep whatever state
                // the layout started with.
                LogHelper.i("evaluation--error" + response + "," + response.message());

            }
        });
    }

    private void initRecycler() {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        doctordetailRecycler.setLayoutManager(layoutManager);
        adapter = new com.eldedor.patient.adapter.DoctorDetailEvaluateAdapter(this, R.layout.item_layout_evaluation, lists);
        doctordetailRecycler.setAdapter(adapter);
        doctordetailRecycler.setFocusable(false);
    }

    /**
     * Share data filled by initLayout and read by showShareDialog. They remain null if sharing is
     * opened before the details arrive.
     */
    private String doctorTitle, doctorGoods, doctorPic, shareUrl;


    private void initLayout(ModelDoctorDetail modelDoctorDetail) {
        if (modelDoctorDetail != null) {
            doctorName = modelDoctorDetail.data.name;
            doctorPhotoPrice = modelDoctorDetail.data.photoprice;
            doctorVideoPrice = modelDoctorDetail.data.videoprice;
            doctorPic = modelDoctorDetail.data.pic;
            doctorTitle = modelDoctorDetail.data.title;
            // Html.fromHtml strips the markup, and String.valueOf keeps only the text. This plain
            // form is used as the share description.
            doctorGoods = String.valueOf(Html.fromHtml(modelDoctorDetail.data.good));
            shareUrl = modelDoctorDetail.data.share_url;

            // The avatar is cropped to a circle, with a placeholder while loading and a default
            // avatar if loading fails.
            Glide.with(this).load(modelDoctorDetail.data.pic)
                    .error(R.mipmap.icon_touxiang_moren)
                    .placeholder(R.mipmap.icon_img_zhanwei_all)
                    .transform(new GlideCircleTransform(this))
                    .into(doctordetailHeaderImg);
            doctordetailName.setText(modelDoctorDetail.data.name);
            // The title and department views are hidden, not left blank, when judgeStrIsNull
            // reports the value as absent.
            if (CommonUtil.getInstance().judgeStrIsNull(modelDoctorDetail.data.title)) {
                doctordetailZhicheng.setVisibility(View.GONE);
            } else {
                doctordetailZhicheng.setText(modelDoctorDetail.data.title);
            }

            if (!CommonUtil.getInstance().judgeStrIsNull(modelDoctorDetail.data.department)) {
                doctordetailKeshi.setText(modelDoctorDetail.data.department);
            } else {
                doctordetailKeshi.setVisibility(View.GONE);
            }

            doctordetailHospital.setText(modelDoctorDetail.data.hospitalname);
            doctordetailGood.setText(Html.fromHtml(modelDoctorDetail.data.good));

            if (TextUtils.isEmpty(modelDoctorDetail.data.content)) {
                doctordetailTvJianjie.setText("该医生暂无简介");
            } else {
                // Joining the Spanned result onto a String keeps only its text and drops any
                // formatting spans.
                doctordetailTvJianjie.setText("简介:" + Html.fromHtml(modelDoctorDetail.data.content));
            }

            // "未开通" (not activated) is the server's sign that this consultation type is off. It is
            // displayed in the disabled colour. Any other value is shown as a price, so "50"
            // becomes "￥50/次".
            if (modelDoctorDetail.data.photoprice.equals("未开通")) {
                doctordetailHuizhenPhotoPrice.setText("未开通");
                doctordetailHuizhenPhotoPrice.setTextColor(getResources().getColor(R.color.color_text_no));
                // A view holds only one click listener, so this toast listener replaces whatever
                // listener the layout had at this point. A later setOnclick on this layout would
                // replace it in turn.
                doctordetailHuizhenPhotoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show(DoctorDetailActivity.this, "该医生尚未开通图文问诊");
                    }
                });
            } else {
                doctordetailHuizhenPhotoPrice.setText("￥" + modelDoctorDetail.data.photoprice + "/次");
            }
            // Same check as the photo price, applied to video consultation.
            if (modelDoctorDetail.data.videoprice.equals("未开通")) {
                doctordetailHuizhenVideoPrice.setText("未开通");
                doctordetailHuizhenVideoPrice.setTextColor(getResources().getColor(R.color.color_text_no));
                doctordetailHuizhenVideoLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtil.show(DoctorDetailActivity.this, "该医生尚未开通视频问诊");
                    }
                });
            } else {
                doctordetailHuizhenVideoPrice.setText("￥" + modelDoctorDetail.data.videoprice + "/次");
            }
        }
    }

    @Override
    protected void iniViews() {
        // initData runs before initRecycler. Its callbacks only arrive once the requests complete,
        // by which time the adapter exists.
        super.iniViews();
        initData();
        initRecycler();
    }

    @Override
    protected void initListeners() {
        // The switch, the report button and both consultation layouts all go to this activity's
        // onClick.
        setOnclick(doctordetailLayoutSwitch, doctordetailPatientsReport,
                doctordetailHuizhenPhotoLayout, doctordetailHuizhenVideoLayout);
        super.initListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs first for every id, and this switch then adds page-specific handling.
        switch (v.getId()) {
            case R.id.title_right_layout:
                //分享
                showShareDialog();

                break;
            case R.id.doctordetail_layout_switch:
                if (isSwitch) {
                    // Same as isSwitch = !isSwitch.
                    isSwitch = isSwitch ? false : true;
                    // A limit of 1000 lines is used as "show the whole introduction".
                    doctordetailTvJianjie.setMaxLines(1000);
                    doctordetailSwitchImg.setImageResource(R.mipmap.icon_jianjie_off);
                    doctordetailSwitchTv.setText("收起");

                } else {
                    isSwitch = isSwitch ? false : true;
                    doctordetailTvJianjie.setMaxLines(2);
                    doctordetailSwitchImg.setImageResource(R.mipmap.icon_jianjie_open);
                    doctordetailSwitchTv.setText("查看更多");
                }
                break;
            case R.id.doctordetail_patients_report:
                //患者报到
                if (CommonUtil.getInstance().isLogin()) {
                    initDialogBaodao();
                } else {
                    startsActivity(LoginActivity.class);
                }
                break;
            case R.id.doctordetail_huizhen_photo_layout:
                //图文问诊
                if (CommonUtil.getInstance().isLogin()) {
                    initDialog("photo");
                } else {
                    startsActivity(LoginActivity.class);
                }
                break;
            case R.id.doctordetail_huizhen_video_layout:
                //视频问诊
                if (CommonUtil.getInstance().isLogin()) {
                    initDialog("video");
                } else {
                    startsActivity(LoginActivity.class);
                }
                break;
            // Reached only from the report dialog's pick button. Here "type2" is "0", while the
            // consultation path uses "1", and no "type" flag, name or prices are sent.
            case R.id.dialog_baodaorecord_layout_pickrecord:
                //挑选病历--报到
                Intent intentSel1 = new Intent(this, RecordSelectActivity.class);
                Bundle bundleSel1 = new Bundle();
                bundleSel1.putString("doctorid", uid);
                bundleSel1.putString("type2", "0");
                intentSel1.putExtra("bundleSel", bundleSel1);
                startActivity(intentSel1);
                dialog.dismiss();
                break;
            // Reached from the consultation dialog. isBaodao is "feibaodao" here, against "baodao"
            // in the report dialog, and the doctor name and both prices come from the fields set
            // by initLayout.
            case R.id.dialog_patientrecord_layout_addrecord:
                //添加病历----非报到
                Intent intent = new Intent(this, RecordAddActivity.class);
                Bundle bundle = new Bundle();
                // isVideo was set by initDialog: true for video, false for photo.
                // RecordAddActivity reads it under "type".
                bundle.putBoolean("type", isVideo);
                bundle.putString("doctorid", uid);
                bundle.putString("isBaodao", "feibaodao");
                bundle.putString("doctorname", doctorName);
                bundle.putString("doctorPhotoPrice", doctorPhotoPrice);
                bundle.putString("doctorVideoPrice", doctorVideoPrice);
                intent.putExtra("wenzhenbundle", bundle);
                startActivity(intent);
                dialog.dismiss();
                break;
            // Consultation-dialog counterpart of the report pick: it uses "type2" "1" and also
            // passes the isVideo flag, name and prices.
            case R.id.dialog_patientrecord_layout_pickrecord:
                //挑选病历
                Intent intentSel = new Intent(this, RecordSelectActivity.class);
                Bundle bundleSel = new Bundle();
                bundleSel.putString("doctorid", uid);
                bundleSel.putBoolean("type", isVideo);
                bundleSel.putString("type2", "1");
                bundleSel.putString("doctorname", doctorName);
                bundleSel.putString("doctorPhotoPrice", doctorPhotoPrice);
                bundleSel.putString("doctorVideoPrice", doctorVideoPrice);
                intentSel.putExtra("bundleSel", bundleSel);
                startActivity(intentSel);
                dialog.dismiss();
                break;
            // Close icon of the consultation dialog; the report dialog's close icon has its own
            // listener.
            case R.id.img_dialog_patientrecord_del:
                //删除dialog
                dialog.dismiss();
                break;
            // Back arrow in the title bar finishes the activity.
            case R.id.title_left_layout:
                finish();
                break;
            default:
                break;
        }
    }

    private void showShareDialog() {

        // A new ShareDialog is created on every tap.
        dialogShare = new ShareDialog();
        dialogShare.showDialog(this);

        //友盟社会化分享
            /*创建自定义分享面板*/
        LogHelper.i("url::: banner detail " +doctorName+","+doctorTitle+","+doctorPic+","+doctorGoods+","+shareUrl);
        UMImage thumb;
        // Falls back to the bundled logo as the thumbnail when judgeStrIsNull reports no doctor
        // picture URL.
        if (CommonUtil.getInstance().judgeStrIsNull(doctorPic)) {
            thumb = new UMImage(this, R.mipmap.icon_login_logo);
        } else {
            thumb = new UMImage(this, doctorPic);
        }
        // Name and title are joined with a hyphen, so "A" and "B" give "A-B". A null title turns
        // into the text "null" through string concatenation.
        String accountname = doctorName+"-"+doctorTitle;
        //友盟分享描述
        String accountdescription = "擅长:" + doctorGoods;
        //图文分享类
        final UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(accountname);
        umWeb.setThumb(thumb);
        umWeb.setDescription(accountdescription);
        // Each of the three buttons builds a ShareAction for its own SHARE_MEDIA constant, with
        // the same umWeb and umShareListener, and then closes the share dialog. An exception from
        // dismiss is only printed, so it cannot stop the share already started.
        dialogShare.setQqfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  分享到QQ好友等
                new ShareAction(DoctorDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(umShareListener).share();
                try {
                    dialogShare.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // SHARE_MEDIA.WEIXIN_CIRCLE target; otherwise identical to the other two buttons.
        dialogShare.setWechatClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  分享到微信朋友圈
                new ShareAction(DoctorDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(umShareListener).share();
                try {
                    dialogShare.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // SHARE_MEDIA.WEIXIN target; otherwise identical to the other two buttons.
        dialogShare.setWefriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //  分享到微信好友等
                new ShareAction(DoctorDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(umShareListener).share();
                try {
                    dialogShare.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    //弹出对话框---报到
    private void initDialogBaodao() {
        // The add-record button and the close icon get their own listeners here. The pick-record
        // button goes through the activity's onClick.
        dialog = new Dialog(this, R.style.mystyle);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_patientbaodao_dialog, null);
        LinearLayout layout_dialog_addrecord = (LinearLayout) view.findViewById(R.id.dialog_baodaotrecord_layout_addrecord);
        LinearLayout layout_dialog_pickrecord = (LinearLayout) view.findViewById(R.id.dialog_baodaorecord_layout_pickrecord);
        ImageView ivdel = (ImageView) view.findViewById(R.id.dialog_baodaorecord_img_del);
        ivdel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Adds a record for a report. It always sets "type" to true and "isBaodao" to "baodao",
        // and it sends only the doctor id, not the name or prices.
        layout_dialog_addrecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //添加患者报到病历信息
                Intent intent = new Intent(DoctorDetailActivity.this, RecordAddActivity.class);
                Bundle bundle = new Bundle();
                // RecordAddActivity reads this flag under "type", as in the consultation path.
                bundle.putBoolean("type", true);
                bundle.putString("isBaodao", "baodao");
                bundle.putString("doctorid", uid);
                intent.putExtra("wenzhenbundle", bundle);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        layout_dialog_pickrecord.setOnClickListener(this);

        dialog.setContentView(view);
        // With both cancel options off, neither the back key nor a tap outside closes the dialog.
        // Only the close icon or a choice does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Sizing the window to WRAP_CONTENT on both axes makes the dialog match the inflated
        // layout.
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wl);
        dialog.show();
    }

    //弹出对话框--图文问诊和视频问诊
    private void initDialog(String type) {
        // isVideo is set from type and later read by onClick. Any type other than "photo" or
        // "video" leaves the earlier value in place.
        dialog = new Dialog(this, R.style.mystyle);
        if (type.equals("photo")) {
            isVideo = false;
        } else if (type.equals("video")) {
            isVideo = true;
        }
        LogHelper.i("isphoto--?" + isVideo);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_patientrecord_dialog, null);//view其实就是用layoutinfalater填充出来的上面的xml文件
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        LinearLayout layout_dialog_addrecord = (LinearLayout) view.findViewById(R.id.dialog_patientrecord_layout_addrecord);
        LinearLayout layout_dialog_pickrecord = (LinearLayout) view.findViewById(R.id.dialog_patientrecord_layout_pickrecord);
        ImageView ivdel = (ImageView) view.findViewById(R.id.img_dialog_patientrecord_del);

        // All three children route to onClick, which tells them apart by view id.
        layout_dialog_addrecord.setOnClickListener(this);
        layout_dialog_pickrecord.setOnClickListener(this);
        ivdel.setOnClickListener(this);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(wl);
        dialog.show();
    }

    //改变窗口透明度
    public void setBackgroundAlpha(float v) {
        // Sets the whole window's opacity, from 0 for transparent to 1 for opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        getWindow().setAttributes(lp);
    }



    /**
     * Every callback only logs its stage, so success, failure or cancellation does not change the
     * screen.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            //分享开始的回调
            LogHelper.i("分享开始");

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogHelper.i("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogHelper.i("分享失败");


        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogHelper.i("分享取消");

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI, which the ShareAction calls above rely on to
        // report outcomes to umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

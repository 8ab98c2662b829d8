/*
 * Shows one medical case record fetched from a server and, when a consultation type is supplied,
 * lets the user choose a consultation time and move on to payment. iniViews reads the case id,
 * doctor data and mode flags from the launching Intent. It then calls initData, which posts the
 * case id to one of two endpoints and, on a 200 code, passes the result to initLayout to fill the
 * text fields, hide empty rows and load up to nine pictures. onClick handles the back button and,
 * in the submit flow, packs the chosen time and the doctor data into a Bundle for PayActivity.
 */
package com.eldedor.patient.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.model.ModelRecordDetail;
import com.eldedor.patient.model.timepicker.PopuTextView;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.TimeUtil;
import com.eldedor.patient.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class RecordDetailActivity extends BaseActivity {
    private static final String TAG = RecordDetailActivity.class.getSimpleName();
    @BindView(R.id.activity_recorddetail_name)
    TextView activityRecorddetailName;
    @BindView(R.id.activity_recorddetail_disease_name)
    TextView activityRecorddetailDiseaseName;
    @BindView(R.id.activity_recorddetail_disease_info)
    TextView activityRecorddetailDiseaseInfo;
    @BindView(R.id.activity_recorddetail_hospital_name)
    TextView activityRecorddetailHospitalName;
    @BindView(R.id.activity_recorddetail_layout_hospital)
    LinearLayout activityRecorddetailLayoutHospital;
    @BindView(R.id.activity_recorddetail_keshi_name)
    TextView activityRecorddetailKeshiName;
    @BindView(R.id.activity_recorddetail_layout_keshi)
    LinearLayout activityRecorddetailLayoutKeshi;
    @BindView(R.id.activity_recorddetail_disease_time_name)
    TextView activityRecorddetailDiseaseTimeName;
    @BindView(R.id.activity_record_detail_layout_img_name)
    LinearLayout activityRecordDetailLayoutImgName;
    @BindView(R.id.activity_recorddetail_look_time)
    PopuTextView activityRecorddetailLookTime;
    @BindView(R.id.activity_recorddetail_layout_look_time)
    LinearLayout activityRecorddetailLayoutLookTime;
    @BindView(R.id.activity_record_detail_layout_imgs)
    LinearLayout activityRecordDetailLayoutImgs;
    @BindView(R.id.activity_record_detail_line_time)
    View activityRecordDetailLineTime;
    @BindView(R.id.activity_record_detail_line_hospital)
    View activityRecordDetailLineHospital;
    @BindView(R.id.activity_record_detail_line_keshi)
    View activityRecordDetailLineKeshi;
    private String case_id;
    private String looktime;
    private String type;
    private String paytype;
    private String roomdetail;
    private List<ModelRecordDetail.DataBean.PicBean> imgLists = new ArrayList<>();
    /**
     * Fixed slots for case pictures. initLayout assigns the i-th picture from the server to the
     * i-th id here, so the layout must contain these nine ImageViews.
     */
    private int[] images = new int[]{R.id.activity_sickNessCase_imageView_1, R.id.activity_sickNessCase_imageView_2, R.id.activity_sickNessCase_imageView_3, R.id.activity_sickNessCase_imageView_4, R.id.activity_sickNessCase_imageView_5, R.id.activity_sickNessCase_imageView_6, R.id.activity_sickNessCase_imageView_7, R.id.activity_sickNessCase_imageView_8, R.id.activity_sickNessCase_imageView_9};

    /**
     * These start as empty strings but are overwritten in iniViews with whatever the Intent holds
     * for their keys. They are later forwarded unchanged to PayActivity.
     */
    private String doctorName = "";
    private String doctorPhotoPrice = "";
    private String doctorVideoPrice = "";
    private String doctorid = "";

    @Override
    protected void setContentView() {
        // The layout is set before the title helpers run, because those helpers act on views
        // inside it.
        setContentView(R.layout.activity_record_detail);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("病历详情");
        CommonUtil.getInstance().setStatus(this);
        BaseApplication.addTempActivity(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // The case id is the only request parameter initData sends, so it must be read before
        // initData runs.
        case_id = getIntent().getStringExtra("caseid");

        doctorName = getIntent().getStringExtra("doctorName");
        doctorPhotoPrice = getIntent().getStringExtra("doctorPhotoPrice");
        doctorVideoPrice = getIntent().getStringExtra("doctorVideoPrice");
        doctorid = getIntent().getStringExtra("doctor_id");

        type = getIntent().getStringExtra("type");
        paytype = getIntent().getStringExtra("paytype");
        Log.i(TAG, "type::" + type);

        // Without a type, the screen is read-only: the consultation-time row and its divider are
        // hidden and no submit action appears. With a type, the time row is shown and a "提交"
        // (submit) title action is added, which onClick turns into the payment step.
        if (CommonUtil.getInstance().judgeStrIsNull(type)) {
            activityRecorddetailLayoutLookTime.setVisibility(View.GONE);
            activityRecordDetailLineTime.setVisibility(View.GONE);
        } else {
            activityRecordDetailLineTime.setVisibility(View.VISIBLE);
            activityRecorddetailLayoutLookTime.setVisibility(View.VISIBLE);
            setRightText("提交");
        }

        try {
            roomdetail = getIntent().getStringExtra("roomdetail");
            Log.i(TAG, "roomdetail ::" + roomdetail);
            // the "roomdetail" extra selects which endpoint serves the case details
            if (CommonUtil.getInstance().judgeStrIsNull(roomdetail)) {
                initData(0);
            } else {
                // Only the exact value "roomdetail" selects the order endpoint. Any other
                // non-empty value matches neither branch, so no request is made and the detail
                // fields keep their layout defaults.
                if (roomdetail.equals("roomdetail")) {
                    initData(1);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i(TAG, "接收到的病历id：" + case_id + "," + roomdetail);
    }

    /**
     * The int parameter hides the String field named type. Here 0 selects case_details and 1
     * selects order_case_details. Both branches send the same case_id map and handle the reply
     * identically, and any other value sends nothing.
     */
    private void initData(int type) {
        Map<String, String> map = new HashMap<>();
        map.put("case_id", case_id);
        Log.i(TAG, "查看病历：" + case_id);
        if (type == 0) {
            OkHttpHelper.getInstance().post("https://patient.example/index.php?g=api&m=Expert&a=case_details", map, new SpotsCallBack<ModelRecordDetail>(this) {
                @Override
                public void onSuccess(Response response, ModelRecordDetail recordDetail) {
                    Log.i(TAG, "record detail-" + response + "," + response.message());
                    // The server's own code field decides success, not the HTTP status. A reply
                    // with code 200 fills the screen, and any other code shows the server's
                    // message as a toast.
                    if (recordDetail.code == 200) {
                        initLayout(recordDetail);
                    } else {
                        ToastUtil.show(RecordDetailActivity.this, recordDetail.message);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    // Failures are only logged, so the screen keeps its empty layout and the user
                    // gets no message.
                    Log.i(TAG, "record detail error-" + response + "," + response.message());
                }
            });
        } else if (type == 1) {
            OkHttpHelper.getInstance().post("https://patient.example/index.php?g=api&m=Expert&a=order_case_details", map, new SpotsCallBack<ModelRecordDetail>(this) {
                @Override
                public void onSuccess(Response response, ModelRecordDetail recordDetail) {
                    Log.i(TAG, "record detail-" + response + "," + response.message());
                    if (recordDetail.code == 200) {
                        initLayout(recordDetail);
                    } else {
                        ToastUtil.show(RecordDetailActivity.this, recordDetail.message);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    Log.i(TAG, "record detail error-" + response + "," + response.message());
                }
            });
        }
    }

    /**
     * Fills the screen from data. sex "0" maps to 男 and any other value maps to 女. For example,
     * name N, sex "0" and age 30 produce "N (男 30岁)". Hospital, department and pictures each show
     * their row and divider only when present, so empty values leave no blank rows.
     */
    private void initLayout(ModelRecordDetail recordDetail) {
        Log.i(TAG, "recordDetail::" + recordDetail.data.name + "," + recordDetail.data.title + "," + recordDetail.data.age + "," + recordDetail.data.pic + "," + recordDetail.data.hospital + "," + recordDetail.data.department);
        activityRecorddetailDiseaseName.setText(recordDetail.data.title);
        String sex = "";
        if (recordDetail.data.sex.equals("0")) {
            sex = "男";
        } else {
            sex = "女";
        }
        activityRecorddetailDiseaseTimeName.setText(recordDetail.data.time);
        String sname = recordDetail.data.name + " (" + sex + " " + recordDetail.data.age + "岁)";
        activityRecorddetailName.setText(sname);
        activityRecorddetailDiseaseInfo.setText(recordDetail.data.content);
        if (CommonUtil.getInstance().judgeStrIsNull(recordDetail.data.hospital)) {
            activityRecorddetailLayoutHospital.setVisibility(View.GONE);
            activityRecordDetailLineHospital.setVisibility(View.GONE);
        } else {
            activityRecorddetailLayoutHospital.setVisibility(View.VISIBLE);
            activityRecordDetailLineHospital.setVisibility(View.VISIBLE);
            activityRecorddetailHospitalName.setText(recordDetail.data.hospital);
        }
        if (CommonUtil.getInstance().judgeStrIsNull(recordDetail.data.department)) {
            activityRecorddetailLayoutKeshi.setVisibility(View.GONE);
            activityRecordDetailLineKeshi.setVisibility(View.GONE);
        } else {
            activityRecordDetailLineKeshi.setVisibility(View.VISIBLE);
            activityRecorddetailLayoutKeshi.setVisibility(View.VISIBLE);
            activityRecorddetailKeshiName.setText(recordDetail.data.department);
        }

        if (!CommonUtil.getInstance().judgeListIsNull(recordDetail.data.pic)) {
            activityRecordDetailLayoutImgName.setVisibility(View.VISIBLE);
            activityRecordDetailLayoutImgs.setVisibility(View.VISIBLE);
            Log.i(TAG, ":::" + recordDetail.data.pic.size() + "," + recordDetail.data.pic.toString());
            // The server list replaces the field, and the loop walks it in order. Picture i goes
            // to images[i], so a list of three fills slots 1 to 3 and the rest keep their layout
            // visibility.
            imgLists = recordDetail.data.pic;
            for (int i = 0; i < imgLists.size(); i++) {
                ImageView img = (ImageView) findViewById(images[i]);
                img.setVisibility(View.VISIBLE);
                Log.i(TAG, "::" + imgLists.get(i).pic);
                displayImg(imgLists.get(i).pic, img);
            }
        } else {
            Log.i(TAG, "图片为空");
            activityRecordDetailLayoutImgName.setVisibility(View.GONE);
            activityRecordDetailLayoutImgs.setVisibility(View.GONE);
        }
    }

    /**
     * pic is final because the click listener, an anonymous class, captures it. Glide shows the
     * placeholder while loading and the error image if loading fails. Tapping the image opens
     * BigImgActivity with the same URL under the "img" key.
     */
    private void displayImg(final String pic, ImageView imageView) {
        Glide.with(this).load(pic).error(R.mipmap.icon_img_error_all).placeholder(R.mipmap.icon_img_zhanwei_all).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecordDetailActivity.this, BigImgActivity.class);
                intent.putExtra("img", pic);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.title_right_tv_activity:
                // The picker text still equal to the prompt "请选择问诊时间" means no time was chosen.
                // The user then gets a toast, and the break leaves the switch without starting
                // PayActivity.
                looktime = activityRecorddetailLookTime.getText().toString().trim();
                if (looktime.equals("请选择问诊时间")) {
                    ToastUtil.show(this, "请选择预约问诊时间");
                    break;
                } else {
                    Intent intent = new Intent(this, PayActivity.class);

                    // All payment inputs travel inside one Bundle under "payBundle", not as
                    // separate extras, so the receiving screen must read them from that Bundle.
                    // look_time holds TimeUtil.formatTime's result turned into a String by
                    // concatenation with "".
                    Bundle bundle = new Bundle();
                    bundle.putString("doctorName", doctorName);
                    bundle.putString("doctorPhotoPrice", doctorPhotoPrice);
                    bundle.putString("doctorVideoPrice", doctorVideoPrice);
                    bundle.putString("look_time", TimeUtil.formatTime(looktime) + "");
                    bundle.putString("wenzhenType", paytype);
                    bundle.putString("caseId", case_id);
                    bundle.putString("doctorid", doctorid);
                    intent.putExtra("payBundle", bundle);
                    LogHelper.i("准备传递的参数：：" + doctorName + "," + doctorPhotoPrice + "," + doctorVideoPrice + "," + TimeUtil.formatTime(looktime) + "," + paytype + "," + doctorid + "," + case_id);

                    Log.i(TAG, "新选择的问诊时间: " + TimeUtil.formatTime(looktime));
                    // The payment screen starts without finishing this one, so going back from
                    // payment returns to this record.
                    startActivity(intent);
                }
                break;
        }
    }
}

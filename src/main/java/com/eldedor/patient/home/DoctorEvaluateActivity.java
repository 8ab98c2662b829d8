/*
 * Lets a patient rate a doctor, submit a written evaluation, and then update the order. The intent
 * supplies doctorid, caseid, type and orderid. get_user fills the header and stores the doctor's
 * uid, the star view updates starnum, and a submit click sends evaluate_add with those values.
 * updateOrderStatus runs only after evaluate_add returns code 200, and MyPhyVisitActivity opens
 * only after that status call also returns 200. A failure at any step is logged or shown as a
 * toast, and the user stays on this screen.
 */
package com.eldedor.patient.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.model.MdoelDoctorInfo;
import com.eldedor.patient.model.ModelGetOrderStatus;
import com.eldedor.patient.user.MyPhyVisitActivity;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.view.StarView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 医生评价
 */

public class DoctorEvaluateActivity extends BaseActivity {

    private static final String TAG = DoctorEvaluateActivity.class.getSimpleName();

    @BindView(R.id.activity_evaluate_doctorimg)
    ImageView activityEvaluateDoctorimg;
    @BindView(R.id.activity_evaluate_doctorname)
    TextView activityEvaluateDoctorname;
    @BindView(R.id.activity_evaluate_doctorzhicheng)
    TextView activityEvaluateDoctorzhicheng;
    @BindView(R.id.activity_evaluate_ratingBar)
    StarView activityEvaluateRatingBar;
    @BindView(R.id.activity_evaluate_detail_evaluation)
    EditText activityEvaluateDetailEvaluation;
    @BindView(R.id.activity_evaluate_submit)
    TextView activityEvaluateSubmit;
    /**
     * Stays 5 unless a star is tapped, so an untouched rating submits grade "5".
     */
    int starnum = 5; //默认五颗星
    private String doctorid;
    private String caseid;
    private String type;
    private String orderid;
    /**
     * Set only from this screen's get_user reply, and evaluate() sends this value, not the
     * intent's doctorid.
     */
    private String doctor_id;
    /**
     * Refilled from the text box, trimmed, on each submit click.
     */
    String content;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_doctor_evaluate);
        setCenterTitle("医生评价");
        setLeftImg(R.mipmap.icon_title_back);
        // Pairs with the removeFinshTempActivity call made after a successful order status update.
        BaseApplication.addTempActivity(this);
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        initData();
    }

    private void initData() {
        // Any exception while reading the extras is printed and swallowed, so the header request
        // may never be sent.
        try {
            Intent intent = getIntent();
            doctorid = intent.getStringExtra("doctorid");
            caseid = intent.getStringExtra("caseid");
            type = intent.getStringExtra("type");
            orderid = intent.getStringExtra("orderid");
            Log.i(TAG, "评价页面接收到的数据:" + caseid + "," + doctorid + "," + type + "," + orderid);
            getDoctor(doctorid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the intent's doctor id as "doctor". On code 200 the reply fills the name, title and
     * photo, and its uid becomes doctor_id for the later evaluation.
     */
    private void getDoctor(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("doctor", uid);
        OkHttpHelper.getInstance().post("https://clinic.example/index.php?g=api&m=User&a=get_user", map, new SpotsCallBack<MdoelDoctorInfo>(this) {
            @Override
            public void onSuccess(Response response, MdoelDoctorInfo model) {
                // Other codes are only logged, which leaves the header empty and doctor_id unset.
                if (model.code == 200) {
                    String name = model.data.name;
                    String pic = model.data.pic;
                    String zhicheng = model.data.title;
                    doctor_id = model.data.uid;
                    activityEvaluateDoctorname.setText(name);
                    activityEvaluateDoctorzhicheng.setText(zhicheng);
                    CommonUtil.getInstance().loadPicture(DoctorEvaluateActivity.this, pic, activityEvaluateDoctorimg, 3);
                    Log.i(TAG, "医生信息;" + name + "," + pic + "," + zhicheng);
                } else {
                    Log.i(TAG, "获取医生信息失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        activityEvaluateRatingBar.setIsFlag(true);
        setOnclick(activityEvaluateSubmit);
        // starnum changes only through this callback; its starting value of 5 is never read back
        // from the view.
        activityEvaluateRatingBar.setmStarItemClickListener(new StarView.OnStarItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Log.i(TAG, "star--" + position + "1");
                // The reported position is zero-based, so position 3 gives starnum 4.
                starnum = position + 1;
            }
        });

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The title bar's left area closes the screen without submitting.
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.activity_evaluate_submit:
                content = activityEvaluateDetailEvaluation.getText().toString().trim();
                Log.i(TAG, "evaluate submit");
                evaluate();
                break;
            default:
                break;
        }
    }

    private void evaluate() {
        Log.i(TAG, "type::" + type);
        // Each value is put in as it stands, so a missing extra or an unset doctor_id goes into
        // the map as null. content is the one optional field and is left out when judgeStrIsNull
        // flags it.
        Map<String, String> map = null;
        try {
            map = new HashMap<>();
            map.put("doctor_id", doctor_id);
            map.put("patient_id", DataUtil.id);
            map.put("case_id", caseid);
            if (!CommonUtil.getInstance().judgeStrIsNull(content))
                map.put("content", content);
            map.put("order_id", orderid);
            map.put("grade", String.valueOf(starnum));
            map.put("type", type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "评价上传参数:" + type + "," + doctorid + "," + caseid + "," + DataUtil.id + "," + content + "," + orderid + "," + String.valueOf(starnum));
        OkHttpHelper.getInstance().post("https://clinic.example/index.php?g=api&m=Expert&a=evaluate_add", map, new SpotsCallBack<BaseModel>(this) {
            @Override
            public void onSuccess(Response response, BaseModel model) {
                Log.i(TAG, "DoctorEvaluateActivity::" + response);
                // Only a 200 reply moves on to the order status update; in both branches the
                // server's message is shown.
                if (model.code == 200) {
                    ToastUtil.show(DoctorEvaluateActivity.this, model.message);
                    updateOrderStatus();
                } else {
                    ToastUtil.show(DoctorEvaluateActivity.this, model.message);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "DoctorEvaluateActivity: error:" + response);
            }
        });
    }

    /**
     * Sends order_id, the intent's doctorid as room_id, and the fixed status string "12".
     */
    private void updateOrderStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderid);
        map.put("room_id", doctorid);
        String status = "12";
        map.put("status", status);
        OkHttpHelper.getInstance().post("https://clinic.example/index.php?g=api&m=Order&a=get_order_status", map, new SpotsCallBack<ModelGetOrderStatus>(this) {
            @Override
            public void onSuccess(Response response, ModelGetOrderStatus model) {
                // On 200 it opens MyPhyVisitActivity and then clears the temporary screens; other
                // codes and errors are only logged.
                if (model.code == 200) {
                    //跳到我的就诊界面
                    startsActivity(MyPhyVisitActivity.class);
                    BaseApplication.removeFinshTempActivity();
                } else {
                    LogHelper.i("修改订单状态失败");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                LogHelper.i("修改订单状态 error：" + response);
                LogHelper.i("修改订单状态失败");
            }
        });
    }
}

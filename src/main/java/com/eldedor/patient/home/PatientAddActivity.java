/*
 * Collects a new patient's or contact's name, age, sex, phone and address on one form and posts
 * them to the server. Sex comes from a radio group listener. The address ids and names come from
 * the shared DataUtil.area_map, which onResume reads after ProvinceActivity is started from the
 * address row. On save, onClick checks the name and age and turns missing address ids into "0",
 * and savePatient sends the request and closes the screen on success.
 */
package com.eldedor.patient.home;

import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.citychoose.ProvinceActivity;
import com.eldedor.patient.model.ModelPatientAdd;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/*
*
* 添加就诊者
* */
public class PatientAddActivity extends BaseActivity {
    private static final String TAG = PatientAddActivity.class.getSimpleName();

    /**
     * Holds "0" or "1" from the radio group. Because it starts as "0", saving without touching the
     * group sends the same value as the rb_y button.
     */
    private String sex = "0";
    /**
     * These starting values are overwritten from area_map on each save attempt, and empty ids are
     * replaced by "0" before the request.
     */
    private String province = "0";
    private String city = "0";
    private String area = "0";
    private String phone = "";

    private int resumeCount = 0;

    private boolean cityFlag = true;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_patient_ad);
        setLeftImg(R.mipmap.icon_title_back);
        // The right title text serves as the save button; its clicks are handled in onClick under
        // title_right_tv_activity.
        setRightText("保存");
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // The first title is used when judgeStrIsNull reports the type extra as empty, and the
        // second otherwise; nothing else on the form depends on it.
        String type = getIntent().getStringExtra("type");
        if (CommonUtil.getInstance().judgeStrIsNull(type)) {
            setCenterTitle("添加问诊人");
        } else {
            setCenterTitle("添加联系人");
        }
        activityPatientaddSexRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.activity_patientadd_sex_rb_y)
                    sex = "0";
                else if (checkedId == R.id.activity_patientadd_sex_rb_n)
                    sex = "1";
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumeCount++;
        Log.i(TAG, "flag::" + resumeCount);

        // Example: the first resume makes resumeCount 1 and shows the placeholder. Returning from
        // ProvinceActivity makes it 2. If area_map holds more than two entries, the address is
        // shown and it drops back to 1, so later resumes keep showing it. With two or fewer entries
        // it stays 2, and the next resume makes it odd and resets the text.
        if (!CommonUtil.getInstance().judgeMapIsNull(DataUtil.area_map) && resumeCount % 2 == 0) {
            try {

                if (DataUtil.area_map.size() > 2) {
                    // &#160; puts non-breaking spaces between the three names, so Html.fromHtml is
                    // needed to render them. A missing name key throws and is caught below,
                    // leaving the text as it was.
                    String temp_text = DataUtil.area_map.get("name1").toString() + "&#160;" + DataUtil.area_map.get("name2").toString() + "&#160;" + DataUtil.area_map.get("name3").toString();
                    activityPatientdaddAddressTv.setText(Html.fromHtml(temp_text));
                    resumeCount--;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Reached whenever the map is empty and on odd-numbered resumes, so the first showing
            // of the screen always puts the prompt text in place.
            activityPatientdaddAddressTv.setText("请选择地址");
        }

    }

    @Override
    protected void initListeners() {
        super.initListeners();

        setOnclick(activityPatientaddAddres);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every click, before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.title_right_tv_activity:
                // All three inputs are trimmed, so text made only of spaces becomes an empty
                // string before the checks.
                String name = activityPatientdaddNameTv.getText().toString().trim();
                String age = activityPatientdaddAgeTv.getText().toString().trim();
                phone = activityPatientdaddPhoneTv.getText().toString().trim();
                // The address ids are read fresh from area_map on each save, so a choice made in
                // the picker after an earlier failed save is still picked up.
                province = DataUtil.area_map.get("id_1");
                city = DataUtil.area_map.get("id_2");
                area = DataUtil.area_map.get("id_3");
                Log.i(TAG, "province:" + province + ",city:" + city + ",area:" + area);
                // Only the first missing field is reported: an empty name hides an empty age, and
                // no request is sent until both are filled.
                if (CommonUtil.getInstance().judgeStrIsNull(name)) {
                    ToastUtil.show(this, "请输入姓名");
                } else if (CommonUtil.getInstance().judgeStrIsNull(age)) {
                    ToastUtil.show(this, "请输入年龄");
                } else {
                    //保存就诊联系人
                    if (CommonUtil.getInstance().judgeStrIsNull(province))
                        province = "0";
                    if (CommonUtil.getInstance().judgeStrIsNull(city))
                        city = "0";
                    if (CommonUtil.getInstance().judgeStrIsNull(area))
                        area = "0";

                    savePatient(name, age, sex, phone, province, city, area);
                }
                break;
            case R.id.activity_patientadd_addres:
                //选择市区
                startsActivity(ProvinceActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 保存病人
     */
    private void savePatient(String name, String age, String sex, String phone, String province, String city, String area) {
        Log.i(TAG, "添加patient:上传参数:" + name + "," + age + "," + sex + "," + phone + "," + province + "," + city + "," + area);
        Map<String, String> map = new HashMap<>();
        map.put("uid", DataUtil.id);
        map.put("name", name);
        map.put("sex", sex);
        map.put("age", age);
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        // Phone is the only optional field. It is left out of the map when empty, while every
        // other key is always present.
        if (!CommonUtil.getInstance().judgeStrIsNull(phone))
            map.put("phone", phone);
        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Expert&a=patient_people_add", map, new SpotsCallBack<ModelPatientAdd>(PatientAddActivity.this) {
            @Override
            public void onSuccess(Response response, ModelPatientAdd modelPatientAdd) {
                Log.i(TAG, "response--" + response + "," + modelPatientAdd.message);

                ToastUtil.show(PatientAddActivity.this, modelPatientAdd.message);
                // finish follows only a success, so after an error the entered values stay on
                // screen for another try.
                finish();
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "error-response" + response + "code--" + code);
                // The toast shows the status message of the HTTP response, not a message parsed
                // from the body.
                ToastUtil.show(PatientAddActivity.this, response.message());
            }
        });
    }


    /**
     * These fields are filled through PatientAddActivity_ViewBinding and set back to null by its
     * unbind, so they can only be used between the two.
     */
    @BindView(R.id.activity_patientdadd_name_tv)
    EditText activityPatientdaddNameTv;
    @BindView(R.id.activity_patientadd_sex_rg)
    RadioGroup activityPatientaddSexRg;
    @BindView(R.id.activity_patientdadd_age_tv)
    EditText activityPatientdaddAgeTv;
    @BindView(R.id.activity_patientdadd_phone_tv)
    EditText activityPatientdaddPhoneTv;
    @BindView(R.id.activity_patientdadd_address_tv)
    TextView activityPatientdaddAddressTv;
    @BindView(R.id.activity_patientadd_addres)
    RelativeLayout activityPatientaddAddres;
}

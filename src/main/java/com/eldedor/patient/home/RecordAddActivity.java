/*
 * Collects a patient's case record (patient, illness duration, optional consultation time,
 * hospital and department, disease name, details and photos), uploads the photos, creates the case
 * on the server and then, depending on the "isBaodao" extra, files a report, opens PayActivity or
 * just closes. iniViews runs initView, which wires the radio group and calls initTop to read the
 * intent bundle, and then builds the image adapter over listImg; initListeners uses that adapter,
 * so it needs iniViews to have run first. onResume reloads the patient list into listPatient and
 * the patients map, which the patient dialog reads. Each picked photo goes through uploadImg
 * (shrink, rotate, save, multipart upload) and loadpic, which appends the returned file value to
 * listImg. On submit, onClick validates the fields, createRecord posts them together with every
 * listImg entry, and its success reply hands the new case id to submit.
 */
package com.eldedor.patient.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.eldedor.patient.Interface.RecyclerViewOnOtherViewClickLisener;
import com.eldedor.patient.Interface.uploadSucInterface;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.model.ModelPatientList;
import com.eldedor.patient.model.ModelRecordAdd;
import com.eldedor.patient.model.ModelUploadImg;
import com.eldedor.patient.model.timepicker.PopuTextView;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.TimeUtil;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.view.ChoicePatientDialog;
import com.eldedor.patient.view.ChoiceSickTimeDialog;
import com.eldedor.patient.view.PatientGridView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * State is spread across fields that the dialogs, upload callbacks and validation fill in one at a
 * time; createRecord and submit read them all at the end, so every field a request needs must be
 * set before the submit tap.
 */
public class RecordAddActivity extends BaseActivity {
    private static final String TAG = RecordAddActivity.class.getSimpleName();
    /**
     * Content type of the single file part that uploadImg sends.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/*");
    @BindView(R.id.activity_recordadd_patient_tv)
    TextView activityRecordaddPatientTv;
    @BindView(R.id.activity_recordadd_sicktime_tv)
    TextView activityRecordaddSicktimeTv;
    @BindView(R.id.activity_recordadd_appointtime_tv)
    PopuTextView activityRecordaddAppointtimeTv;
    @BindView(R.id.activity_recordadd_patientname_edit)
    EditText activityRecordaddPatientnameEdit;
    @BindView(R.id.activity_recordadd_patientdetail_edit)
    EditText activityRecordaddPatientdetailEdit;
    @BindView(R.id.activity_recordadd_hospital_edit)
    EditText activityRecordaddHospitalEdit;
    @BindView(R.id.activity_recordadd_hospital)
    RelativeLayout activityRecordaddHospital;
    @BindView(R.id.activity_recordadd_keshi_edit)
    EditText activityRecordaddKeshiEdit;
    @BindView(R.id.activity_recordadd_keshi)
    RelativeLayout activityRecordaddKeshi;
    @BindView(R.id.activity_recordadd_patient)
    RelativeLayout activityRecordaddPatient;
    @BindView(R.id.activity_recordadd_sicktime)
    RelativeLayout activityRecordaddSicktime;
    @BindView(R.id.activity_recordadd_line_appoint)
    View activityRecordaddLineAppoint;
    @BindView(R.id.activity_recordadd_appointtime)
    RelativeLayout activityRecordaddAppointtime;
    @BindView(R.id.activity_recordadd_line_hospital)
    View activityRecordaddLineHospital;
    RadioGroup activityRecordaddHasSeedoctorRg;
    @BindView(R.id.activity_recordadd_img_add)
    ImageView activityRecordaddImgAdd;
    @BindView(R.id.activity_recordadd_layout_add_img)
    LinearLayout activityRecordaddLayoutAddImg;
    @BindView(R.id.activity_record_add_img_recycler)
    PatientGridView activityRecordAddImgRecycler;
    /**
     * Being static, isVideo and ishuizhen outlive one activity and are shared by all instances;
     * initTop overwrites them every time. hasTohospital belongs to each form: it starts true, as
     * the hospital rows show, and changes only through the radio group.
     */
    private static boolean isVideo = false;
    private static boolean ishuizhen = false;
    private boolean hasTohospital = true;
    @BindView(R.id.activity_recordadd_line_hasseeDoctor)
    View activityRecordaddLineHasseeDoctor;
    /**
     * Built inside a try in initView, so it can stay null; uploadImg checks it for null before
     * showing it and in its failure paths.
     */
    private ProgressDialog progressDialog;
    /**
     * Built in iniViews over listImg; the delete listener and loadpic change listImg and then call
     * notifyDataSetChanged on it.
     */
    private SelectImgAdapter adapter;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_record_add);
        CommonUtil.getInstance().setStatus(this);
    }

    /**
     * Requires the "wenzhenbundle" extra; without it, bundle is null and the first getString
     * throws. isVideo true means video or expert consultation and shows the appointment-time row;
     * false means picture-and-text consultation. wenzhenType ends up as "huizhen", "video" or
     * "photo", and later decides whether look_time is passed to the pay screen.
     */
    private void initTop() {
        setLeftImg(R.mipmap.icon_title_back);
        Bundle bundle = getIntent().getBundleExtra("wenzhenbundle");
        // Decides what submit does with the new case id: "baodao" files a report, "feibaodao"
        // opens the pay screen, "userAdd" only closes, and any other value does nothing. A null
        // value makes submit's first equals call throw, and submit's catch only prints the
        // exception.
        isbaodao = bundle.getString("isBaodao");
        // Doctor id, later sent as doctor_id in the report request and as doctorid to PayActivity.
        uid = bundle.getString("doctorid");
        isVideo = bundle.getBoolean("type");
        ishuizhen = bundle.getBoolean("ishuizhen");
        LogHelper.i("会诊：：" + ishuizhen);
        if (isVideo) {
//            视频问诊 或者专家会诊
            if (ishuizhen) {
                setCenterTitle("专家会诊");
                wenzhenType = "huizhen";
            } else {
                setCenterTitle("视频问诊");
                wenzhenType = "video";
            }
            // The appointment-time row appears only in this branch, which matches the submit check
            // that requires a chosen time only when isVideo is true.
            activityRecordaddAppointtime.setVisibility(View.VISIBLE);
            activityRecordaddLineAppoint.setVisibility(View.VISIBLE);
        } else {
            setCenterTitle("图文问诊");
            activityRecordaddAppointtime.setVisibility(View.GONE);
            activityRecordaddLineAppoint.setVisibility(View.GONE);
            wenzhenType = "photo";
        }
        // The two prices and the doctor name are not used on this screen; submit copies them
        // unchanged into the pay bundle.
        doctorPhotoPrice = bundle.getString("doctorPhotoPrice");
        doctorVideoPrice = bundle.getString("doctorVideoPrice");
        doctorName = bundle.getString("doctorname");
        Log.i(TAG, "doctordetail  传递过来的消息:" + doctorName + "," + wenzhenType + ",," + doctorPhotoPrice + ",,," + doctorVideoPrice);
        // The right-hand title text serves as the submit button; its click is handled in onClick
        // under title_right_tv_activity.
        setRightText("提交");
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // Runs before the adapter is created; initView ends by calling initTop, so the title, row
        // visibility and bundle fields are already set by then.
        initView();
        Log.i(TAG, "adapter要去创建");
        adapter = new SelectImgAdapter(this, listImg);
        activityRecordAddImgRecycler.setAdapter(adapter);
    }

    private void initView() {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("图片上传中……");
            progressDialog.setCanceledOnTouchOutside(false);
            // The dialog ignores touches outside it but can still be closed with the back key, so
            // an upload may still be running after the dialog is gone.
            progressDialog.setCancelable(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
        activityRecordaddHasSeedoctorRg = (RadioGroup) findViewById(R.id.activity_recordadd_hasSeedoctor_rg);
        activityRecordaddHasSeedoctorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // "No" hides the hospital and department rows and clears hasTohospital, so the
                // submit checks skip both fields. "Yes" does the reverse.
                if (checkedId == R.id.activity_recordadd_hasSeedoctor_rb_n) {
//                    未
                    Log.i(TAG, "未去过医院");
                    clearYK(true);
                    hasTohospital = false;
                } else if (checkedId == R.id.activity_recordadd_hasSeedoctor_rb_y) {
//                    是
                    Log.i(TAG, "去过医院");
                    clearYK(false);
                    hasTohospital = true;
                }
            }
        });
        // Called last, after the dialog and the radio group exist; it is the step that reads the
        // intent bundle.
        initTop();

    }


    private void initRecycler() {


    }

    /**
     * true hides the hospital and department rows and their two divider lines, and false shows all
     * four. Only visibility changes: the edit texts keep whatever was typed, and createRecord
     * still sends it.
     */
    private void clearYK(boolean flag) {
        if (flag) {
            activityRecordaddHospital.setVisibility(View.GONE);
            activityRecordaddKeshi.setVisibility(View.GONE);
            activityRecordaddLineHasseeDoctor.setVisibility(View.GONE);
            activityRecordaddLineHospital.setVisibility(View.GONE);
        } else {
            activityRecordaddHospital.setVisibility(View.VISIBLE);
            activityRecordaddKeshi.setVisibility(View.VISIBLE);
            activityRecordaddLineHasseeDoctor.setVisibility(View.VISIBLE);
            activityRecordaddLineHospital.setVisibility(View.VISIBLE);
        }

    }

    private OkHttpClient client = new OkHttpClient();
    /**
     * Maps each display label to a patient id. Labels are the keys, so two patients with the same
     * name, sex and age share one entry, where the later id wins, while listPatient still lists
     * both labels.
     */
    private Map<String, String> patients = new HashMap<>();
    /**
     * Labels in server order, shown by the patient dialog; cleared at the start of every initData
     * call.
     */
    private List<String> listPatient = new ArrayList<>();
    private Gson gson = new Gson();
    private List<ImageItem> listImgs = new ArrayList<>();
    /**
     * File values returned by the upload endpoint, in the order their uploads finished;
     * createRecord sends them as pic[0], pic[1] and so on.
     */
    private List<String> listImg = new ArrayList<>();

    private void initData() {
        /**
         * 获取患者列表
         */
        listPatient.clear();
        Map<String, String> map = new HashMap<>();
        // The request takes the uid value held in DataUtil.id.
        map.put("uid", DataUtil.id);
        OkHttpHelper.getInstance().post("https://api.clinic-sample.example/index.php?g=api&m=Expert&a=patient_people_list", map, new SpotsCallBack<ModelPatientList>(this) {
            @Override
            public void onSuccess(Response response, ModelPatientList modelPatientList) {
                Log.i(TAG, "002--responsse" + response + "," + modelPatientList.data.size());

                for (int i = 0; i < modelPatientList.data.size(); i++) {
                    String temps;
                    String sex;
                    // A sex of "0" becomes 男 and any other value becomes 女. For example, name Lin,
                    // sex "1" and age 42 give the label "Lin (女 42岁)".
                    if (modelPatientList.data.get(i).sex.equals("0")) {
                        sex = "男";
                    } else {
                        sex = "女";
                    }
                    temps = modelPatientList.data.get(i).name + " (" + sex + " " + modelPatientList.data.get(i).age + "岁)";
                    patients.put(temps, modelPatientList.data.get(i).id);
                    listPatient.add(temps);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // On error the list stays empty, so tapping the patient row does nothing until a
                // later load succeeds.
                Log.i(TAG, "002--error-responsse" + response + "," + code);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the patient list is fetched again each time.
        initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Routes taps on the patient row, the sick-time row and the empty-state add layout to
        // onClick.
        setOnclick(activityRecordaddPatient, activityRecordaddSicktime, activityRecordaddLayoutAddImg);

        adapter.setOnDelItemClickListener(new RecyclerViewOnOtherViewClickLisener() {
            @Override
            public void OnOtherViewClickListener(View view, int position) {
                // Removes by grid position, then swaps back to the empty-state add layout once no
                // image is left, so the first new image again comes through the type 1 path.
                listImg.remove(position);
                adapter.notifyDataSetChanged();
                if (CommonUtil.getInstance().judgeListIsNull(listImg)) {
                    activityRecordAddImgRecycler.setVisibility(View.GONE);
                    activityRecordaddLayoutAddImg.setVisibility(View.VISIBLE);
                }

            }
        });
        activityRecordAddImgRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap at index listImg.size(), one past the last image, starts a new pick;
                // taps on existing images do nothing.
                if (position == listImg.size()) {
                    AndroidImagePicker.getInstance().pickSingle(RecordAddActivity.this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
                        @Override
                        public void onImagePickComplete(List<ImageItem> items) {
                            if (items != null && items.size() > 0) {
                                Log.i(TAG, "选择完的图片" + items.size());
                                // type 0 leaves the grid as it is, since it is already visible.
                                uploadImg(items.get(0).path, new uploadSucInterface() {
                                    @Override
                                    public void suc(String pic) {

                                    }
                                }, 0);

                            }
                        }
                    });
                }
            }
        });

    }

    /**
     * Patient id looked up from the chosen label; while it is null, submit stops at the first
     * check.
     */
    private String concactId;
    /**
     * Text picked in the sick-time dialog, sent as "time".
     */
    private String sickTime;
    private String doctorPhotoPrice;
    private String doctorVideoPrice;
    private String doctorName;
    private String wenzhenType;
    private String isbaodao;
    private String uid;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
//            选择问诊人
            case R.id.activity_recordadd_patient:
                // Opens the dialog only once initData has loaded at least one patient; otherwise
                // the tap is ignored.
                if (listPatient != null && listPatient.size() > 0) {
                    ChoicePatientDialog choicePatientDialog = new ChoicePatientDialog(RecordAddActivity.this, listPatient);
                    choicePatientDialog.ShowDialog();
                    choicePatientDialog.setBackInfoInterface(new ChoicePatientDialog.BackInfoInterface() {
                        @Override
                        public void backInfo(String name) {
                            activityRecordaddPatientTv.setText(name);
                            // The dialog's text is used as a key in patients, so it must match a
                            // label exactly; an unknown label leaves concactId null.
                            concactId = patients.get(name);
                            Log.i(TAG, "concatId==" + concactId);

                        }
                    });
                }
                break;
//            选择患病时长
            case R.id.activity_recordadd_sicktime:

                ChoiceSickTimeDialog choiceSickTimeDialog = new ChoiceSickTimeDialog();
                choiceSickTimeDialog.ShowDialog(RecordAddActivity.this);
                choiceSickTimeDialog.setGetInfoInterface(new ChoiceSickTimeDialog.GetInfoInterface() {
                    @Override
                    public void getInfo(String name) {
                        activityRecordaddSicktimeTv.setText(name);
                        // The dialog's text is both shown in the row and kept for the request.
                        sickTime = name;
                        Log.i(TAG, "sicktime--" + sickTime);
                    }
                });
                break;

            case R.id.activity_recordadd_layout_add_img:
                Log.i(TAG, "添加一片");
                AndroidImagePicker.getInstance().pickSingle(RecordAddActivity.this, true, new AndroidImagePicker.OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(List<ImageItem> items) {
                        if (items != null && items.size() > 0) {
                            Log.i(TAG, "选择完的图片" + items.get(0).path);
                            // type 1 makes loadpic replace the empty-state layout with the grid
                            // once this first upload succeeds.
                            uploadImg(items.get(0).path, null, 1);
                        }
                    }
                });
                break;
//                返回
            case R.id.title_left_layout:
                finish();
                break;
//                提交
            case R.id.title_right_tv_activity:
                // Checks run in this order: patient, sick time, appointment time (only when
                // isVideo), hospital and department (only when hasTohospital), disease name, then
                // details. The first missing field shows a toast and nothing is sent.
                if (CommonUtil.getInstance().judgeStrIsNull(concactId)) {
                    ToastUtil.show(RecordAddActivity.this, "请填写问诊人");
                } else if (CommonUtil.getInstance().judgeStrIsNull(sickTime)) {
                    ToastUtil.show(this, "请填写患病时长");
                } else {
                    // An untouched time view still shows the "请选择问诊时间" placeholder, which is
                    // exactly the text the isVideo check compares against.
                    inferTime = activityRecordaddAppointtimeTv.getText().toString().trim();
                    title = activityRecordaddPatientnameEdit.getText().toString().trim();
                    content = activityRecordaddPatientdetailEdit.getText().toString().trim();
                    // Hospital and department are read even when the user has not been to
                    // hospital; only their validation depends on hasTohospital.
                    hospital = activityRecordaddHospitalEdit.getText().toString().trim();
                    keshi = activityRecordaddKeshiEdit.getText().toString().trim();
                    Log.i(TAG, "infertime:" + inferTime);
                    Log.i(TAG, "提交问诊时间吗？" + isVideo);
                    if (isVideo && inferTime.equals("请选择问诊时间")) {
                        ToastUtil.show(this, "请填写问诊时间");
                        return;
                    }
                    if (hasTohospital) {
                        LogHelper.i("去过医院吗?" + hasTohospital);
                        if (CommonUtil.getInstance().judgeStrIsNull(hospital)) {
                            ToastUtil.show(this, "请填写医院名称");
                            return;
                        }
                        if (CommonUtil.getInstance().judgeStrIsNull(keshi)) {
                            ToastUtil.show(this, "请填写科室名称");
                            return;
                        }
                    }

                    if (CommonUtil.getInstance().judgeStrIsNull(title)) {
                        ToastUtil.show(RecordAddActivity.this, "请填写患病名称");
                        return;
                    }

                    if (CommonUtil.getInstance().judgeStrIsNull(content)) {
                        ToastUtil.show(RecordAddActivity.this, "请填写患病详情");
                        return;
                    }


                    // Passes the static isVideo, which initTop set from the "type" extra.
                    createRecord(isVideo);
                }
                break;
        }
    }


    /**
     * Shrinks, rotates and uploads one picked image. type 1 comes from the empty-state add layout
     * and swaps it for the grid on success; type 0 comes from the grid. The progress dialog opens
     * before any work and closes on a decode or save failure, a network failure or a 200 reply.
     */
    private void uploadImg(String path, final uploadSucInterface sucInterface, final int type) {
        Log.i(TAG,"选取的照片："+path);
        // Shows the dialog only if it is not already up, so two uploads in a row share one dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        // The angle is read from the source path, then applied after ratio has shrunk the image,
        // so the rotation works on the smaller bitmap.
        int degree = CommonUtil.getInstance().getBitmapDegree(path);
        Log.i(TAG, "当前图片旋转了角度::" + degree);
        try {
            // Limits the longer side to roughly 1280 pixels before the quality pass in
            // compressImg.
            Bitmap bit = ratio(path, 1280, 1280);
            Bitmap bitmap = CommonUtil.getInstance().rotateBitmapByDegree(bit, degree);
            LogHelper.i("bitmap::22 " + bitmap.toString());
            File f = CommonUtil.getInstance().saveBitMapToFile(RecordAddActivity.this, "a.jpg", bitmap, true);
            Log.i(TAG, "文件：：" + f.exists() + "," + f.length());
            RequestBody fileBody = RequestBody.create(MEDIA_TYPE_PNG, f);

            RequestBody requestBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("file", f.getName(), fileBody).build();
            Request request = new Request.Builder().url(OkHttpHelper.withApiBase("https://api.clinic-sample.example/index.php?g=api&m=Login&a=oss_upload"))
                    .post(requestBody)
                    .build();
            OkHttpClient client = new OkHttpClient().newBuilder().build();
            // enqueue returns at once and OkHttp runs the callbacks on a background thread, which
            // is why loadpic is posted through runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Log.i(TAG, "onFailure:" + e.getLocalizedMessage());

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // The body can be read only once; it is parsed from this string.
                    String result = response.body().string();
                    Log.i(TAG, "上传成功:" + response.code() + ":: " + result);
                    final ModelUploadImg modelUploadImg = gson.fromJson(result, ModelUploadImg.class);
                    // Success is judged by the code field in the JSON body, not by the HTTP
                    // status.
                    if (modelUploadImg.code == 200) {
                        progressDialog.dismiss();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadpic(modelUploadImg.data.file, type);

                            }
                        });
                    } else {
                        ToastUtil.show(RecordAddActivity.this, "上传失败");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            ToastUtil.show(RecordAddActivity.this, "上传失败");
        }
    }

    private List<String> listPics =new ArrayList<>();
    /**
     * Appends one uploaded file value and refreshes the grid; for type 1 it first swaps the
     * empty-state layout for the grid.
     */
    private void loadpic(String pic, int type) {
        Log.i(TAG, "添加照片成功");
        if (type == 1) {
            activityRecordaddLayoutAddImg.setVisibility(View.GONE);
            activityRecordAddImgRecycler.setVisibility(View.VISIBLE);
        }
        listImg.add(pic);
        adapter.notifyDataSetChanged();
        Log.i(TAG, "listImg.size" + listImg.size() + "," + listImg.toString());

    }


    /**
     * Filled from the edit texts at submit time; inferTime starts as "", so createRecord skips
     * inter_time if it is never read.
     */
    private String title, content, keshi, inferTime = "";
    private String hospital;

    /**
     * The parameter shadows the static isVideo; onClick passes the static value, so the two match.
     */
    private void createRecord(boolean isVideo) {
        Map<String, String> map = new HashMap<>();
        map.put("time", sickTime);
        map.put("uid", DataUtil.id);
        // Validation has already made sure concactId is not empty, so the + "" does not turn a
        // null into the text "null" here.
        map.put("contact_id", concactId + "");
        map.put("title", title);
        map.put("content", content);
        // Hospital and department are always sent, even when the rows are hidden, in which case
        // they carry whatever the hidden edits hold.
        map.put("hospital", hospital);
        map.put("department", keshi);
        // inter_time goes only with video or expert consultations that have non-empty time text;
        // TimeUtil.formatTime converts that text.
        if (isVideo && !CommonUtil.getInstance().judgeStrIsNull(inferTime)) {
            map.put("inter_time", TimeUtil.formatTime(inferTime) + "");
            Log.i(TAG, "视频会诊时间::" + TimeUtil.formatTime(inferTime));

        }
        if (!CommonUtil.getInstance().judgeListIsNull(listImg)) {
            // Keys follow listImg order: two images give pic[0] and pic[1].
            String[] pic = listImg.toArray(new String[listImg.size()]);
            for (int i = 0; i < pic.length; i++) {
                map.put("pic[" + i + "]", pic[i]);
                Log.i(TAG, "上传的图片 ::" + "pic[" + i + "]" + "<--->" + pic[i]);
            }

        }
        Log.i(TAG, "上传 参数：" + sickTime + "," + concactId + "," + title + "," + content + "," + hospital + "," + keshi);
        OkHttpHelper.getInstance().post("https://api.clinic-sample.example/index.php?g=api&m=Expert&a=case_add", map,
                new SpotsCallBack<ModelRecordAdd>(this) {
                    // Empty overrides replace the SpotsCallBack versions of these two hooks for
                    // this request.
                    @Override
                    public void onRequestBefore(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, IOException e) {

                    }

                    @Override
                    public void onSuccess(Response response, ModelRecordAdd modelRecordAdd) {
                        Log.i(TAG, "create record success-" + response);
                        // Only a body code of 200 carries a case id forward to submit; any other
                        // code shows the server message and the user stays on the form.
                        if (modelRecordAdd.code == 200) {
                            String id = modelRecordAdd.data.id;
                            submit(id);
                        } else {
                            ToastUtil.show(RecordAddActivity.this, modelRecordAdd.message);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {

                        Log.i(TAG, "create record error-" + response);
                            // Shows the HTTP reason phrase of the failed response.
                            ToastUtil.show(RecordAddActivity.this, response.message());

                    }
                });
    }

    /**
     * Runs after the case exists and picks one of three endings from isbaodao. Everything sits in
     * one try, so any exception here is only printed and the screen stays open.
     */
    private void submit(String id) {
        Map<String, String> map = new HashMap<>();
        try {
//            患者报道直接提交
            if (isbaodao.equals("baodao")) {
                // The report ties the new case to the doctor from the intent and the current user.
                map.put("doctor_id", uid);
                map.put("uid", DataUtil.id);
                map.put("case_id", id);
                Log.i(TAG, "患者报到 上传参数：" + uid + "," + id);
                OkHttpHelper.getInstance().post("https://api.clinic-sample.example/index.php?g=api&m=Expert&a=report", map, new SpotsCallBack<BaseModel>(this) {
                    @Override
                    public void onSuccess(Response response, BaseModel model) {
                        Log.i(TAG, "患者报到结果:" + response);
                        if (model.code == 200) {
                            ToastUtil.show(RecordAddActivity.this, model.message);
                            // The screen closes only when the report returns code 200; otherwise
                            // it shows the message and stays open.
                            finish();
                        } else {
                            ToastUtil.show(RecordAddActivity.this, model.message);
                        }
                    }

                    @Override
                    public void onError(Response response, int code, Exception e) {
                        Log.i(TAG, "患者报到结果:error" + response);
                        ToastUtil.show(RecordAddActivity.this, response.message());
                    }
                });

            } else if (isbaodao.equals("feibaodao")) {
//           非患者报到
                Intent intent = new Intent(RecordAddActivity.this, PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("doctorName", doctorName);
                bundle.putString("doctorPhotoPrice", doctorPhotoPrice);
                bundle.putString("doctorVideoPrice", doctorVideoPrice);
                bundle.putString("wenzhenType", wenzhenType);

                bundle.putString("caseId", id);
                bundle.putString("patientid", concactId);
                // look_time goes only with expert and video consultations; a photo consultation
                // sends no time.
                if (wenzhenType.equals("huizhen")) {
                    bundle.putString("look_time", TimeUtil.formatTime(inferTime) + "");
                } else if (wenzhenType.equals("video")) {
                    bundle.putString("look_time", TimeUtil.formatTime(inferTime) + "");
                }
                bundle.putString("doctorid", uid);
                intent.putExtra("payBundle", bundle);
                Log.i(TAG, "payActivity 信息:" + doctorName + "," + wenzhenType + ",," + doctorPhotoPrice + ",,,"
                        + doctorVideoPrice + ":" + TimeUtil.formatTime(inferTime) + "," + id + "," + uid);

                startActivity(intent);
                Log.i(TAG, "跳转支付页面");
                // Closes this form once the pay screen is started, so this form is not left open
                // behind it.
                finish();
            } else if (isbaodao.equals("userAdd")) {
//                添加患者
                finish();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    interface interfaceSucc {
        void onDone(int code, String result);
    }

    //        进行压缩图片
    private Bitmap compressImg(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first pass always uses quality 30. The loop runs only if that output is still above
        // 500 KB, and then it starts again at 100 and goes down by 10 each time. For example, a
        // 600 KB result at 30 is recompressed at 100, then 90 and so on until it falls under 500
        // KB.
        image.compress(Bitmap.CompressFormat.JPEG, 30, baos);//质量压缩方法，这里30表示质量压缩，把压缩后的数据存到baos中
        int options = 100;
        while (baos.toByteArray().length / 1024 > 500) {//循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();//重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;//每次都减少10

        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded from the JPEG bytes, so it has already lost the quality
        // that the final compress pass removed.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    //    保存文件
    public void saveFile(Bitmap bm, String fileName) throws IOException {
        // Writes the bitmap as a JPEG at quality 80 to this path under external storage.
        String path = Environment.getExternalStorageDirectory() + "/patient/image/01.jpg";
        File myCaptureFile = getFile(path);
        Log.i(TAG, "myCaptureFile存在吗?" + myCaptureFile.exists() + "," + myCaptureFile.length() + "," + myCaptureFile.toString());
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();

    }

    private File getFile(String path) {
        LogHelper.i("path::" + path);
        File file = null;
        try {

            file = new File(path);
            LogHelper.i("新创建的file " + file.exists());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;

    }

    //    修改普通图片的像素
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
//        图片的来源路径
        //       BitmapFactory.Options方便于操作bitmap对象
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // inJustDecodeBounds设置为true
        //    是否去真实的加载图片true为不加载
        newOpts.inJustDecodeBounds = true;
        newOpts.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // With inJustDecodeBounds true, this call only fills outWidth and outHeight and loads no
        // pixels.
        BitmapFactory.decodeFile(imgPath, newOpts);
        // Reset so that the second decodeFile loads the real pixels.
        newOpts.inJustDecodeBounds = false;
//        得到bitmap源图的宽度和高度
        //得到宽度和高度
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;

        // 目标尺寸
        float hh = pixelH;
        float ww = pixelW;
        // be becomes inSampleSize. Only the longer side is tested against the limit: a 4000x3000
        // photo with a 1280 limit gives 4000 / 1280 = 3 after truncation. A square photo is
        // measured by its width.
        int be = 1;// 初始化压缩比例为1
        // For a 3000x4000 portrait photo, the second branch applies: 4000 / 1280 = 3.125, which
        // truncates to 3. A photo already within 1280 on its longer side keeps be at 1.
        if (w >= h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }

        if (be <= 0)
            be = 1;
        // 设置缩放比例,这个数字越大,图片大小越小.
        newOpts.inSampleSize = be;
        // inSampleSize divides both sides, so with be 3 a 4000x3000 source decodes to about
        // 1333x1000. The decoder may round the factor down to a power of two.
        // Pixel size is cut first, then JPEG quality.
        return compressImg(BitmapFactory.decodeFile(imgPath, newOpts));// 压缩好比例大小后再进行质量压缩
    }


}

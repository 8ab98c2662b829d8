/*
 * Loads the current user's records from the server into a selectable list. The title's right-hand
 * submit button then forwards the chosen record according to extras read from the "bundleSel"
 * bundle. initData posts the request and fills the lists field that the adapter also holds.
 * initListeners stores the tapped position in selectId, and onClick dispatches to subVideoSelect
 * or subSelect. An empty result or a failed request swaps the list for the empty layout and clears
 * the submit text.
 */
package com.eldedor.patient.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.model.ModelRecordList;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * Lets the user pick one of their records and submit it to a doctor. When isVideo is true, the
 * record goes on to RecordDetailActivity to pick a time; otherwise type2 chooses between a direct
 * report and the payment screen.
 */
public class RecordSelectActivity extends BaseActivity {

  @BindView(R.id.activity_recordselect_recycler)
  RecyclerView activityRecordselectRecycler;

  private static final String TAG = RecordSelectActivity.class.getSimpleName();
  /**
   * Shared with the adapter by reference; rows are added to this same instance so the adapter sees
   * them after notifyDataSetChanged.
   */
  private List<ModelRecordList.DataBean> lists = new ArrayList<>();
  /**
   * The selectable list of records; it also marks the chosen row.
   */
  private RecordListAdapter adapter;
  /**
   * Index into lists of the chosen row, or -1 when nothing is chosen; submitting is refused while
   * it is -1.
   */
  private int selectId = -1;
  private String doctorid;
  private String type2;
  private boolean isVideo;
  private boolean ishuizhen;
  private String doctorName;
  private String doctorPhotoPrice;
  private String doctorVideoPrice;
  private String wenzhenType;
  @BindView(R.id.activity_record_select_layout_null)
  LinearLayout activityRecordSelectLayoutNull;


  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_record_select);
    setLeftImg(R.mipmap.icon_title_back);
    setCenterTitle("选择病历");
    setRightText("提交");

    CommonUtil.getInstance().setStatus(this);
    BaseApplication.addTempActivity(this);
  }

  @Override
  protected void iniViews() {
    super.iniViews();
    initData();
    initRecycler();
    // The starting intent must carry a "bundleSel" bundle, because its keys are read here without
    // a check.
    Bundle bundle = getIntent().getBundleExtra("bundleSel");
    doctorid = bundle.getString("doctorid");
    Log.i(TAG, "doctorid:" + doctorid);
    type2 = bundle.getString("type2");
    // The boolean "type" key sets isVideo, which picks the submit path in onClick and sets
    // wenzhenType below.
    isVideo = bundle.getBoolean("type");
    ishuizhen = bundle.getBoolean("ishuizhen");
    doctorName = bundle.getString("doctorname");
    doctorPhotoPrice = bundle.getString("doctorPhotoPrice");
    doctorVideoPrice = bundle.getString("doctorVideoPrice");
    if (isVideo) {
      wenzhenType = "video";
    } else {
      wenzhenType = "photo";
    }
    Log.i(TAG, "选择已有病例 type2：：" + type2 + "type:" + isVideo + ",doctorName:" + doctorName + ",doctorPhotoPrice:" + doctorPhotoPrice + ",doctorVideoPrice:" + doctorVideoPrice);
  }

  private void initRecycler() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    activityRecordselectRecycler.setLayoutManager(layoutManager);

    adapter = new RecordListAdapter(this, R.layout.item_record_list, lists);
    activityRecordselectRecycler.setAdapter(adapter);

  }

  private void initData() {
    Map<String, String> map = new HashMap<>();
    map.put("uid", DataUtil.id);
    // Sends the user's id as "uid"; the parsed ModelRecordList arrives in onSuccess.
    OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Expert&a=case_list", map, new SpotsCallBack<ModelRecordList>(this) {
      @Override
      public void onSuccess(Response response, ModelRecordList modelRecordList) {
        Log.i(TAG, "success--" + response + "," + modelRecordList.data.size());
        // Only code 200 changes the screen; any other code leaves the list and the empty layout as
        // they were.
        if (modelRecordList.code == 200) {
          if (modelRecordList.data.size() == 0) {
            activityRecordSelectLayoutNull.setVisibility(View.VISIBLE);
            activityRecordselectRecycler.setVisibility(View.GONE);
            // Clearing the right text removes the submit label, since there is nothing to submit.
            setRightText("");
          }else {
            activityRecordSelectLayoutNull.setVisibility(View.GONE);
            activityRecordselectRecycler.setVisibility(View.VISIBLE);
            // Appends to the existing list, which keeps the same instance the adapter was given.
            for (int i = 0; i < modelRecordList.data.size(); i++) {
              lists.add(modelRecordList.data.get(i));
            }
            adapter.notifyDataSetChanged();
          }
        }
      }

      @Override
      public void onError(Response response, int code, Exception e) {
        // A failed request is shown the same way as an empty result.
        activityRecordSelectLayoutNull.setVisibility(View.VISIBLE);
        activityRecordselectRecycler.setVisibility(View.GONE);
        setRightText("");
        Log.i(TAG, "error--" + response + "," + response.message());
      }
    });
  }

  @Override
  protected void initListeners() {
    super.initListeners();
    adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        // Every row is redrawn, so the old checked icon turns off and the new one turns on.
        adapter.setPosition(position);
        adapter.notifyDataSetChanged();
        Log.i(TAG, "选中的简历 position:" + position);
        // selectId is later used directly as an index into lists.
        selectId = position;
      }
    });

  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.title_left_layout:
        finish();
        break;
      case R.id.title_right_tv_activity:
        LogHelper.i("点击提交了" + isVideo + "当前选择病历:" + selectId);
        // With no row chosen, a toast asks for one and nothing is sent.
        if (selectId == -1) {
          ToastUtil.show(this, "请先选择要提交的病历");
        } else {
          if (isVideo) {
            subVideoSelect();
          } else {
            subSelect();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * 视频问诊提交选择
   */
  private void subVideoSelect() {
    Log.i(TAG, "需要选择问诊时间");
    ModelRecordList.DataBean data = lists.get(selectId);
    Intent it = new Intent(RecordSelectActivity.this, RecordDetailActivity.class);
    it.putExtra("caseid", data.id);
    it.putExtra("doctorName", doctorName);
    it.putExtra("doctorPhotoPrice", doctorPhotoPrice);
    it.putExtra("doctorVideoPrice", doctorVideoPrice);
    it.putExtra("doctor_id", doctorid);
    // "paytype" is "huizhen" when ishuizhen was set and "video" otherwise, and "type" tells the
    // detail screen to offer time selection.
    if (ishuizhen) {
      it.putExtra("paytype", "huizhen");
    } else {
      it.putExtra("paytype", "video");
    }
    it.putExtra("type", "time_sel");
    startActivity(it);
  }

  /**
   * 非视频问诊提交选择
   */
  private void subSelect() {
    ModelRecordList.DataBean data = lists.get(selectId);
    LogHelper.i("准备提交");
    // Nothing happens when judgeStrIsNull reports type2 as empty, or when type2 is anything other
    // than "0", "1" or "2".
    if (!CommonUtil.getInstance().judgeStrIsNull(type2)) {
      if (type2.equals("0")) {
        LogHelper.i("患者报到selectId" + selectId);

        // Reports the case to the doctor with doctor_id, uid and case_id. On code 200 the server
        // message is shown and the screen closes; otherwise only the message is shown.
        Map<String, String> map = new HashMap<>();
        map.put("doctor_id", doctorid);
        map.put("uid", DataUtil.id);
        map.put("case_id", data.id);

        Log.i(TAG, "病历上传：" + DataUtil.id + "," + data.id + "," + doctorid);

        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Expert&a=report", map, new SpotsCallBack<BaseModel>(this) {
          @Override
          public void onSuccess(Response response, BaseModel model) {
            Log.i(TAG, "患者报到结果：" + response);
            if (model.code == 200) {
              ToastUtil.show(RecordSelectActivity.this, model.message);
              RecordSelectActivity.this.finish();
            }else {
              ToastUtil.show(RecordSelectActivity.this, model.message);
            }
          }

          @Override
          public void onError(Response response, int code, Exception e) {
            // Failure is shown, and the screen stays open.
            Log.i(TAG, "患者报到结果：" + response);
            ToastUtil.show(RecordSelectActivity.this, response.message());
          }
        });
      } else if (type2.equals("1")) {
        // Type "1" hands a photo consultation to PayActivity in the "payBundle" extra, with
        // look_time empty because no time is picked on this path.
        Intent intent = new Intent(RecordSelectActivity.this, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("doctorName", doctorName);
        bundle.putString("doctorPhotoPrice", doctorPhotoPrice);
        bundle.putString("doctorVideoPrice", doctorVideoPrice);
        bundle.putString("wenzhenType", "photo");
        bundle.putString("caseId", data.id);
        bundle.putString("look_time", "");
        bundle.putString("doctorid", doctorid);

        intent.putExtra("payBundle", bundle);

        Log.i(TAG, "支付页面 参数：：name,photoprice,videoprice,wenzhenType,caseId" + doctorName + "," + doctorPhotoPrice + ","
                + doctorVideoPrice + "," + wenzhenType + "," + data.id + "," + doctorid + ",");
        startActivity(intent);

      } else if (type2.equals("2")) {
        // Type "2" builds the same bundle but with wenzhenType "huizhen".
        Intent intent = new Intent(RecordSelectActivity.this, PayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("doctorName", doctorName);
        bundle.putString("doctorPhotoPrice", doctorPhotoPrice);
        bundle.putString("doctorVideoPrice", doctorVideoPrice);
        bundle.putString("wenzhenType", "huizhen");
        bundle.putString("caseId", data.id);
        bundle.putString("look_time", "");
        bundle.putString("doctorid", doctorid);
        intent.putExtra("payBundle", bundle);

        Log.i(TAG, "支付页面 参数：：name,photoprice,videoprice,wenzhenType,caseId" + doctorName + "," + doctorPhotoPrice + ","
                + doctorVideoPrice + "," + wenzhenType + "," + data.id + "," + doctorid + ",");
        startActivity(intent);
      }
    }
  }


}

/*
 * Shows the signed-in user's record list and lets them open the add-record screen. iniViews
 * attaches an adapter to the shared lists field once. onResume then posts DataUtil.id to the case
 * list endpoint on every visit. The callback refills lists in place and switches between the
 * recycler and the empty placeholder. The title bar's right text opens RecordAddActivity, and
 * coming back from it runs onResume again, so the list reloads.
 */
package com.eldedor.patient.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.home.RecordAddActivity;
import com.eldedor.patient.model.ModelRecordList;
import com.eldedor.patient.user.adapter.UserMyRecordAdapter;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的病历
 */

public class MyRecordActivity extends BaseActivity {
    private static final String TAG = MyEvaluateActivity.class.getSimpleName();

    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_my_record_recrcler)
    RecyclerView activityMyRecordRecrcler;
    @BindView(R.id.activity_my_record_layout_null)
    LinearLayout activityMyRecordLayoutNull;

    /**
     * Built in initRecycler over the same lists object, so notifyDataSetChanged after lists
     * changes is what makes new rows appear.
     */
    private UserMyRecordAdapter adapter;
    /**
     * Starts empty, so the recycler shows no rows until the first 200 response arrives; the
     * reference is never replaced.
     */
    private List<ModelRecordList.DataBean> lists = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_record);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("我的病历");
        setRightText("添加");
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // The shared title bar layout is given a white background on this screen.
        layoutAppTitlebarActivity.setBackgroundResource(R.color.white);
        initRecycler();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        // A single vertical column; each row uses item_user_my_record_list.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activityMyRecordRecrcler.setLayoutManager(manager);
        adapter = new UserMyRecordAdapter(this, R.layout.item_user_my_record_list, lists);
        activityMyRecordRecrcler.setAdapter(adapter);
    }

    /**
     * Reloads on the first show and on every return, including from RecordAddActivity, so a newly
     * added record appears without a manual refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;

        // Ids not listed here fall through, and nothing happens for them.
        switch (v.getId()) {
            //返回键
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.title_right_tv_activity:
                Log.i(TAG, "添加");
                // The extras travel inside a Bundle stored under "wenzhenbundle", not directly on
                // the Intent, so RecordAddActivity must read type false and isBaodao "userAdd"
                // from that bundle.
                Intent intent = new Intent(this, RecordAddActivity.class);
                bundle = new Bundle();
                bundle.putBoolean("type", false);
                bundle.putString("isBaodao", "userAdd");
                intent.putExtra("wenzhenbundle", bundle);
                startActivity(intent);
                break;
        }
    }

    /**
     * 病历列表接口
     */
    private void initData() {

        // The only parameter is uid; if DataUtil.id has been reset to an empty string, the request
        // is still sent with that empty value.
        Map<String, String> map = new HashMap<>();
        map.put("uid", DataUtil.id);


        // SpotsCallBack is tied to this activity and hands onSuccess the response already parsed
        // into ModelRecordList.
        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Expert&a=case_list", map, new SpotsCallBack<ModelRecordList>(this) {
            @Override
            public void onSuccess(Response response, ModelRecordList modelRecordList) {
                Log.i(TAG, "MyRecordActivity:" + response);
                // 200 means records were returned and 201 shows the empty placeholder; for any
                // other code, neither branch runs, so the previous rows and visibility stay.
                if (modelRecordList.code == 200) {
                    activityMyRecordLayoutNull.setVisibility(View.GONE);
                    activityMyRecordRecrcler.setVisibility(View.VISIBLE);

                    // initData runs on every onResume, so the list is emptied as the response
                    // arrives. Without this, each return from RecordAddActivity would append the
                    // same records again. It is cleared in place because the adapter holds this
                    // same list object.
                    lists.clear();
                    // Copies every element in order; an empty data list leaves lists empty while
                    // the recycler stays visible.
                    for (int i = 0; i < modelRecordList.data.size(); i++) {
                        lists.add(modelRecordList.data.get(i));
                    }
                    adapter.notifyDataSetChanged();

                } else if (modelRecordList.code == 201) {
                    // This branch hides the recycler without clearing lists, so rows from an
                    // earlier load stay in the adapter while hidden.
                    activityMyRecordLayoutNull.setVisibility(View.VISIBLE);
                    activityMyRecordRecrcler.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                // A network or parse failure looks the same as the 201 case: the placeholder is
                // shown instead of an error message.
                activityMyRecordLayoutNull.setVisibility(View.VISIBLE);
                activityMyRecordRecrcler.setVisibility(View.GONE);
                Log.i(TAG, "MyRecordActivity" + response);
            }
        });
    }
}

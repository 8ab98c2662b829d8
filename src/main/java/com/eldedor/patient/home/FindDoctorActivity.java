/*
 * Shows the expert list screen. It posts the expert list request, parses the raw JSON reply with
 * Gson, and appends each doctor to the list behind a vertical RecyclerView. The title bar's left
 * area closes the screen and its right area opens SearchDoctorActivity. initData must run before
 * initRecycler, because initData creates lists and initRecycler passes it to the adapter.
 */
package com.eldedor.patient.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.model.ModelFindDoctor;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.MapUtils;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 找专家页面
 */
public class FindDoctorActivity extends BaseActivity implements BaseAdapter.OnItemClickListener {
    private static final String TAG = FindDoctorActivity.class.getSimpleName();
    @BindView(R.id.activity_findDoctor_recycler_doctor)
    RecyclerView activityFindDoctorRecyclerDoctor;
    private com.eldedor.patient.adapter.FindDoctorListAdapter adapter;
    /**
     * Null until initData assigns it, then passed to the adapter in initRecycler.
     */
    private List<ModelFindDoctor.DataBeanX.DataBean> lists;
    /**
     * Needed because the callback below asks for the body as a plain String.
     */
    Gson gson = new Gson();
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_find_doctor);
        setCenterTitle("找专家");
        setLeftImg(R.mipmap.icon_title_back);
        setRightImg(R.mipmap.icon_search);
        CommonUtil.getInstance().setStatus(this);
        BaseApplication.addTempActivity(this);
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(FindDoctorActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityFindDoctorRecyclerDoctor.setLayoutManager(layoutManager);
        adapter = new com.eldedor.patient.adapter.FindDoctorListAdapter(FindDoctorActivity.this, R.layout.item_finddoctor_list, lists);
        adapter.setOnItemClickListener(this);
        activityFindDoctorRecyclerDoctor.setAdapter(adapter);
    }

    private void initData() {
        lists = new ArrayList<ModelFindDoctor.DataBeanX.DataBean>();
        Map<String, String> map=new HashMap<String, String>();
        MapUtils.getInstance().inputString("keyword","",map);
        OkHttpHelper.getInstance().post("https://clinic.example/index.php?g=api&m=Expert&a=lists", map, new SpotsCallBack<String>(this) {
            @Override
            public void onRequestBefore(Request request) {
            }

            @Override
            public void onFailure(Request request, IOException e) {
                // Transport failures and error replies show the same toast.
                ToastUtil.show(FindDoctorActivity.this, "获取专家列表失败");
            }

            @Override
            public void onSuccess(Response response, String s) {
                Log.i(TAG, "doctorlist---" + s);
                // A body that is not valid JSON makes fromJson throw inside this callback; a 200
                // reply must carry data.data.
                ModelFindDoctor modelFindDoctor = gson.fromJson(s, ModelFindDoctor.class);
                if (modelFindDoctor.code == 200) {
                    // Rows are appended in reply order, and then one notifyDataSetChanged redraws
                    // the whole list.
                    for (int i = 0; i <  modelFindDoctor.data.data.size(); i++) {
                        lists.add( modelFindDoctor.data.data.get(i));
                    }
                    adapter.notifyDataSetChanged();
                    Log.i(TAG, "doctorlist--->>" + lists + "," + lists.size());
                } else {
                    // For codes other than 200, the server's message is shown and the list stays
                    // as it was.
                    ToastUtil.show(FindDoctorActivity.this, modelFindDoctor.message);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(FindDoctorActivity.this, "获取专家列表失败");
            }
        });
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // If these two calls were swapped, initRecycler would hand the adapter a null list.
        initData();
        initRecycler();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.title_right_layout:
                // Reached through the search icon set by setRightImg in setContentView.
                startsActivity(SearchDoctorActivity.class);
                break;
        }
    }
}

/*
 * Lists the user's family contacts and lets them add more. The list view and adapter are set up
 * once in iniViews over listsPatient. onResume requests the list each time the screen comes to the
 * front, so a contact added on the add screen shows up on return. Code 200 shows and rebuilds the
 * list; code 201 and request failures show the empty-state layout instead. The right title text
 * opens PatientAddActivity.
 */
package com.eldedor.patient.user;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.home.PatientAddActivity;
import com.eldedor.patient.model.ModelPatientList;
import com.eldedor.patient.user.adapter.UserMyConcactAdapter;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

//家庭联系人
public class MyConcactActivity extends BaseActivity {

    private static final String TAG = MyConcactActivity.class.getSimpleName();
    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_my_concact_recrcler)
    RecyclerView activityMyConcactRecrcler;
    @BindView(R.id.activity_my_concact_layout_null)
    LinearLayout activityMyConcactLayoutNull;
    /**
     * Backing list shared with the adapter. The callback changes this same instance rather than
     * replacing it, so the adapter keeps seeing the updates.
     */
    private List<ModelPatientList.DataBean> listsPatient = new ArrayList<>();

    private UserMyConcactAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_concact);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("家庭联系人");
        // This right-title text is the add entry point, handled in onClick under
        // title_right_tv_activity.
        setRightText("添加");
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        layoutAppTitlebarActivity.setBackgroundResource(R.color.white);
        // The adapter is built only here; later loads just refill its list.
        initRecycler();

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);

        activityMyConcactRecrcler.setLayoutManager(lm);
        adapter = new UserMyConcactAdapter(this, R.layout.item_user_my_patient_layout, listsPatient);
        activityMyConcactRecrcler.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here, rather than once at creation, covers the first display and every return
        // from the add screen.
        initData();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    /**
     * 请求家庭联系人数据
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", DataUtil.id);
        Log.i(TAG, "当前用户::" + DataUtil.id);
        OkHttpHelper.getInstance().post("https://api.host.example/index.php?g=api&m=Expert&a=patient_people_list", map, new SpotsCallBack<ModelPatientList>(this) {
            @Override
            public void onSuccess(Response response, ModelPatientList model) {
                Log.i(TAG, "MyConcactActivity:" + response);
                if (model.code == 200) {
                    Log.i(TAG, "MyConcactActivity:200");

                    // Shows the list and hides the empty view, undoing an earlier 201 or error
                    // state.
                    activityMyConcactLayoutNull.setVisibility(View.GONE);
                    activityMyConcactRecrcler.setVisibility(View.VISIBLE);
                    // Emptied as the response arrives, right before the adapter is told, so every
                    // reload rebuilds the list from its response instead of adding to the old
                    // entries.
                    listsPatient.clear();
                    for (int i = 0; i < model.data.size(); i++) {
                        listsPatient.add(model.data.get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else if (model.code == 201) {

                    activityMyConcactLayoutNull.setVisibility(View.VISIBLE);
                    activityMyConcactRecrcler.setVisibility(View.GONE);
                    Log.i(TAG, "MyConcactActivity:201");
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "MyConcactActivity: ERROR:" + response);

                // A failed request is shown the same way as an empty result.
                activityMyConcactLayoutNull.setVisibility(View.VISIBLE);
                activityMyConcactRecrcler.setVisibility(View.GONE);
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
                // The add screen is opened with a type extra of userAdd; when the user comes back,
                // onResume reloads the list.
                Intent intent = new Intent(this, PatientAddActivity.class);
                intent.putExtra("type", "userAdd");
                startActivity(intent);
                break;
        }
    }
}

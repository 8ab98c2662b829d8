/*
 * Shows the current user's consultation orders in a vertical RecyclerView backed by
 * UserMyPhyVisitAdapter over the `lists` field. Every onResume posts the user id to the order_list
 * endpoint. A 200 response with rows replaces the contents of `lists` and notifies the adapter. An
 * empty result, a 201 code or a failed request shows the empty-state layout instead. The activity
 * also registers itself as the adapter's OnUpdateStatusInterface, so when a status change made
 * from a row succeeds, the whole list is fetched again.
 */
package com.eldedor.patient.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldedor.patient.Interface.OnUpdateStatusInterface;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.model.ModelMyPhyVisit;
import com.eldedor.patient.user.adapter.UserMyPhyVisitAdapter;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 我的问诊
 */
public class MyPhyVisitActivity extends BaseActivity implements OnUpdateStatusInterface {
    private static final String TAG = MyPhyVisitActivity.class.getSimpleName();
    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_my_phy_visit_recycler)
    RecyclerView activityMyPhyVisitRecycler;
    @BindView(R.id.activity_my_phy_visit_layout_null)
    LinearLayout activityMyPhyVisitLayoutNull;
    /**
     * The success callback refills this list from each response; the adapter is then notified of
     * the change.
     */
    private List<ModelMyPhyVisit.DataBean> lists = new ArrayList<>();
    private UserMyPhyVisitAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_phy_visit);
        setCenterTitle("我的问诊");
        setLeftImg(R.mipmap.icon_title_back);
        // The activity registers itself through BaseApplication.addTempActivity while its content
        // is being set up.
        BaseApplication.addTempActivity(this);
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        layoutAppTitlebarActivity.setBackgroundResource(R.color.white);
        initRecycler();
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activityMyPhyVisitRecycler.setLayoutManager(manager);
        // item_my_phy_visit_list is the layout used for each order row.
        adapter = new UserMyPhyVisitAdapter(this,R.layout.item_my_phy_visit_list,lists);
        // The listener is set before the adapter is attached, so status results from any row reach
        // updatestatusSuc.
        adapter.setOnUpdateStatusInterface(this);
        activityMyPhyVisitRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than at setup means the list is fetched again each time the screen
        // returns to the front, including the first time it opens.
        initData();
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // DataUtil.id is sent as "uid", the only parameter of this request.
        map.put("uid", DataUtil.id);
        OkHttpHelper.getInstance()
                .post("https://patient.example/index.php?g=api&m=User&a=order_list", map,
                        new SpotsCallBack<ModelMyPhyVisit>(this) {
                            @Override
                            public void onSuccess(Response response, ModelMyPhyVisit modelMyPhyVisit) {
                                Log.i(TAG, "myevaluate-" + response);
                                // Only codes 200 and 201 are handled; any other code leaves the
                                // screen as it was.
                                if (modelMyPhyVisit.code == 200) {
                                    // With an empty result the empty-state layout is shown.
                                    if (modelMyPhyVisit.data.size() == 0) {
                                        activityMyPhyVisitLayoutNull.setVisibility(View.VISIBLE);
                                        activityMyPhyVisitRecycler.setVisibility(View.GONE);
                                    } else {
                                        activityMyPhyVisitLayoutNull.setVisibility(View.GONE);
                                        activityMyPhyVisitRecycler.setVisibility(View.VISIBLE);
                                        // Clearing as the response arrives, right before the
                                        // adapter is told, keeps repeated loads from piling up
                                        // duplicate entries.
                                        lists.clear();
                                        for (int i = 0; i < modelMyPhyVisit.data.size(); i++) {
                                            // Rows keep the order the server sent them.
                                            lists.add(modelMyPhyVisit.data.get(i));
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (modelMyPhyVisit.code == 201) {
                                    // On 201 the list hides behind the empty-state layout without
                                    // being cleared, and the server's message is shown as a toast.
                                    activityMyPhyVisitLayoutNull.setVisibility(View.VISIBLE);
                                    activityMyPhyVisitRecycler.setVisibility(View.GONE);
                                    ToastUtil.show(MyPhyVisitActivity.this, modelMyPhyVisit.message);
                                }


                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                // On failure the empty-state layout is shown.
                                activityMyPhyVisitLayoutNull.setVisibility(View.VISIBLE);
                                activityMyPhyVisitRecycler.setVisibility(View.GONE);
                                // The status code and exception are not used; only the response is
                                // logged.
                                Log.i(TAG, "myevaluate-" + response);
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // title_left_layout holds the back icon set by setLeftImg, so tapping it ends this
            // screen.
            case R.id.title_left_layout:
                finish();
                break;
        }
    }

    @Override
    public void updatestatusSuc(boolean isSuc) {
        if (isSuc){
            // After a successful status change the whole list is fetched again. The list keeps
            // its rows until the new response arrives.
            initData();
            // This notify runs at once on the unchanged list; the new rows are shown by the notify
            // in the success callback.
            adapter.notifyDataSetChanged();
        }
    }
}

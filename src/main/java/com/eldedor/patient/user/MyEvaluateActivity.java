/*
 * Lists the current user's evaluations. Setup whitens the title bar and builds a vertical
 * RecyclerView whose UserMyEvaluateAdapter is built over the `lists` field. initListeners then
 * posts the user id to the evaluate endpoint. A 200 response with rows adds them to `lists` and
 * notifies the adapter. A 200 response with no rows, or a failed request, shows the empty-state
 * layout instead of the list. A 201 response shows the server's message as a toast.
 */
package com.eldedor.patient.user;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.user.ModelMyEvaluation;
import com.eldedor.patient.user.adapter.UserMyEvaluateAdapter;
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

public class MyEvaluateActivity extends BaseActivity {
    private static final String TAG = MyEvaluateActivity.class.getSimpleName();
    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_my_evaluate_recycler)
    RecyclerView activityMyEvaluateRecycler;
    @BindView(R.id.activity_my_evaluate_layout_null)
    LinearLayout activityMyEvaluateLayoutNull;
    /**
     * Rows from the server are added to this list, and the adapter is then notified.
     */
    private List<ModelMyEvaluation.DataBean> lists = new ArrayList<>();
    /**
     * Created in initRecycler; the success callback calls notifyDataSetChanged on it, so the view
     * setup has to run before a response is handled.
     */
    private UserMyEvaluateAdapter adapter;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_evaluate);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("我的评价");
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
        activityMyEvaluateRecycler.setLayoutManager(manager);
        // item_my_evaluation_list is the layout used for each row.
        adapter = new UserMyEvaluateAdapter(this,R.layout.item_my_evaluation_list,lists);
        activityMyEvaluateRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The request is started from listener setup, not from onResume, so it is not repeated
        // each time the screen comes back to the front.
        initData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_layout:
                finish();
                break;
        }
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // DataUtil.id is sent as "uid", the only parameter of this request.
        map.put("uid", DataUtil.id);
        OkHttpHelper.getInstance()
                .post("https://patient.example/index.php?g=api&m=User&a=evaluate", map,
                        new SpotsCallBack<ModelMyEvaluation>(this) {
                            @Override
                            public void onSuccess(Response response, ModelMyEvaluation modelMyEvaluation) {
                                Log.i(TAG, "myevaluate-" + response);
                                // Only codes 200 and 201 are handled; any other code leaves the
                                // screen unchanged.
                                if (modelMyEvaluation.code == 200) {
                                    if (modelMyEvaluation.data.size() == 0) {
                                        activityMyEvaluateLayoutNull.setVisibility(View.VISIBLE);
                                        activityMyEvaluateRecycler.setVisibility(View.GONE);
                                    } else {
                                        activityMyEvaluateLayoutNull.setVisibility(View.GONE);
                                        activityMyEvaluateRecycler.setVisibility(View.VISIBLE);
                                        // Each returned row is appended to `lists` in the order
                                        // the server sent it.
                                        for (int i = 0; i < modelMyEvaluation.data.size(); i++) {
                                            lists.add(modelMyEvaluation.data.get(i));
                                        }
                                        adapter.notifyDataSetChanged();
                                    }
                                } else if (modelMyEvaluation.code == 201) {
                                    ToastUtil.show(MyEvaluateActivity.this, modelMyEvaluation.message);
                                }


                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                // The status code and exception are not used; the empty-state
                                // layout replaces the list and the response is logged.
                                activityMyEvaluateLayoutNull.setVisibility(View.VISIBLE);
                                activityMyEvaluateRecycler.setVisibility(View.GONE);
                                Log.i(TAG, "myevaluate-" + response);
                            }
                        });
    }
}

/*
 * Shows the list of system messages fetched for the current user. setContentView inflates the
 * layout, sets the title and makes the status bar transparent. iniViews then builds the
 * RecyclerView and adapter before posting the request, because the response callback appends to
 * the list given to the adapter and calls notifyDataSetChanged on it. A response with code 200 and
 * at least one message shows the list; any other code, an empty message list or a network error
 * shows the empty-state layout instead.
 */
package com.eldedor.patient.news;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.news.ModelNews;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class EldedorNewActivity extends BaseActivity {
    @BindView(R.id.activity_eldedor_new_recycler)
    RecyclerView activityEldedorNewRecycler;
    /**
     * This field has no binding annotation. setContentView looks it up by id, so it is null until
     * that method has run.
     */
    TextView titleCenterTv;
    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_eldedor_news_null)
    LinearLayout activityEldedorNewsNull;
    private static final String TAG = EldedorNewActivity.class.getSimpleName();
    private EldeDorNewsAdapter adapter;
    /**
     * Passed to the adapter at construction and then edited in place; each edit is followed by
     * notifyDataSetChanged rather than by handing over a new list.
     */
    private List<ModelNews.DataBean.MessageBean> list = new ArrayList<>();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_eldedor_new);
        titleCenterTv = (TextView) findViewById(R.id.title_center_tv_activity);
        setLeftImg(R.mipmap.icon_app_back_white); //返回
        setCenterTitle("系统消息"); //标题
        titleCenterTv.setText("系统消息");
        titleCenterTv.setVisibility(View.VISIBLE); //标题
        titleCenterTv.setTextColor(getResources().getColor(R.color.white));
        //透明状态栏
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // On API 21 and above, the layout extends under the status bar and the bar itself is
            // drawn transparent.
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        layoutAppTitlebarActivity.setBackgroundResource(R.drawable.frag_health_back);
        // Order matters here: the callback in initData dereferences adapter, so the adapter must
        // be created first.
        initRecycler();
        initData();
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        // The request body carries one parameter, uid, read from DataUtil.id at call time.
        map.put("uid", DataUtil.id);
        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Message&a=mes_list_log", map, new SpotsCallBack<ModelNews>(this) {
            @Override
            public void onSuccess(Response response, ModelNews model) {
                Log.i(TAG, "  get News onSuccess::" + response);
                 if(model.code==200){
                     Log.i(TAG, "model::"+model.data.num);
                     Log.i(TAG, "model::"+model.data.messageX.size());
                     if(model.data.messageX.size()>0){
                         activityEldedorNewRecycler.setVisibility(View.VISIBLE);
                         activityEldedorNewsNull.setVisibility(View.GONE);
                         // Items are appended to whatever the list already holds; the list is not
                         // cleared first.
                         for(int i=0;i<model.data.messageX.size();i++){
                             list.add(model.data.messageX.get(i));
                         }
                         adapter.notifyDataSetChanged();
                     }else {
                         activityEldedorNewRecycler.setVisibility(View.GONE);
                         activityEldedorNewsNull.setVisibility(View.VISIBLE);
                     }
                }else {
                     activityEldedorNewRecycler.setVisibility(View.GONE);
                     activityEldedorNewsNull.setVisibility(View.VISIBLE);
                 }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, " get News onError::" + response);
                activityEldedorNewRecycler.setVisibility(View.GONE);
                activityEldedorNewsNull.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityEldedorNewRecycler.setLayoutManager(layoutManager);
        adapter = new EldeDorNewsAdapter(this, R.layout.item_layout_news, list);
        activityEldedorNewRecycler.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the title bar's left layout is handled here; tapping it finishes the activity.
        switch (v.getId()) {
            case R.id.title_left_layout:
                finish();
                break;

        }
    }
}

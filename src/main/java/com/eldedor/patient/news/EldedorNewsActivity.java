/*
 * Shows the news messages fetched from the server in a vertical list. onCreate finds the title bar
 * and list views, styles the title bar and attaches an adapter to the shared lists field, then
 * posts the request. A code 200 reply adds each returned message to that same list and notifies
 * the adapter. The adapter must exist before the reply arrives, so initRecycler runs before
 * initData. Tapping the back image closes the screen.
 */
package com.eldedor.patient.news;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.patient.R;
import com.eldedor.patient.model.news.ModelNews;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class EldedorNewsActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = EldedorNewsActivity.class.getSimpleName();
    /**
     * Backing list handed to the adapter as this exact instance, so messages the callback adds
     * here appear once the adapter is notified.
     */
    private List<ModelNews.DataBean.MessageBean> lists=new ArrayList<>();

    ImageView titleLeftImgActivity;
    TextView titleCenterTvActivity;
    RelativeLayout layoutAppTitlebarActivity;
    RecyclerView activityEldedorNewsRecycler;
    private EldeDorNewsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eldedor_news);

        titleLeftImgActivity = (ImageView) findViewById(R.id.title_left_img);
        titleCenterTvActivity = (TextView) findViewById(R.id.title_center_tv);
        layoutAppTitlebarActivity = (RelativeLayout) findViewById(R.id.layout_app_titlebar_activity);
        activityEldedorNewsRecycler = (RecyclerView) findViewById(R.id.activity_eldedor_news_recycler);

        // Order matters: the views found above are used by initView, and initRecycler must create
        // the adapter before initData's callback calls adapter.notifyDataSetChanged, or that call
        // would hit a null adapter.
        initView();
        initRecycler();
        initData();
    }

    private void initView() {
        titleLeftImgActivity.setImageResource(R.mipmap.icon_title_back);
        titleLeftImgActivity.setOnClickListener(this);
        titleCenterTvActivity.setText("系统消息");
        titleCenterTvActivity.setTextColor(Color.WHITE);
        layoutAppTitlebarActivity.setBackgroundResource(R.drawable.activity_chat_room_send_back);
    }

    private void initData() {
        // Posts with no parameter map; the reply reaches onSuccess as a ModelNews.
        OkHttpHelper.getInstance().post("https://api.host.example/index.php?g=api&m=Message&a=mes_list", null, new SpotsCallBack<ModelNews>(this) {
            @Override
            public void onSuccess(Response response, ModelNews model) {
                Log.i(TAG, "  get News onSuccess::" + response);
                // Only code 200 fills the list; any other code leaves it as it was and shows the
                // user nothing.
                if (model.code == 200) {
                    Log.i(TAG, "model::" + model.data.num);
                    Log.i(TAG, "model::" + model.data.messageX.size());
                    for (int i = 0; i < model.data.messageX.size(); i++) {
                        lists.add(model.data.messageX.get(i));
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are only logged, and the list keeps its current entries.
                Log.i(TAG, " get News onError::" + response);

            }
        });
    }

    private void initRecycler() {
        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        activityEldedorNewsRecycler.setLayoutManager(lm);
        adapter = new EldeDorNewsAdapter(this, R.layout.item_layout_news, lists);
        activityEldedorNewsRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // initView registers this listener only on the back image, so that is the only id handled.
        switch (v.getId()) {
            case R.id.title_left_img:
                this.finish();
                break;
        }
    }
}

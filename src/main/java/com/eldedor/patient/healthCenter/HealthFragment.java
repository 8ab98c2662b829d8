/*
 * Shows a health-article feed: a horizontal strip of categories fetched from the server, and a
 * paged article list below it that reloads when a category is tapped or the list is pulled to
 * refresh, and grows when load-more is pulled. init wires these together. The strip and the list
 * share currentId, currentPage and totalPage: taps and refreshes reset the page to 1, load-more
 * advances it, and each successful reply overwrites both counters. Tapping an article opens
 * HealthDetailActivity with that article's id.
 */
package com.eldedor.patient.healthCenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cjj.MaterialRefreshLayout;
import com.cjj.MaterialRefreshListener;
import com.google.gson.Gson;
import com.eldedor.patient.R;
import com.eldedor.patient.adapter.HealthArticleAdapter;
import com.eldedor.patient.base.BaseFragment;
import com.eldedor.patient.base.MyBaseAdapter;
import com.eldedor.patient.model.health.HealthTypeEntity;
import com.eldedor.patient.model.health.ModelArticleList;
import com.eldedor.patient.model.health.ModelArticleListEntity;
import com.eldedor.patient.model.health.ModelHealthType;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class HealthFragment extends BaseFragment {

    Gson gson = new Gson();
    @BindView(R.id.title_center_tv)
    TextView titleCenterTv;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.layout_app_titlebar)
    LinearLayout layoutAppTitlebar;
    @BindView(R.id.fragment_health_horizontal_type)
    HorizontalScrollView horizontal_type;
    @BindView(R.id.fragment_health_linear_type)
    LinearLayout linear_type;
    @BindView(R.id.frag_health_recycler)
    RecyclerView fragHealthRecycler;
    @BindView(R.id.activity_health_refreshLayout)
    MaterialRefreshLayout refreshLayout;

    /**
     * listHealthType and listHealthType_view are parallel lists: index i in each holds the same
     * category, its data and its strip view, and each view's id is set to i so a click can find
     * its slot.
     */
    private List<HealthTypeEntity> listHealthType = new ArrayList<>();
    private List<View> listHealthType_view = new ArrayList<>();
    private List<ModelArticleListEntity> listArticleList = new ArrayList<>();
    private HealthArticleAdapter healthArticleAdapter;

    /**
     * Page numbers start at 1; totalPage is whatever the last successful reply reported, and
     * load-more stops sending requests once currentPage would pass it.
     */
    private int currentPage = 1;
    private int totalPage = 1;
    /**
     * Category id sent with every article request; "0" matches the id given to the leading entry
     * that initData adds.
     */
    private String currentId = "0";
    @Override
    protected void init() {
        initView();
        refreshLayout.setLoadMore(true);
        // initData and loadData each post a request without waiting for the other, so the article
        // list may arrive before or after the category strip.
        initData();
        // initRecycler must run before loadData and before the refresh listener is set, since both
        // reach healthArticleAdapter through notifyDataSetChanged.
        initRecycler();
        // init runs again when the view is made again: the strip starts at "全部" and the list at
        // its first page, as on the first run.
        currentId = "0";
        currentPage = 1;
        CommonUtil.getInstance().isClearList(listArticleList);
        loadData();
        refreshLayout.setMaterialRefreshListener(new MaterialRefreshListener() {
            @Override
            public void onRefresh(MaterialRefreshLayout materialRefreshLayout) {
                refreshLayout.setLoadMore(true);
                currentPage = 1;
                CommonUtil.getInstance().isClearList(listArticleList);
                healthArticleAdapter.notifyDataSetChanged();
                loadData();
            }

            @Override
            public void onRefreshLoadMore(MaterialRefreshLayout materialRefreshLayout) {
                // Example: currentPage 2 and totalPage 3 gives 3 ≤ 3, so page 3 is requested; from
                // currentPage 3 the next pull gives 4 > 3, so load-more is turned off and its
                // spinner stopped with no request sent.
                currentPage++;
                if(currentPage <= totalPage){
                    LogHelper.i("currentPage:::::::" + currentPage);
                    loadData();
                }else {
                    refreshLayout.setLoadMore(false);
                    refreshLayout.finishRefreshLoadMore();
                }
            }
        });
    }


    private void initView() {
        titleCenterTv.setVisibility(View.VISIBLE);
        titleCenterTv.setTextColor(Color.WHITE);
        titleCenterTv.setText("健康头条");
        layoutAppTitlebar.setBackgroundResource(R.drawable.frag_health_back);
    }


    private void initData() {
        Map<String, String> maps = new HashMap<>();
        // Posts an empty form map; the reply's ret list becomes the category strip.
        OkHttpHelper.getInstance().post("https://apis.health-app.example/v1/teach/type-list", maps, new SpotsCallBack<ModelHealthType>(
                getContext()) {
            @Override
            public void onSuccess(Response response, ModelHealthType modelHealthType) {
                if (modelHealthType.code == 1) {
                    // Earlier entries, views and children are cleared first so a repeated call
                    // does not leave duplicates in the strip.
                    CommonUtil.getInstance().isClearList(listHealthType);
                    CommonUtil.getInstance().isClearList(listHealthType_view);
                    linear_type.removeAllViews();
                    // The leading entry is only added when the server list is not judged null, so
                    // an empty reply leaves listHealthType empty and the strip with no views.
                    if(!CommonUtil.getInstance().judgeListIsNull(modelHealthType.ret)){
                        HealthTypeEntity temp = new HealthTypeEntity();
                        temp.id = "0";
                        temp.name = "全部";
                        listHealthType.add(temp);
                        for (int i = 0; i < modelHealthType.ret.size(); i++) {
                            listHealthType.add(modelHealthType.ret.get(i));
                        }
                    }


                    if (!CommonUtil.getInstance().judgeListIsNull(listHealthType)) {
                        for (int i = 0; i < listHealthType.size(); i++) {
                            View view = UIUtils.inflate(R.layout.item_health_type);
                            // The id equals the index in listHealthType; the click handler
                            // compares it against each stored view's id to pick the category.
                            view.setId(i);
                            TextView textView_title = (TextView) view.findViewById(R.id.item_health_type_textView_title);
                            TextView textView_line = (TextView) view.findViewById(R.id.item_health_type_textView_line);
                            textView_title.setText(listHealthType.get(i).name);
                            // Only the first entry gets its underline at build time, matching
                            // currentId "0" set in init.
                            if(i == 0){
                                textView_line.setVisibility(View.VISIBLE);
                            }else {
                                textView_line.setVisibility(View.INVISIBLE);
                            }
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Walks every strip view: the tapped one is highlighted,
                                    // supplies currentId and triggers a reload; every other one is
                                    // reset to the normal colour with its underline hidden, so
                                    // only one stays marked.
                                    for (int j = 0; j < listHealthType_view.size(); j++) {
                                        TextView textView_title = (TextView) listHealthType_view.get(j).findViewById(R.id.item_health_type_textView_title);
                                        TextView textView_line = (TextView) listHealthType_view.get(j).findViewById(R.id.item_health_type_textView_line);
                                        if (v.getId() == listHealthType_view.get(j).getId()) {
                                            currentId = listHealthType.get(j).id;
                                            textView_title.setTextColor(UIUtils.getColor(R.color.color_register_verticode));
                                            textView_line.setVisibility(View.VISIBLE);
                                            // Switching category restarts at page 1 and empties
                                            // the list first, so the new category's articles are
                                            // not appended to the old ones. Load-more is switched
                                            // back on, as in onRefresh.
                                            refreshLayout.setLoadMore(true);
                                            currentPage = 1;
                                            CommonUtil.getInstance().isClearList(listArticleList);
                                            healthArticleAdapter.notifyDataSetChanged();
                                            loadData();
                                        } else {
                                            textView_title.setTextColor(UIUtils.getColor(R.color.color_title_center_text));
                                            textView_line.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            });
                            // Inserting at index i keeps the strip in the same order as
                            // listHealthType.
                            linear_type.addView(view, i);
                            listHealthType_view.add(view);
                        }
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }


    /**
     * Requests one page of articles for currentId and currentPage and appends them to
     * listArticleList; the first load, refresh, category taps and load-more all call it.
     */
    private void loadData() {
        LogHelper.i("id:" + DataUtil.id);
        LogHelper.i("id:" + DataUtil.userId);
        Map<String, String> maps = new HashMap<>();
        maps.put("id", currentId);
        maps.put("uid", DataUtil.userId);
        // The page number is sent as a decimal string.
        maps.put("page", ""+currentPage);
        OkHttpHelper.getInstance().post("https://apis.health-app.example/v1/teach/articles-list", maps, new SpotsCallBack<ModelArticleList>(getContext()) {
            @Override
            public void onSuccess(Response response, ModelArticleList modelArticleList) {
                // Both spinners are stopped whichever action started this call, since loadData is
                // not told which one did.
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                if(modelArticleList.code == 1){
                    // The server's page and total replace the local counters, so a reply for page
                    // 2 of 5 sets currentPage to 2 and totalPage to 5 regardless of what was asked
                    // for.
                    currentPage = CommonUtil.getInstance().getInt(modelArticleList.ret.page);
                    totalPage = CommonUtil.getInstance().getInt(modelArticleList.ret.total);

                    // An empty page adds nothing and skips the notify; a list emptied by a refresh
                    // or tap was already notified there.
                    if(!CommonUtil.getInstance().judgeListIsNull(modelArticleList.ret.data)){
                        for(int i=0; i<modelArticleList.ret.data.size(); i++){
                            listArticleList.add(modelArticleList.ret.data.get(i));
                        }

                        healthArticleAdapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-success code undoes the load-more increment so the same page is asked
                    // for next; after a reset to 1 this leaves 0, and the next load-more asks for
                    // page 1 again.
                    currentPage--;
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                refreshLayout.finishRefresh();
                refreshLayout.finishRefreshLoadMore();
                // The page that failed is asked for again by the next load-more.
                currentPage--;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        fragHealthRecycler.setLayoutManager(layoutManager);

        // The adapter is given listArticleList, and item positions are used to index that same
        // list when opening details.
        healthArticleAdapter = new HealthArticleAdapter(getActivity(), listArticleList, R.layout.item_frag_home_health);
        fragHealthRecycler.setAdapter(healthArticleAdapter);
        healthArticleAdapter.setOnitemClickListener(new MyBaseAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent mIntent = new Intent(getContext(), HealthDetailActivity.class);
                mIntent.putExtra("id", listArticleList.get(position).id);
                // The article id and a type of "1" are passed for HealthDetailActivity to read.
                mIntent.putExtra("type", "1");
                getActivity().startActivity(mIntent);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_fragment_health, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

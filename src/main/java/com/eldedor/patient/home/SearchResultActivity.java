/*
 * Shows the doctors that match a keyword. The keyword comes from the intent's "keyword" extra or
 * from this screen's own search box. It is posted as a form field, and the reply string is parsed
 * with Gson into ModelFindDoctor. The parsed rows fill lists, which backs FindDoctorListAdapter. A
 * 200 reply with rows shows the content layout and a total-count line. An empty reply, a non-200
 * code, or a failed request shows the empty-result text instead. Searches typed here are also
 * written to the history database.
 */
package com.eldedor.patient.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.model.ModelFindDoctor;
import com.eldedor.patient.model.db.DBDoctorSearchClazz;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 医生搜索结果界面
 */
public class SearchResultActivity extends BaseActivity {
    private static final String TAG=SearchResultActivity.class.getSimpleName();
    @BindView(R.id.layout_title_search_result_img_back)
    ImageView layoutTitleSearchResultImgBack;
    @BindView(R.id.activity_search_result_et_input)
    EditText activitySearchResultEtInput;
    @BindView(R.id.activity_search_result_tv_cancel)
    TextView activitySearchResultTvCancel;
    @BindView(R.id.activity_search_result_recycler)
    RecyclerView activitySearchResultRecycler;
    @BindView(R.id.activity_search_result_layout_content)
    LinearLayout activitySearchResultLayoutContent;
    @BindView(R.id.activity_search_result_null)
    TextView activitySearchResultNull;
    @BindView(R.id.activity_search_result_tv_num)
    TextView activitySearchResultTvNum;
    /**
     * Backing list for the doctor adapter; it is cleared and refilled in place on each search,
     * never reassigned.
     */
    private List<ModelFindDoctor.DataBeanX.DataBean> lists=new ArrayList<>();
    private com.eldedor.patient.adapter.FindDoctorListAdapter adapter;
    private Gson gson=new Gson();

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_result);
        CommonUtil.getInstance().setStatus(this);
        BaseApplication.addTempActivity(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // initView runs before initRecycler, so a keyword from the intent starts its request
        // before the adapter exists.
        initView();
        initRecycler();
    }
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activitySearchResultRecycler.setLayoutManager(layoutManager);
        //通过Adapter类绑定数据
        adapter = new com.eldedor.patient.adapter.FindDoctorListAdapter(this, R.layout.item_finddoctor_list, lists);
        activitySearchResultRecycler.setAdapter(adapter);
    }
    private void initData(String keyword) {
        // Old results are dropped before the request and the list is told at once. The search
        // from the intent runs before initRecycler, so there is no adapter yet then.
        lists.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        Map<String,String> map=new HashMap<>();
        map.put("keyword",keyword);
        OkHttpHelper.getInstance().post("https://api.doctor-portal.example/index.php?g=api&m=Expert&a=lists",map,new SpotsCallBack<String>(this) {
            @Override
            public void onSuccess(Response response, String s) {
                Log.i(TAG,"searchresult--"+s);
                // The reply arrives as a raw String and is parsed here with the shared Gson
                // instance.
                ModelFindDoctor modelFindDoctor=gson.fromJson(s,ModelFindDoctor.class);
                if(modelFindDoctor.code==200){
                    // A 200 reply with zero rows is treated the same as a failed search: the
                    // content is hidden and the empty text is shown.
                    if (modelFindDoctor.data.data.size()==0){
                        activitySearchResultLayoutContent.setVisibility(View.GONE);
                        activitySearchResultNull.setVisibility(View.VISIBLE);
                    }else{
                        activitySearchResultLayoutContent.setVisibility(View.VISIBLE);
                        activitySearchResultNull.setVisibility(View.GONE);
                        // Rows are appended to the list that was cleared when this request
                        // started.
                        for (int i=0;i<modelFindDoctor.data.data.size();i++){
                            lists.add(modelFindDoctor.data.data.get(i));
                        }
                        // The count shown is the server's data.num, not lists.size().
                        activitySearchResultTvNum.setText("共搜索到"+modelFindDoctor.data.num+"条记录");
                        adapter.notifyDataSetChanged();
                        Log.i(TAG,"doctorlist--->>"+lists+","+lists.size());
                    }
                }else {
                    activitySearchResultLayoutContent.setVisibility(View.GONE);
                    activitySearchResultNull.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG,"searchresult_error"+response.message());
                activitySearchResultLayoutContent.setVisibility(View.GONE);
                activitySearchResultNull.setVisibility(View.VISIBLE);
            }
        });
    }
    private void initView() {
        //获取数据
        String keyword=null;
        try{
            // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats
            // null and "" alike, so no request is made without a keyword.
            keyword=getIntent().getStringExtra("keyword");
        }catch (Exception e){
            e.printStackTrace();
        }

       //设置
        if(!TextUtils.isEmpty(keyword)){
            activitySearchResultEtInput.setText(keyword);
            //请求数据
            initData(keyword);
        }
        activitySearchResultEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(activitySearchResultEtInput.getText().toString().trim())){
                        //插入搜索结果到数据库，且进行请求
                        try{
                            //插入数据库
                            DBDoctorSearchClazz dbDoctorSearchClazz=new DBDoctorSearchClazz();
                            dbDoctorSearchClazz.setContent(activitySearchResultEtInput.getText().toString().trim());
                            // Inserts the keyword directly, without the existing-entry removal
                            // that SearchDoctorActivity.addHistory performs first.
                            boolean flag=DBManager.getInstance().addDoctorSearchHistory(dbDoctorSearchClazz);
                            Log.i(TAG,"插入结果==="+flag);
                        }catch (Exception e){
                            // A database exception is only printed; the finally block still runs
                            // the search with the same trimmed text.
                            e.printStackTrace();
                        }finally {
                            //请求数据
                            initData(activitySearchResultEtInput.getText().toString().trim());
                        }

                    }else{
                        ToastUtil.show(SearchResultActivity.this,"请输入搜索内容");
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setOnclick(layoutTitleSearchResultImgBack,activitySearchResultTvCancel);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The back arrow and the cancel text both just close this screen.
        switch (v.getId()){
            case R.id.layout_title_search_result_img_back:
                finish();
                break;
            case R.id.activity_search_result_tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }
}

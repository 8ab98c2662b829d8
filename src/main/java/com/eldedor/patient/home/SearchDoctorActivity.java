/*
 * Drives the doctor search entry screen, where a typed or tapped keyword is saved to the local
 * search history and passed to SearchResultActivity under the "keyword" extra. Each onResume posts
 * for hot-search terms and reloads history from DBManager. Up to three terms go into the
 * hot-search views. The history shows in the RecyclerView in the reverse of the order the query
 * returns it. The datas list is shared with SearchHistoryAdapter and is only changed in place,
 * followed by notifyDataSetChanged. addHistory deletes a stored entry with the same content before
 * inserting. The trash icon deletes all history at once.
 */
package com.eldedor.patient.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.model.ModelHotSearch;
import com.eldedor.patient.model.db.DBDoctorSearchClazz;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * 医生搜索界面
 */
public class SearchDoctorActivity extends BaseActivity {
    private static final String TAG=SearchDoctorActivity.class.getSimpleName();
    @BindView(R.id.activity_doctorsearch_img_cancel)
    ImageView activityDoctorsearchImgCancel;
    @BindView(R.id.activity_doctorsearch_tv_tip)
    TextView activityDoctorsearchTvTip;
    @BindView(R.id.activity_doctorsearch_et_input)
    EditText activityDoctorsearchEtInput;
    @BindView(R.id.activity_doctorsearch_tv_cancel)
    TextView activityDoctorsearchTvCancel;
    @BindView(R.id.activity_doctorsearch_img_tip)
    ImageView activityDoctorsearchImgTip;
    @BindView(R.id.activity_doctorsearch_layout_input)
    LinearLayout activityDoctorsearchLayoutInput;
    @BindView(R.id.activity_doctorsearch_recycler_history)
    RecyclerView activityDoctorsearchRecyclerHistory;
    @BindView(R.id.activity_search_doctor)
    LinearLayout activitySearchDoctor;
    @BindView(R.id.activity_search_doctor_remen)
    TextView activitySearchDoctorRemen;
    @BindView(R.id.activity_search_doctor_remen_tv_1)
    TextView activitySearchDoctorRemenTv1;
    @BindView(R.id.activity_search_doctor_remen_tv_2)
    TextView activitySearchDoctorRemenTv2;
    @BindView(R.id.activity_search_doctor_remen_tv_3)
    TextView activitySearchDoctorRemenTv3;
    @BindView(R.id.activity_search_doctor_layout_remen)
    LinearLayout activitySearchDoctorLayoutRemen;
    /**
     * lists holds the rows from the latest history query. datas is the list given to the adapter
     * in initRecycler, so it is only cleared and refilled, never reassigned.
     */
    private List<DBDoctorSearchClazz> lists = new ArrayList<>();
    private SearchHistoryAdapter adapter;
    private List<DBDoctorSearchClazz> datas = new ArrayList<>();
    /**
     * The three hot-search TextViews in display order, added in iniViews; initHot pairs term i
     * with view i by index.
     */
    private List<TextView> tvremens=new ArrayList<>();


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_search_doctor);
        CommonUtil.getInstance().setStatus(this);
        BaseApplication.addTempActivity(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // The clear-history icon starts hidden and is shown by initData only when stored history
        // exists.
        activityDoctorsearchImgCancel.setVisibility(View.GONE);
        //editext 监听事件
        activityDoctorsearchEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the tip image and text; nothing in this class makes them visible
                // again.
                activityDoctorsearchImgTip.setVisibility(View.GONE);
                activityDoctorsearchTvTip.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        activityDoctorsearchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false below lets the
                // editor carry on with its default handling of the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(activityDoctorsearchEtInput.getText().toString().trim())){
                        // Saving to history is wrapped so that a database exception is only
                        // printed, and the finally block still opens the result screen with the
                        // same trimmed keyword.
                        try{
                            //数据库操作
                            String key=activityDoctorsearchEtInput.getText().toString().trim();
                            addHistory(key);
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            //进入搜索结果界面
                            Intent intent = new Intent(SearchDoctorActivity.this,SearchResultActivity.class);
                            intent.putExtra("keyword",activityDoctorsearchEtInput.getText().toString().trim());
                            startActivity(intent);
                        }

                    }else{
                        ToastUtil.show(SearchDoctorActivity.this,"请输入搜索内容");
                    }
                }
                return false;
            }
        });
        //初始化recycler
        initRecycler();
        tvremens.add(activitySearchDoctorRemenTv1);
        tvremens.add(activitySearchDoctorRemenTv2);
        tvremens.add(activitySearchDoctorRemenTv3);
    }

    /**
     * Reads all stored history, collects its content strings, and deletes any entry equal to
     * keyword before inserting a new one, so the keyword is not stored twice. For example, with
     * history "a","b" and keyword "a", "a" is deleted and then added again.
     */
    private void addHistory(String keyword) {
        List<DBDoctorSearchClazz> lists=DBManager.getInstance().queryDoctorSearchHistory();
        List<String> listStr=new ArrayList<>();
        DBDoctorSearchClazz dbDoctorSearchClazz=new DBDoctorSearchClazz();
        dbDoctorSearchClazz.setContent(keyword);
        // judgeListIsNull guards the loop; with no history, listStr stays empty and the next block
        // is skipped, so only the insert runs.
        if (!CommonUtil.getInstance().judgeListIsNull(lists)){
            for(int i=0;i<lists.size();i++){
                listStr.add(lists.get(i).getContent());
            }
            Log.i(TAG,"list String  列表:"+lists.size()+"-"+lists.toString());
        }
        if(!CommonUtil.getInstance().judgeListIsNull(listStr)){
            if(listStr.contains(keyword)){
                boolean b=DBManager.getInstance().deleteDoctorSearchHistory(keyword);
                Log.i(TAG,"清除结果=="+b);
            }
        }

        boolean flag=DBManager.getInstance().addDoctorSearchHistory(dbDoctorSearchClazz);
        Log.i(TAG,"插入结果==="+flag);
    }

    /**
     * History and hot terms are reloaded on every resume, so keywords saved on the result screen
     * appear when the user returns here.
     */
    @Override
    public void onResume() {
        super.onResume();
        //初始化数据
        initData();
    }

    private void initRecycler() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        activityDoctorsearchRecyclerHistory.setLayoutManager(layoutManager);
        adapter = new SearchHistoryAdapter(this, R.layout.item_history_search_list, datas);
        activityDoctorsearchRecyclerHistory.setAdapter(adapter);
    }

    /**
     * Starts the hot-search request, then reads history synchronously. A reply code other than 200
     * leaves the hot-search views as they were, while onError hides them.
     */
    private void initData() {
        //热搜网络请求
        OkHttpHelper.getInstance().post("https://api.doctor-portal.example/index.php?g=api&m=Expert&a=top_search", null, new SpotsCallBack<ModelHotSearch>(this) {
            @Override
            public void onSuccess(Response response, ModelHotSearch modelHotSearch) {
                if (modelHotSearch.code==200){
                    if (modelHotSearch.data.size()>0){
                        activitySearchDoctorRemen.setVisibility(View.VISIBLE);
                        activitySearchDoctorLayoutRemen.setVisibility(View.VISIBLE);
                        initHot(modelHotSearch.data);
                    }else{
                        activitySearchDoctorRemen.setVisibility(View.GONE);
                        activitySearchDoctorLayoutRemen.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                activitySearchDoctorRemen.setVisibility(View.GONE);
                activitySearchDoctorLayoutRemen.setVisibility(View.GONE);
            }
        });
        //数据库查询
        lists=DBManager.getInstance().queryDoctorSearchHistory();
        Log.i(TAG,"datas--->"+datas+"--"+datas.size()+"--");
        if (!CommonUtil.getInstance().judgeListIsNull(lists)){
            LogHelper.i("lists youzhi");
            // datas is cleared before refilling so repeated resumes do not add the same rows
            // again.
            datas.clear();
            activityDoctorsearchImgCancel.setVisibility(View.VISIBLE);
            // Walks the query result backwards, so a result of x,y,z is shown as z,y,x.
            for (int i=lists.size()-1;i>=0;i--){
                datas.add(lists.get(i));
            }
            adapter.notifyDataSetChanged();
        }else {
            LogHelper.i("lists meihzi");
            // With no history the clear icon is hidden.
            activityDoctorsearchImgCancel.setVisibility(View.GONE);
        }
    }

    /**
     * Stops at the shorter of the two lists. Five terms fill all three views and the extras are
     * ignored. Two terms fill the first two views and leave the third untouched.
     */
    private void initHot(List<String> data) {
        for(int i=0;i<data.size() && i<tvremens.size();i++){
            tvremens.get(i).setVisibility(View.VISIBLE);
            tvremens.get(i).setText(data.get(i));
            showClick(tvremens.get(i),data.get(i).toString());
        }

    }
    /**
     * Each call installs a new listener capturing s. setOnClickListener replaces any listener the
     * view already had, including one set through setOnclick in initListeners. A tap saves s to
     * history the same way as a typed search and opens the result screen.
     */
    public void showClick(TextView textView, String s){
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //插入数据库
                addHistory(s);
                //进入搜索界面
                Intent intent=new Intent(SearchDoctorActivity.this,SearchResultActivity.class);
                Log.i(TAG,"热搜关键字::"+s);
                intent.putExtra("keyword",s);
                startActivity(intent);
            }
        });
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        //设置点击事件
        setOnclick(activityDoctorsearchImgCancel,activityDoctorsearchTvCancel,activitySearchDoctorRemenTv1,
                activitySearchDoctorRemenTv2,activitySearchDoctorRemenTv3);
    }

    /**
     * Handles the clear-history icon and the cancel text registered in initListeners.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        //点击事件触发
        switch (v.getId()) {
            case R.id.activity_doctorsearch_img_cancel:
                // The icon is hidden whether or not the delete succeeds. The shown list is emptied
                // only when deleteAllsearchHistory reports success.
                boolean flag=DBManager.getInstance().deleteAllsearchHistory();
                Log.i(TAG,"删除结果:"+flag);
                if (flag){
                    datas.clear();
                    adapter.notifyDataSetChanged();
                    activityDoctorsearchImgCancel.setVisibility(View.GONE);
                }else{
                    activityDoctorsearchImgCancel.setVisibility(View.GONE);
                }
                break;
            //取消事件
            case R.id.activity_doctorsearch_tv_cancel:
                // Cancel closes this screen without searching.
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a list of consultation groups fetched by a POST request and lets the user filter it by
 * keyword. iniViews creates the adapter over the shared lists field and then requests the
 * unfiltered list. The response callback refills lists in place, sets the result and tip texts,
 * and switches between the RecyclerView and an empty-state image. Tapping the right title button
 * swaps the title bar for a search bar, and the keyboard's search action requests the list with
 * the typed keyword. Cancel restores the title bar and reloads the full list.
 */
package com.eldedor.patient.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.adapter.ConsulationListAdapter;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.ModelConsulationList;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.FullyLinearLayoutManager;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class ConsulationCenterActivity extends BaseActivity {

    private static final String TAG = ConsulationCenterActivity.class.getSimpleName() ;
    @BindView(R.id.activity_consulation_center_recycler)
    RecyclerView activityConsulationCenterRecycler;
    @BindView(R.id.activity_consulation_center_search_result)
    TextView activityConsulationCenterSearchResult;
    @BindView(R.id.activity_consulation_center_tv_tips)
    TextView activityConsulationCenterTvTips;
    @BindView(R.id.activity_doctorsearch_tv_cancel)
    TextView activityDoctorsearchTvCancel;
    @BindView(R.id.layout_title_search)
    LinearLayout  layoutTitleSearch ;
    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity ;
    @BindView(R.id.activity_doctorsearch_img_tip)
    ImageView activityDoctorsearchImgTip ;
    @BindView(R.id.activity_doctorsearch_tv_tip)
    TextView activityDoctorsearchTvTip ;
    @BindView(R.id.activity_consulation_center_img_null)
    ImageView imageViewNull ;
    @BindView(R.id.activity_doctorsearch_et_input)
    EditText activityDoctorsearchEtInput ;
    private ConsulationListAdapter  adapter ;
    /**
     * Backing list handed to the adapter in initRecycler; initData's callback refills it in place
     * and then notifies the adapter.
     */
    private List<ModelConsulationList.DataBeanX.DataBean>lists=new ArrayList<>() ;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_consulation_center);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("会诊中心");
        setRightImg(R.mipmap.icon_search);
        CommonUtil.getInstance().setStatus(this);
    }
    @Override
    protected void iniViews() {
        super.iniViews();
        // The adapter is created here, before the first request is sent, so the callback has an
        // adapter to notify.
        initRecycler() ;
        initData(null);
    }

    private void initRecycler() {
        FullyLinearLayoutManager manager=new FullyLinearLayoutManager(this) ;
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        activityConsulationCenterRecycler.setLayoutManager(manager);
        adapter=new ConsulationListAdapter(this,R.layout.layout_item_consulation_center,lists) ;
        activityConsulationCenterRecycler.setAdapter(adapter);
    }
    /**
     * key is added as the keyword parameter only when CommonUtil.judgeStrIsNull(key) is false;
     * otherwise the map is sent empty.
     */
    private void initData(String key) {
        Map<String,String>  map=new HashMap<>() ;
        if (!CommonUtil.getInstance().judgeStrIsNull(key)){
            map.put("keyword",key);
        }
        OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Expert&a=group_lists", map, new SpotsCallBack<ModelConsulationList>(this){

            @Override
            public void onSuccess(Response response,ModelConsulationList model) {
                Log.i(TAG, "ConsulationCenterActivity suc::"+response);
                // Only code 200 clears and refills the list. Any other code leaves the old items
                // in lists and just hides the RecyclerView behind the empty-state image.
                if (model.code == 200){
                    lists.clear();
                    activityConsulationCenterRecycler.setVisibility(View.VISIBLE);
                    imageViewNull.setVisibility(View.GONE);
                    activityConsulationCenterTvTips.setText(model.data.content);
                    // The count text comes from num, while the rows come from data.data. For
                    // example, num 3 shows 共搜索到3条记录 and adds however many entries data.data holds.
                    if (model.data.num > 0){
                        String reslt="共搜索到"+model.data.num+"条记录" ;
                        activityConsulationCenterSearchResult.setText(reslt);
                        for (int i=0;i<model.data.data.size();i++){
                            lists.add(model.data.data.get(i)) ;
                        }
                        adapter.notifyDataSetChanged();
                    }else {
                        activityConsulationCenterSearchResult.setText(R.string.consulation_center_search);
                        activityConsulationCenterRecycler.setVisibility(View.GONE);
                        imageViewNull.setVisibility(View.VISIBLE);
                    }
                }else {
                    activityConsulationCenterSearchResult.setText(R.string.consulation_center_search);
                    activityConsulationCenterRecycler.setVisibility(View.GONE);
                    imageViewNull.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onError(Response response, int code, Exception e) {
                Log.i(TAG, "ConsulationCenterActivity error::"+response);
                activityConsulationCenterSearchResult.setText(R.string.consulation_center_search);
                activityConsulationCenterRecycler.setVisibility(View.GONE);
                imageViewNull.setVisibility(View.VISIBLE);

            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        activityDoctorsearchTvCancel.setOnClickListener(this);
        activityDoctorsearchEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit, including the clear done by cancel, hides the search tip image and
                // text.
                activityDoctorsearchImgTip.setVisibility(View.GONE);
                activityDoctorsearchTvTip.setVisibility(View.GONE);
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
        activityDoctorsearchEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a request. The input is trimmed, so
                // text made only of spaces counts as empty and shows a toast instead.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(activityDoctorsearchEtInput.getText().toString().trim())) {
                        String key = activityDoctorsearchEtInput.getText().toString().trim();
                        initData(key) ;
                    } else {
                        ToastUtil.show(ConsulationCenterActivity.this, "请输入搜索内容");
                    }
                    // The keyboard is hidden whether or not a search was sent.
                    closeSoft();
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.title_right_layout:
                // Shows the search bar in place of the title bar; no request is made until a
                // search action.
                layoutAppTitlebarActivity.setVisibility(View.GONE);
                layoutTitleSearch.setVisibility(View.VISIBLE);
                break;
            case R.id.activity_doctorsearch_tv_cancel:
                layoutAppTitlebarActivity.setVisibility(View.VISIBLE);
                layoutTitleSearch.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged, which hides the tips, so they are made
                // visible again only after this line. Reversing the order would leave them hidden.
                activityDoctorsearchEtInput.setText("");
                activityDoctorsearchImgTip.setVisibility(View.VISIBLE);
                activityDoctorsearchTvTip.setVisibility(View.VISIBLE);
                // Reloads the unfiltered list after leaving search.
                initData(null);
                closeSoft();
                break;
        }
    }
    public void closeSoft() {
        InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the input field's window token so this window's keyboard is targeted;
        // HIDE_NOT_ALWAYS hides it unless it was shown with SHOW_FORCED.
        im.hideSoftInputFromWindow(activityDoctorsearchEtInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

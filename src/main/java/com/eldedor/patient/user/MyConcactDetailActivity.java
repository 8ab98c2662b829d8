/*
 * Shows the details of one family contact that are passed in through the intent. setContentView
 * installs the layout, the back icon, the title and the status-bar styling. iniViews then whitens
 * the title bar and fills the text views from the bundle stored under "concactDetail". The back
 * button in the title bar closes the screen.
 */
package com.eldedor.patient.user;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.db.DBCity;
import com.eldedor.patient.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class MyConcactDetailActivity extends BaseActivity {
    private static final String TAG = MyConcactDetailActivity.class.getSimpleName();
    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_my_concact_detail_tv_name)
    TextView activityMyConcactDetailTvName;
    @BindView(R.id.activity_my_concact_detail_tv_sex)
    TextView activityMyConcactDetailTvSex;
    @BindView(R.id.activity_my_concact_detail_tv_age)
    TextView activityMyConcactDetailTvAge;
    @BindView(R.id.activity_my_concact_detail_tv_phone)
    TextView activityMyConcactDetailTvPhone;
    @BindView(R.id.activity_my_concact_detail_tv_address)
    TextView activityMyConcactDetailTvAddress;
    private List<DBCity> lists = new ArrayList<>();
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_my_concact_detail);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("家庭联系人");
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        layoutAppTitlebarActivity.setBackgroundResource(R.color.white);
        // initData runs after super.iniViews(), so the text views are written only at the end of
        // view setup.
        initData();
    }

    private void initData() {
        Bundle bundle = getIntent().getBundleExtra("concactDetail");
        // With no bundle under that key, every text view keeps its layout text.
        if (bundle != null) {
            String name = bundle.getString("name");
            String sex = bundle.getString("sex");
            String age = bundle.getString("age");
            String phone = bundle.getString("phone");
            String province = bundle.getString("province");
            String city = bundle.getString("city");
            String area = bundle.getString("area");
            activityMyConcactDetailTvName.setText(name);
            // The sex field is a code: "0" shows 男, "1" shows 女, and any other value leaves the
            // view's text unchanged.
            if (sex.equals("0")) {
                activityMyConcactDetailTvSex.setText("男");
            } else if (sex.equals("1")) {
                activityMyConcactDetailTvSex.setText("女");
            }
            // The unit is added to the age as sent, e.g. "35" shows "35岁".
            activityMyConcactDetailTvAge.setText(age+"岁");
            activityMyConcactDetailTvPhone.setText(phone);
            // The three parts are joined with no separator, e.g. province "A", city "B" and area
            // "C" give "ABC". The log line below keeps them apart with commas.
            String address = province + city + area;
            Log.i(TAG, "城市信息:" + province + "," + city + "," + area);
            activityMyConcactDetailTvAddress.setText(address);

        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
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
}

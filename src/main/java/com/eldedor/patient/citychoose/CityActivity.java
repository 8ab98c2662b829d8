/*
 * Second step of the region picker. It reads the parent id from the "cityId" extra and has
 * CityChooseModel list that parent's children; a tap leads on to CountyActivity.
 */
package com.eldedor.patient.citychoose;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级地址
 */
public class CityActivity extends BaseActivity {


    @BindView(R.id.activity_province_recyclerView)
    RecyclerView activityProvinceRecyclerView;

    private List<CityEntity> listCity = new ArrayList<>();
    private CityChooseModel cityChooseModel;
    private String cityId = "";


    @Override
    protected void setContentView() {
        // The title helpers are called after the layout is set, so they can find the title bar
        // views.
        setContentView(R.layout.activity_city);
        setCenterTitle("选择地区");
        setLeftImg(R.mipmap.icon_title_back);

        cityId = getIntent().getStringExtra("cityId");
        Log.i("heheda", cityId);
        cityChooseModel = new CityChooseModel();

        BaseApplication.addTempActivity(this);//添加到临时运行Activity

    }

    @Override
    protected void iniViews() {
        super.iniViews();

        //查询城市全部信息.

        listCity.clear();
        // listCity is cleared first because initData appends to it. isLast false makes a tap store
        // the second-level choice and open CountyActivity.
        cityChooseModel.initData(false, this, cityId, activityProvinceRecyclerView, listCity);

    }
}

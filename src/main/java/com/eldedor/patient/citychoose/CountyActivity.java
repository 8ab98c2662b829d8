/*
 * Third step of the region picker. It reads the parent id from "cityId" and lists that parent's
 * children with isLast true, so a tap stores the third-level choice and ends the chain through
 * BaseApplication instead of opening another screen.
 */
package com.eldedor.patient.citychoose;

import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 三级地址
 */
public class CountyActivity extends BaseActivity {


    @BindView(R.id.activity_province_recyclerView)
    RecyclerView activityProvinceRecyclerView;

    private List<CityEntity> listCity = new ArrayList<>();
    private CityChooseModel cityChooseModel;
    private String cityId = "";


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_city);
        setCenterTitle("选择地区");
        setLeftImg(R.mipmap.icon_title_back);

        cityId = getIntent().getStringExtra("cityId");

        cityChooseModel = new CityChooseModel();

        BaseApplication.addTempActivity(this);//添加到临时运行Activity

    }

    @Override
    protected void iniViews() {
        // No clear is needed here, because listCity is a new empty list for each instance and
        // iniViews runs once from onCreate.
        super.iniViews();
        //查询城市全部信息.
        cityChooseModel.initData(true, this, cityId, activityProvinceRecyclerView, listCity);

    }


}

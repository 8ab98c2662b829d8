/*
 * First step of the region picker. It lists the top-level regions through CityChooseModel, and a
 * tap on one opens CityActivity.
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
 * 地址选择--一级地址
 */

public class ProvinceActivity extends BaseActivity {


    @BindView(R.id.activity_province_recyclerView)
    RecyclerView activityProvinceRecyclerView;

    private List<CityEntity> listCity = new ArrayList<>();
    private CityChooseModel cityChooseModel;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_city);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("选择地区");

        cityChooseModel = new CityChooseModel();

        //清空临时Activity列表
        BaseApplication.clsearTemList();

        // The temp list is emptied before this screen joins it, so entries left from an earlier
        // pick are dropped before the new chain starts.
        BaseApplication.addTempActivity(this);

    }

    @Override
    protected void iniViews() {
        super.iniViews();
        // The first-level overload queries a fixed parent id, so no intent extra is read here.
        cityChooseModel.initData(this, activityProvinceRecyclerView, listCity);
    }
}

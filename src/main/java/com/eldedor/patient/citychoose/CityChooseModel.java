/*
 * Drives the three-level region picker. Each initData loads rows from the city table through
 * DBManager, shows them in the given RecyclerView and handles taps. A tap records the chosen name
 * and id in DataUtil.area_map under level-specific keys. It then opens the next screen with the
 * row id as "cityId", or on the last level calls BaseApplication.removeFinshTempActivity. Example:
 * a first-level tap fills name1/id_1 and opens CityActivity, a tap there fills name2/id_2 and
 * opens CountyActivity, and a tap there fills name3/id_3.
 */
package com.eldedor.patient.citychoose;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.model.db.DBCity;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;

import java.util.List;

public class CityChooseModel {


    //查询一级地址信息
    public void initData(final Context mContext, RecyclerView recyclerView, final List<CityEntity> listCity) {

        // The adapter keeps the caller's list, so rows appended below appear after
        // notifyDataSetChanged. The list is appended to, never replaced, so callers must pass an
        // empty list.
        final MyCityAdapter myCityAdapter = new MyCityAdapter(mContext, R.layout.item_city, listCity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(myCityAdapter);

        //查询中国
        List<DBCity> dbCities = DBManager.getInstance().selectCityData("156");

        // When judgeListIsNull reports the result as empty, the list and adapter are left
        // unchanged, but the click listener below is still set.
        if (!CommonUtil.getInstance().judgeListIsNull(dbCities)) {

            for (int i = 0; i < dbCities.size(); i++) {

                CityEntity cityEntity = new CityEntity();
                cityEntity.id = dbCities.get(i).c_id;
                cityEntity.name = dbCities.get(i).name;
                cityEntity.pid = dbCities.get(i).pid;
                listCity.add(cityEntity);

            }

            myCityAdapter.notifyDataSetChanged();
        }
        // position indexes listCity, the same list that is shown, so the tapped row's id becomes
        // the parent id the next screen queries.
        myCityAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //缓存选中的区域
                DataUtil.area_map.put("name1", listCity.get(position).name);
                DataUtil.area_map.put("id_1", listCity.get(position).id);

                Intent mIntent = new Intent(mContext, CityActivity.class);
                mIntent.putExtra("cityId", listCity.get(position).id);
                mContext.startActivity(mIntent);

            }
        });
    }

    //查询二、三级地址信息
    public void initData(final boolean isLast, final Context mContext, String pid, RecyclerView recyclerView, final List<CityEntity> listCity) {

        // Same setup as the first-level overload, except that the parent id comes from the caller
        // rather than the fixed "156".
        final MyCityAdapter myCityAdapter = new MyCityAdapter(mContext, R.layout.item_city, listCity);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(myCityAdapter);

        //查询pid下的所有地区
        List<DBCity> dbCities = DBManager.getInstance().selectCityData(pid);

        if (!CommonUtil.getInstance().judgeListIsNull(dbCities)) {

            for (int i = 0; i < dbCities.size(); i++) {

                CityEntity cityEntity = new CityEntity();
                cityEntity.id = dbCities.get(i).c_id;
                cityEntity.name = dbCities.get(i).name;
                cityEntity.pid = dbCities.get(i).pid;
                listCity.add(cityEntity);

            }
            Log.i("heheda", listCity.toString() + listCity.size());

            myCityAdapter.notifyDataSetChanged();
        }
        myCityAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //缓存选中的区域
                if (isLast) {

                    // On the last level the third-level keys are filled and BaseApplication is
                    // told to finish the temp activities instead of a new screen being opened.
                    DataUtil.area_map.put("name3", listCity.get(position).name);
                    DataUtil.area_map.put("id_3", listCity.get(position).id);

                    //执行退出操作
                    BaseApplication.removeFinshTempActivity();

                } else {
                    // Not the last level: the second-level keys are filled and CountyActivity is
                    // opened with the tapped id.
                    DataUtil.area_map.put("name2", listCity.get(position).name);
                    DataUtil.area_map.put("id_2", listCity.get(position).id);

                    Intent mIntent = new Intent(mContext, CountyActivity.class);
                    mIntent.putExtra("cityId", listCity.get(position).id);
                    mContext.startActivity(mIntent);
                }

            }
        });
    }
}

/*
 * Binds one contact per list row: the name, a sex label decoded from a code string, and the age
 * with a 岁 suffix. It also makes the whole row open the contact's detail screen. BaseAdapter
 * supplies the context and calls convert for each row with its item and position. The click
 * handler copies the item's fields into a Bundle at tap time.
 */
package com.eldedor.patient.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelPatientList;
import com.eldedor.patient.user.MyConcactDetailActivity;

import java.util.List;

public class UserMyConcactAdapter extends BaseAdapter<ModelPatientList.DataBean, BaseViewHolder> {

    public UserMyConcactAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public UserMyConcactAdapter(Context context, int layoutResId, List<ModelPatientList.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ModelPatientList.DataBean item, int position) {
        holder.getTextView(R.id.item_user_my_patient_tv_name).setText(item.name);
        // sex is a code string: "0" shows 男, "1" shows 女 and any other value shows nothing.
        // item.sex must not be null here.
        if (item.sex.equals("0")) {
            holder.getTextView(R.id.item_user_my_patient_tv_sex).setText("男");
        } else if (item.sex.equals("1")) {
            holder.getTextView(R.id.item_user_my_patient_tv_sex).setText("女");
        } else {
            holder.getTextView(R.id.item_user_my_patient_tv_sex).setText("");
        }
        // age is joined to 岁 as it stands, so "35" shows as "35岁".
        holder.getTextView(R.id.item_user_my_patient_tv_age).setText(item.age + "岁");

        // The listener is set again on every bind, so a recycled row always opens the item it
        // currently shows. item is declared final so the anonymous class can capture it.
        holder.getView(R.id.item_user_my_patient_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyConcactDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", item.name);
                bundle.putString("sex", item.sex);
                bundle.putString("age", item.age);
                bundle.putString("phone", item.phone);
                bundle.putString("province", item.province);
                bundle.putString("city", item.city);
                bundle.putString("area", item.area);
                // The seven strings travel as one nested Bundle under the extra "concactDetail".
                // The detail screen must read that extra and the same inner keys (name, sex, age,
                // phone, province, city, area). sex is passed as the raw code, not the 男/女 label.
                intent.putExtra("concactDetail", bundle);
                context.startActivity(intent);
            }
        });

    }

}

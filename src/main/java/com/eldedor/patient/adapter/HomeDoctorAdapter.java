/*
 * Binds ModelHomeDoctor entries to rows, showing the name, a Glide-loaded picture, the title and
 * the department. Each item is logged before its views are set.
 */
package com.eldedor.patient.adapter;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelHomeDoctor;

import java.util.List;

public class HomeDoctorAdapter extends BaseAdapter<ModelHomeDoctor.DataBean, BaseViewHolder> {
    private static final String TAG = HomeDoctorAdapter.class.getSimpleName();

    public HomeDoctorAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public HomeDoctorAdapter(Context mContext, int layoutId, List<ModelHomeDoctor.DataBean> datas) {
        super(mContext, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModelHomeDoctor.DataBean item, int position) {
         // The log runs on every convert call, so a row is logged again each time it is rebound
         // while scrolling.
         Log.i(TAG, "homeDoctorAdapter=="+item.name+","+item.pic+","+item.department+","+item.title);
        holder.getTextView(R.id.item_frag_home_doctor_name).setText(item.name);
        // The placeholder stays in the image view until item.pic finishes loading.
        Glide.with(context).load(item.pic).placeholder(R.mipmap.icon_img_zhanwei_all).into(holder.getImageView(R.id.item_frag_home_doctor_img));
        holder.getTextView(R.id.item_frag_home_doctor_zhiwei).setText(item.title);
        holder.getTextView(R.id.item_frag_home_doctor_shanchang).setText(item.department);
    }
}

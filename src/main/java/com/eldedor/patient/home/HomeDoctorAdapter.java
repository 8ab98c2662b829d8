/*
 * Fills the home screen's doctor rows with each doctor's name, photo, title and department.
 * BaseAdapter calls convert once per bound row and supplies the context used by Glide.
 */
package com.eldedor.patient.home;

import android.content.Context;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelHomeDoctor;

import java.util.List;

public class HomeDoctorAdapter extends BaseAdapter<ModelHomeDoctor.DataBean, BaseViewHolder> {
    /**
     * Log tag for the per-row Log.i call in convert, set to the class's simple name.
     */
    private static final String TAG = HomeDoctorAdapter.class.getSimpleName();

    public HomeDoctorAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
    }

    public HomeDoctorAdapter(Context context, int layoutResourceId, List<ModelHomeDoctor.DataBean> datas) {
        super(context, layoutResourceId, datas);
    }


    @Override
    protected void convert(BaseViewHolder holder, ModelHomeDoctor.DataBean item, int position) {
        // Logs the name, picture, department and title fields of every row as it is bound.
        Log.i(TAG, "homeDoctorAdapter==" + item.name + "," + item.pic + "," + item.department + "," + item.title);
        holder.getTextView(R.id.item_frag_home_doctor_name).setText(item.name);

        // Only a placeholder is given here; unlike the find-doctor list, there is no error image
        // and no circle transform.
        Glide.with(context).load(item.pic).placeholder(R.mipmap.icon_img_zhanwei_all).into(holder.getImageView(R.id.item_frag_home_doctor_img));
        holder.getTextView(R.id.item_frag_home_doctor_zhiwei).setText(item.title);
        // item.department is shown in the view whose id ends in shanchang.
        holder.getTextView(R.id.item_frag_home_doctor_shanchang).setText(item.department);

    }

}

/*
 * Fills each row of a doctor search list from one doctor record: text fields, two consultation
 * price indicators, a round-cropped photo, and a click handler. BaseAdapter calls convert once per
 * bound row, passing the holder and that row's item, and supplies the context used both for Glide
 * loads and for starting DoctorDetailActivity. Tapping a row opens that activity for the doctor's
 * uid.
 */
package com.eldedor.patient.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelFindDoctor;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.widget.GlideCircleTransform;

import java.util.List;

public class FindDoctorListAdapter extends BaseAdapter<ModelFindDoctor.DataBeanX.DataBean, BaseViewHolder> {
    public FindDoctorListAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
    }

    /**
     * Hands the initial list to BaseAdapter; the two-argument constructor passes no data.
     */
    public FindDoctorListAdapter(Context context, int layoutResourceId, List<ModelFindDoctor.DataBeanX.DataBean> datas) {
        super(context, layoutResourceId, datas);
    }


    @Override
    protected void convert(BaseViewHolder holder, final ModelFindDoctor.DataBeanX.DataBean item, int position) {
        holder.getTextView(R.id.doctor_name).setText(item.name);
        holder.getTextView(R.id.doctor_zhicheng).setText(item.title);
        holder.getTextView(R.id.doctor_keshi).setText(item.department);
        holder.getTextView(R.id.doctor_yiyuan).setText(item.hospitalname);
        holder.getTextView(R.id.doctor_shanchang).setText(item.good);
        // If photoprice equals the marker text "未开通", the inactive icon is shown and the same text
        // is echoed. Otherwise the active icon is shown with the price prefixed by "￥", so "30" is
        // displayed as "￥30". Either branch sets both the icon and the label.
        if (item.photoprice.equals("未开通")) {
            Glide.with(context).load(R.mipmap.icon_finddoctor_tuwenwenzhen_n).into(holder.getImageView(R.id.finddoctor_tuwenhuizhen_img));
            holder.getTextView(R.id.finddoctor_tuwenhuizhen_text).setText("未开通");
        } else {
            Glide.with(context).load(R.mipmap.icon_finddoctor_tuwen).into(holder.getImageView(R.id.finddoctor_tuwenhuizhen_img));
            holder.getTextView(R.id.finddoctor_tuwenhuizhen_text).setText("￥" + item.photoprice);
        }
        // Same rule as the text-consultation block, applied to videoprice with the video icon
        // pair.
        if (item.videoprice.equals("未开通")) {
            Glide.with(context).load(R.mipmap.icon_finddoctor_shipin_n).into(holder.getImageView(R.id.finddoctor_shipinhuizhen_img));
            holder.getTextView(R.id.finddoctor_shipinhuizhen_text).setText("未开通");
        } else {
            Glide.with(context).load(R.mipmap.icon_finddoctor_shipin_y).into(holder.getImageView(R.id.finddoctor_shipinhuizhen_img));
            holder.getTextView(R.id.finddoctor_shipinhuizhen_text).setText("￥" + item.videoprice);
        }
        // Shows a placeholder while item.pic loads and an error image if the load fails, then
        // crops the result to a circle with GlideCircleTransform.
        Glide.with(context).load(item.pic).error(R.mipmap.icon_img_error_all).placeholder(R.mipmap.icon_img_zhanwei_all).transform(new GlideCircleTransform(context)).into(holder.getImageView(R.id.doctor_header_img));
        // The listener reads item.uid when the row is clicked, which is why item is final. The uid
        // is passed under the "uid" extra to DoctorDetailActivity.
        holder.getView(R.id.doctor_layout_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogHelper.i("--"+item.uid);
                Intent intent = new Intent(context, DoctorDetailActivity.class);
                intent.putExtra("uid",item.uid);
                context.startActivity(intent);
            }
        });


    }
}

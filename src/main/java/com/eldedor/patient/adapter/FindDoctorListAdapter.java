/*
 * Binds doctor search results to rows. Each row shows the name, an optional title and specialty,
 * the department and hospital, a price badge for picture consultation and one for video
 * consultation, and a circular head picture. Each price field either holds the literal 未开通 or is
 * shown after ￥. Tapping a row starts DoctorDetailActivity with the doctor's uid under the key
 * uid.
 */
package com.eldedor.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;

import com.bumptech.glide.Glide;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.home.DoctorDetailActivity;
import com.eldedor.patient.model.ModelFindDoctor;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.widget.GlideCircleTransform;

import java.util.List;

public class FindDoctorListAdapter extends BaseAdapter<ModelFindDoctor.DataBeanX.DataBean, BaseViewHolder> {


    public FindDoctorListAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public FindDoctorListAdapter(Context mContext, int layoutId, List<ModelFindDoctor.DataBeanX.DataBean> datas) {
        super(mContext, layoutId, datas);
    }


    @Override
    protected void convert(BaseViewHolder holder, final ModelFindDoctor.DataBeanX.DataBean item, int position) {
        holder.getTextView(R.id.doctor_name).setText(item.name);
        // The title and specialty views each get their visibility set in both branches, so a row
        // hidden for one item is shown again for the next item that has a value.
        if (CommonUtil.getInstance().judgeStrIsNull(item.title)) {
            holder.getTextView(R.id.doctor_zhicheng).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.doctor_zhicheng).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.doctor_zhicheng).setText(item.title);
        }
        holder.getTextView(R.id.doctor_keshi).setText(item.department);
        holder.getTextView(R.id.doctor_yiyuan).setText(item.hospitalname);
        if (CommonUtil.getInstance().judgeStrIsNull(item.good)) {
            holder.getTextView(R.id.doctor_shanchang).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.doctor_shanchang).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.doctor_shanchang).setText("擅长: " + Html.fromHtml(item.good));
        }
        // equals is called on the field itself, so a null photoprice throws NullPointerException.
        // Otherwise the icon and the text switch together; for example, photoprice 50 shows the
        // enabled icon and ￥50.
        if (item.photoprice.equals("未开通")) {
            Glide.with(context).load(R.mipmap.icon_finddoctor_tuwenwenzhen_n).into(holder.getImageView(R.id.finddoctor_tuwenhuizhen_img));
            holder.getTextView(R.id.finddoctor_tuwenhuizhen_text).setText("未开通");
        } else {
            Glide.with(context).load(R.mipmap.icon_finddoctor_tuwen).into(holder.getImageView(R.id.finddoctor_tuwenhuizhen_img));
            holder.getTextView(R.id.finddoctor_tuwenhuizhen_text).setText("￥" + item.photoprice);
        }
        // The video badge follows the same rule, with its own pair of disabled and enabled icons.
        if (item.videoprice.equals("未开通")) {
            Glide.with(context).load(R.mipmap.icon_finddoctor_shipin_n).into(holder.getImageView(R.id.finddoctor_shipinhuizhen_img));
            holder.getTextView(R.id.finddoctor_shipinhuizhen_text).setText("未开通");
        } else {
            Glide.with(context).load(R.mipmap.icon_finddoctor_shipin_y).into(holder.getImageView(R.id.finddoctor_shipinhuizhen_img));
            holder.getTextView(R.id.finddoctor_shipinhuizhen_text).setText("￥" + item.videoprice);
        }

        // The placeholder shows while item.pic loads and the error picture replaces it if the load
        // fails. The loaded result passes through GlideCircleTransform before it reaches the head
        // view.
        Glide.with(context)
                .load(item.pic)
                .error(R.mipmap.icon_touxiang_moren)
                .placeholder(R.mipmap.icon_img_zhanwei_all)
                .transform(new GlideCircleTransform(context))
                .into(holder.getImageView(R.id.doctor_header_img));


        // A new listener is attached on every bind and captures the final item, so a tap always
        // uses the doctor most recently bound to this row.
        holder.getView(R.id.doctor_layout_item).setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                LogHelper.i("--" + item.uid);
                Intent intent = new Intent(context, DoctorDetailActivity.class);
                intent.putExtra("uid", item.uid);
                context.startActivity(intent);
            }
        });
    }


}

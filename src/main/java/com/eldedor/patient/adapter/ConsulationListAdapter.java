/*
 * Binds consultation doctor entries to list rows and opens a detail screen on tap. convert fills
 * one row from one item: name, department, hospital, specialty and price text. It hides the title
 * view when the title is empty and either loads the head picture or resets it. The row's click
 * listener captures that item, so a tap starts ConsulationDetailActivity with the uid and name of
 * the doctor last bound to the row.
 */
package com.eldedor.patient.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.home.ConsulationDetailActivity;
import com.eldedor.patient.model.ModelConsulationList;
import com.eldedor.patient.util.CommonUtil;

import java.util.List;

public class ConsulationListAdapter extends BaseAdapter<ModelConsulationList.DataBeanX.DataBean, BaseViewHolder> {

    public ConsulationListAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public ConsulationListAdapter(Context mContext, int layoutId, List<ModelConsulationList.DataBeanX.DataBean> datas) {
        super(mContext, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ModelConsulationList.DataBeanX.DataBean item, int position) {
        holder.getTextView(R.id.consulation_center_layout_item_tv_name).setText(item.name);
        // Both branches set visibility, so a row hidden for an item without a title is shown again
        // when it is bound to an item that has one.
        if (CommonUtil.getInstance().judgeStrIsNull(item.title)) {
            holder.getTextView(R.id.consulation_center_layout_item_tv_zhicheng).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.consulation_center_layout_item_tv_zhicheng).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.consulation_center_layout_item_tv_zhicheng).setText(item.title);
        }
        holder.getTextView(R.id.consulation_center_layout_item_tv_keshi).setText(item.department);
        holder.getTextView(R.id.consulation_center_layout_item_tv_hospital).setText(item.hospitalname);
        // Html.fromHtml parses the markup in good. Concatenating its result with a String turns it
        // into plain text, so tags are removed and no styling remains.
        holder.getTextView(R.id.consulation_center_layout_item_tv_good).setText("擅长: " + Html.fromHtml(item.good));
        // The price is appended as it is, with no formatting. For example, consultationprice 200
        // is shown as 会诊价: ￥200.
        holder.getTextView(R.id.consulation_center_layout_item_tv_price).setText("会诊价: ￥" + item.consultationprice);
        ImageView imageView = holder.getImageView(R.id.consulation_center_layout_item_headImg);
        // The picture is requested only when pic is non-empty. Otherwise a load still running for
        // the row's earlier doctor is cancelled and the default head picture shown.
        if (!CommonUtil.getInstance().judgeStrIsNull(item.pic)) {
            CommonUtil.getInstance().loadPicture(context, item.pic, imageView, 3);
        } else {
            Glide.clear(imageView);
            imageView.setImageResource(R.mipmap.icon_touxiang_moren);
        }


        holder.getView(R.id.doctor_layout_item).setOnClickListener(new View.OnClickListener() {
            /**
             * Called when a view has been clicked.
             *
             * @param v The view that was clicked.
             */
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ConsulationDetailActivity.class);
                // The extra keys are plain string literals, so the receiving activity has to read
                // exactly doctorid and doctorname.
                intent.putExtra("doctorid", item.uid);
                intent.putExtra("doctorname", item.name);
                context.startActivity(intent);
            }
        });
    }


}

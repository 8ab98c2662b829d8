/*
 * Shows a list of ModelHealth.DataBean.MessageBean items in rows of a layout chosen by the caller,
 * filling a title, an image, a date and a count for each row through BaseAdapter's convert hook.
 */
package com.eldedor.patient.home;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelHealth;

import java.util.List;

public class HomeHealthAdapter extends BaseAdapter<ModelHealth.DataBean.MessageBean, BaseViewHolder> {
    private static final String TAG=HomeHealthAdapter.class.getSimpleName();

    public HomeHealthAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public HomeHealthAdapter(Context context, int layoutResId, List<ModelHealth.DataBean.MessageBean> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * Fills one row from its item, assuming the layout passed to the constructor contains all four
     * ids.
     */
    @Override
    protected void convert(BaseViewHolder holder, ModelHealth.DataBean.MessageBean item, int position) {
        holder.getTextView(R.id.item_frag_home_health_title).setText(item.title);
        // The placeholder shows while the image loads, and the error image replaces it if item.pic
        // cannot be loaded.
        Glide.with(context)
                .load(item.pic)
                .error(R.mipmap.icon_img_error_all)
                .placeholder(R.mipmap.icon_img_zhanwei_all)
                .into(holder.getImageView(R.id.item_frag_home_health_img));
        holder.getTextView(R.id.item_frag_home_health_date).setText(item.created);
        holder.getTextView(R.id.item_frag_home_health_tv_look).setText(item.num);
    }


}

/*
 * Binds ModelHealth message entries through BaseAdapter's convert. It fills the same view ids that
 * HealthArticleAdapter fills: title, picture, created text and num. Text values are assigned
 * unformatted.
 */
package com.eldedor.patient.adapter;

import android.content.Context;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelHealth;
import com.eldedor.patient.util.CommonUtil;

import java.util.List;

public class HomeHealthAdapter extends BaseAdapter<ModelHealth.DataBean.MessageBean, BaseViewHolder> {
    private static final String TAG = HomeHealthAdapter.class.getSimpleName();

    public HomeHealthAdapter(Context mContext, int layoutId) {
        super(mContext, layoutId);
    }

    public HomeHealthAdapter(Context mContext, int layoutId, List<ModelHealth.DataBean.MessageBean> datas) {
        super(mContext, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModelHealth.DataBean.MessageBean item, int position) {
        holder.getTextView(R.id.item_frag_home_health_title).setText(item.title);
        // The picture load uses CommonUtil.loadPicture with option 4, the same value
        // HealthArticleAdapter passes for this image view.
        CommonUtil.getInstance().loadPicture(context, item.pic, holder.getImageView(R.id.item_frag_home_health_img), 4);
        holder.getTextView(R.id.item_frag_home_health_date).setText(item.created);
        holder.getTextView(R.id.item_frag_home_health_tv_look).setText(item.num );

    }
}

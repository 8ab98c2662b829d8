/*
 * Fills health-article rows through SimpleAdapter's bindData hook with the title, the picture, the
 * created text and the num field. created and num are written exactly as the entity holds them,
 * with no parsing or formatting.
 */
package com.eldedor.patient.adapter;

import android.content.Context;

import com.eldedor.patient.R;
import com.eldedor.patient.base.MyBaseViewHolder;
import com.eldedor.patient.base.SimpleAdapter;
import com.eldedor.patient.model.health.ModelArticleListEntity;
import com.eldedor.patient.util.CommonUtil;

import java.util.List;

public class HealthArticleAdapter extends SimpleAdapter<ModelArticleListEntity> {


    public HealthArticleAdapter(Context context, List<ModelArticleListEntity> datas, int itemLayoutId) {
        super(context, datas, itemLayoutId);
    }

    @Override
    public void bindData(MyBaseViewHolder holder, ModelArticleListEntity modelArticleListEntity, int position) {
        holder.getTextView(R.id.item_frag_home_health_title).setText(modelArticleListEntity.title);
        // mContext comes from SimpleAdapter. The picture goes through CommonUtil.loadPicture with
        // the same option value that HomeHealthAdapter passes for this image view.
        CommonUtil.getInstance().loadPicture(mContext,modelArticleListEntity.pic,holder.getImageView(R.id.item_frag_home_health_img),4);
        holder.getTextView(R.id.item_frag_home_health_date).setText(modelArticleListEntity.created);
        holder.getTextView(R.id.item_frag_home_health_tv_look).setText(modelArticleListEntity.num);
    }
}

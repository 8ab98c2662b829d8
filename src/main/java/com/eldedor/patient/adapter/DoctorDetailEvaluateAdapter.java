/*
 * Fills evaluation rows with the reviewer's phone, the comment text, a formatted timestamp and a
 * star rating. created and grade arrive as strings and are parsed while the row is bound, so a
 * non-numeric value throws NumberFormatException inside convert.
 */
package com.eldedor.patient.adapter;

import android.content.Context;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelEvaluateList;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.TimeUtil;
import com.eldedor.patient.view.StarView;

import java.util.List;

public class DoctorDetailEvaluateAdapter extends BaseAdapter<ModelEvaluateList.DataBeanX.DataBean,BaseViewHolder> {

    public DoctorDetailEvaluateAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public DoctorDetailEvaluateAdapter(Context mContext, int layoutId, List<ModelEvaluateList.DataBeanX.DataBean> datas) {
        super(mContext, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModelEvaluateList.DataBeanX.DataBean item, int position) {
        LogHelper.i("item"+item.phone+","+item.grade+","+item.created);
        holder.getTextView(R.id.item_evaluation_name).setText(item.phone);
        holder.getTextView(R.id.item_evaluation_content).setText(item.content);
        holder.getTextView(R.id.item_evaluation_date).setText(TimeUtil.formatData("yyyy-MM-dd HH:mm:ss",Long.parseLong(item.created)));

        StarView view = (StarView) holder.getView(R.id.item_evaluation_starView);
        // A grade of 0 is shown as one star, so the star view never receives zero. For example,
        // grade 4 chooses 4 and grade 0 chooses 1.
        if(Integer.parseInt(item.grade)==0){
            view.setCurrentChoose(1);
        }else{
            view.setCurrentChoose(Integer.parseInt(item.grade));
        }
    }

}

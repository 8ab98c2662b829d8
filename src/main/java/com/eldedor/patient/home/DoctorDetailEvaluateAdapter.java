/*
 * Fills one evaluation row per item: the reviewer's phone, the text, a formatted date and a
 * read-only star rating. The base adapter calls convert for each position.
 */
package com.eldedor.patient.home;

import android.content.Context;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelEvaluateList;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.TimeUtil;
import com.eldedor.patient.view.StarView;

import java.util.List;

public class DoctorDetailEvaluateAdapter extends BaseAdapter<ModelEvaluateList.DataBeanX.DataBean, BaseViewHolder> {

    public DoctorDetailEvaluateAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    public DoctorDetailEvaluateAdapter(Context context, int layoutId, List<ModelEvaluateList.DataBeanX.DataBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModelEvaluateList.DataBeanX.DataBean item, int position) {
        LogHelper.i("item" + item.phone + "," + item.grade + "," + item.created);
        holder.getTextView(R.id.item_evaluation_name).setText(item.phone);
        holder.getTextView(R.id.item_evaluation_content).setText(item.content);
        // created must hold a number; otherwise Long.parseLong throws NumberFormatException and it
        // escapes convert.
        holder.getTextView(R.id.item_evaluation_date).setText(TimeUtil.getTime(Long.parseLong(item.created)));
        StarView starView = (StarView) holder.getView(R.id.item_evaluation_starView);
        // grade must parse as an integer, and 0 is raised to one star: grade "3" shows 3 stars,
        // grade "0" shows 1.
        if (Integer.parseInt(item.grade) == 0) {
            starView.setCurrentChoose(1);
        } else {
            starView.setCurrentChoose(Integer.parseInt(item.grade));
        }
        // Keeps taps from changing a stored rating.
        starView.setClickable(false);
    }
}

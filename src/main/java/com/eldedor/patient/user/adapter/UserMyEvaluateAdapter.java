/*
 * Fills one row of the user's evaluation list with the evaluator name, content, an optional
 * department, a formatted creation time and a star rating. Each bind first logs the item's fields
 * and then sets every view it touches from the item. This means a recycled row carries nothing
 * over from its earlier item.
 */
package com.eldedor.patient.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.user.ModelMyEvaluation;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.TimeUtil;
import com.eldedor.patient.view.StarView;

import java.util.List;

public class UserMyEvaluateAdapter extends BaseAdapter<ModelMyEvaluation.DataBean, BaseViewHolder> {
    public UserMyEvaluateAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public UserMyEvaluateAdapter(Context context, int layoutResId, List<ModelMyEvaluation.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, ModelMyEvaluation.DataBean item, int position) {
        LogHelper.i("UserMyEvaluateAdapter:" + item.name + "," + item.content +
                "," + item.department + "," + item.created + "," + item.grade);
        RelativeLayout view = (RelativeLayout) holder.getView(R.id.layout_evaluate_info);
        holder.getTextView(R.id.item_my_evaluation_tv_name).setText(item.name);
        holder.getTextView(R.id.item_my_evaluation_tv_content).setText(item.content);
        // An empty department hides the label entirely rather than showing blank text. The else
        // branch must make it visible again, because a recycled row may have hidden it.
        if (CommonUtil.getInstance().judgeStrIsNull(item.department)) {
            holder.getTextView(R.id.item_my_evaluation_tv_keshi).setVisibility(View.GONE);
        } else {
            holder.getTextView(R.id.item_my_evaluation_tv_keshi).setVisibility(View.VISIBLE);
            holder.getTextView(R.id.item_my_evaluation_tv_keshi).setText(item.department);
        }
        // created must hold a numeric string, because Long.parseLong throws NumberFormatException
        // on anything else before TimeUtil formats it.
        holder.getTextView(R.id.item_my_evaluation_tv_created).setText(TimeUtil.formatData("yyyy-MM-dd HH:mm:ss", Long.parseLong(item.created)));
        holder.getTextView(R.id.item_my_evaluation_starview_top).setVisibility(View.VISIBLE);
        // In Android, setOnClickListener marks the view clickable even when the listener is null,
        // so this view takes taps and does nothing with them.
        holder.getTextView(R.id.item_my_evaluation_starview_top).setOnClickListener(null);
        StarView starView = (StarView) holder.getView(R.id.item_my_evaluation_starview);
        // Grade "0" is shown as one star, so the bar never shows zero. Any other grade is parsed
        // as an int: for example, "4" gives setCurrentChoose(4), and a non-numeric grade throws
        // NumberFormatException.
        if (item.grade.equals("0")){
            starView.setCurrentChoose(1);
        }else {
            starView.setCurrentChoose(Integer.parseInt(item.grade));
        }
    }
}

/*
 * Binds one medical-record row with the patient name, age with a 岁 suffix, a sex label and the
 * disease title. It also makes the row open the record's detail screen, passing the record id.
 */
package com.eldedor.patient.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.home.RecordDetailActivity;
import com.eldedor.patient.model.ModelRecordList;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;

import java.util.List;

public class UserMyRecordAdapter extends BaseAdapter<ModelRecordList.DataBean, BaseViewHolder> {
    public UserMyRecordAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public UserMyRecordAdapter(Context context, int layoutResId, List<ModelRecordList.DataBean> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, final ModelRecordList.DataBean item, int position) {
        holder.getTextView(R.id.item_record_list_name).setText(item.name);
        holder.getTextView(R.id.item_record_list_age).setText(item.age+"岁");
        // sex is checked for emptiness first, so a missing value skips the equals calls. Only "0"
        // and "1" set a label (男 or 女); any other value leaves the label text as it was.
        if(!CommonUtil.getInstance().judgeStrIsNull(item.sex)){
            if(item.sex.equals("0")){
                holder.getTextView(R.id.item_record_list_sex).setText("男");
            }else if(item.sex.equals("1")){
                holder.getTextView(R.id.item_record_list_sex).setText("女");
            }
        }
        holder.getTextView(R.id.item_record_list_diseasename).setText(item.title);

        // Set on each bind so the row always opens the record it currently shows.
        holder.getView(R.id.item_record_list_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情
                LogHelper.i("跳转病历详情");
                Intent intent = new Intent(context, RecordDetailActivity.class);
                // The record's id travels as the "caseid" extra. item is final so the listener can
                // capture it.
                intent.putExtra("caseid",item.id);
                context.startActivity(intent);
            }
        });
    }

}

/*
 * Binds record summaries into list rows: name, age, sex and title. It marks one row as selected
 * with a checked icon. The owning screen calls setPosition and then refreshes, and binding
 * compares each row's position with currentItem to pick the checked or unchecked icon. Tapping a
 * row's layout opens RecordDetailActivity with the record id as "caseid".
 */
package com.eldedor.patient.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.model.ModelRecordList;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;

import java.util.List;

public class RecordListAdapter extends BaseAdapter<ModelRecordList.DataBean, BaseViewHolder> {

  /**
   * -1 matches no row, so nothing is checked until setPosition is called.
   */
  private int currentItem = -1;
  private ImageView imageView;

  public RecordListAdapter(Context context, int layoutResId) {
    super(context, layoutResId);
  }

  public RecordListAdapter(Context context, int layoutResId, List<ModelRecordList.DataBean> datas) {
    super(context, layoutResId, datas);
  }

  // 设置当前选中项
  public void setPosition(int position) {
    this.currentItem = position;
  }

  @Override
  public void onBindViewHolder(BaseViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    // Runs after the base class binding, so these settings are the last ones applied to the row.
    initViews(holder, position, getItem(position));
  }

  private void initViews(BaseViewHolder holder, final int position, final ModelRecordList.DataBean item) {

    holder.getTextView(R.id.item_record_list_name).setText(item.name);
    // The age gets the 岁 unit appended, so 35 is shown as "35岁".
    holder.getTextView(R.id.item_record_list_age).setText(item.age + "岁");
    // Sex "0" shows male and "1" female; any other value shows nothing.
    holder.getTextView(R.id.item_record_list_sex).setText("");
    if (!CommonUtil.getInstance().judgeStrIsNull(item.sex)) {
      if (item.sex.equals("0")) {
        holder.getTextView(R.id.item_record_list_sex).setText("男");
      } else if (item.sex.equals("1")) {
        holder.getTextView(R.id.item_record_list_sex).setText("女");
      }
    }

    holder.getTextView(R.id.item_record_list_diseasename).setText(item.title);

     imageView = holder.getImageView(R.id.item_record_list_img);

    if (currentItem == position) {
      imageView.setImageResource(R.mipmap.icon_hasseedoctor_rb_y);
    } else {
      imageView.setImageResource(R.mipmap.icon_hasseedoctor_rb_n);
    }

    // The listener captures this row's item, so a tap opens the record that was bound to the row
    // at that time.
    holder.getView(R.id.item_record_list_layout).setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        LogHelper.i("跳转病历详情");
        Intent intent = new Intent(context, RecordDetailActivity.class);
        intent.putExtra("caseid",item.id);
        context.startActivity(intent);
      }
    });
  }

  private void init() {
    imageView.setImageResource(R.mipmap.icon_hasseedoctor_rb_n);
  }

  @Override
  protected void convert(BaseViewHolder holder, ModelRecordList.DataBean item, int position) {
    // Only logs the item; all row content is set in initViews.
    LogHelper.i("item"+item.name+","+item.sex+","+item.created);
  }
}

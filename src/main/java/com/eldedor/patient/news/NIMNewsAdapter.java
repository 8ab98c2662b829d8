package com.eldedor.patient.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.home.ChatRoomActivity;
import com.eldedor.patient.util.TimeUtil;

import java.util.List;

/**
 * Rows of the recent conversations: the doctor's account, the last message, the unread count and
 * the time of the last message; a row opens the chat with that doctor.
 */
public class NIMNewsAdapter extends BaseAdapter<RecentContact, BaseViewHolder> {

    public NIMNewsAdapter(Context context, int layoutResId, List<RecentContact> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecentContact item, int position) {
        holder.getTextView(R.id.item_layout_news_tv_doctor_name).setText(item.getContactId()); //医生
        holder.getTextView(R.id.item_layout_news_tv_news_content).setText(item.getContent()); //最后一条消息
        holder.getImageView(R.id.item_layout_news_img_right).setVisibility(View.GONE);
        TextView num = holder.getTextView(R.id.item_layout_news_tv_news_num); //未读个数
        num.setText(String.valueOf(item.getUnreadCount()));
        num.setVisibility(item.getUnreadCount() > 0 ? View.VISIBLE : View.GONE);
        // getTime is in milliseconds; formatData takes seconds.
        holder.getTextView(R.id.item_layout_news_tv_session_time).setText(TimeUtil.formatData("yyyy-MM-dd HH:mm", item.getTime() / 1000)); //时间
        final String doctor = item.getContactId();
        holder.getView(R.id.item_layout_news_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ChatRoomActivity.class);
                intent.putExtra("newsList", "newsList");
                intent.putExtra("doctorphone", doctor);
                context.startActivity(intent);
            }
        });
    }
}

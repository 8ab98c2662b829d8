/*
 * Binds each system-message row of a RecyclerView list to a news item: title, HTML-rendered
 * content, formatted creation time and a hidden unread counter. convert fills the row and hands
 * the item's url and title to setNewContent, which sets single-line mode, the right-hand image and
 * a click listener that opens BannerDetailActivity. convert writes the content text after
 * setNewContent returns, so the content view ends up showing item.content rather than the url.
 */
package com.eldedor.patient.news;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.home.BannerDetailActivity;
import com.eldedor.patient.model.news.ModelNews;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.TimeUtil;

import java.util.List;

public class EldeDorNewsAdapter extends BaseAdapter<ModelNews.DataBean.MessageBean, BaseViewHolder> {

    public EldeDorNewsAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    public EldeDorNewsAdapter(Context context, int layoutResId, List<ModelNews.DataBean.MessageBean> datas) {
        super(context, layoutResId, datas);
    }

    /**
     * Runs for every bound row. Long.parseLong throws NumberFormatException when created is null
     * or is not a decimal number, so every item needs a numeric created value.
     */
    @Override
    protected void convert(BaseViewHolder holder, ModelNews.DataBean.MessageBean item, int position) {
        holder.getTextView(R.id.item_layout_news_tv_doctor_name).setText(item.title); //消息标题
        TextView textView = holder.getTextView(R.id.item_layout_news_tv_news_content); //内容
        ImageView imageView = holder.getImageView(R.id.item_layout_news_img_right);
        RelativeLayout layout = (RelativeLayout) holder.getView(R.id.item_layout_news_layout);
        setNewContent(item.url, item.title, textView, layout, imageView);
        holder.getTextView(R.id.item_layout_news_tv_news_content).setText(Html.fromHtml(item.content)); //内容
        holder.getTextView(R.id.item_layout_news_tv_news_num).setVisibility(View.GONE); //未读个数
        holder.getTextView(R.id.item_layout_news_tv_session_time).setText(TimeUtil.formatData("yyyy-MM-dd HH:mm", Long.parseLong(item.created))); //时间

    }

    /**
     * 判断消息是否带有链接
     *
     * @param textView
     */
    private void setNewContent(final String url, final String title, TextView textView, RelativeLayout layout, ImageView imageView) {

        LogHelper.i("item 的 URL:" + url);
        // Both branches set the line mode, the image visibility and the listener, so a recycled
        // row never keeps state from the item it showed before. TextUtils.isEmpty treats a null
        // url and an empty url the same way.
        if (TextUtils.isEmpty(url)) {
            LogHelper.i("为空");
            textView.setSingleLine(false);
            textView.setText(url);
            imageView.setVisibility(View.GONE);
            layout.setOnClickListener(null);
        } else {
            LogHelper.i("url 不为空");
            textView.setSingleLine(true);
            textView.setText(Html.fromHtml(url));
            imageView.setVisibility(View.VISIBLE);
            // Only rows with a url get a listener; a row without one drops it. It passes the url and title as the extras
            // bannerUrl and bannerTitle.
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The anonymous listener captures the final url and title parameters, so each
                    // row opens the detail page for the item that was bound when the listener was
                    // set.
                    Intent intent = new Intent(context, BannerDetailActivity.class);
                    intent.putExtra("bannerUrl", url);
                    intent.putExtra("bannerTitle", title);
                    LogHelper.i("data.url:" + url + "-" + title);
                    context.startActivity(intent);

                }
            });
        }

    }
}

/*
 * Binds NIM chat messages to list rows: incoming messages fill the left half of a row and hide the
 * right half, and any other direction fills the right half and hides the left. Each row shows one
 * of text, voice, image, call record or custom content. convert runs per row and reassigns the
 * shared view fields to that row's views. It decides whether to show a timestamp by comparing the
 * message with the previous one in datas, and attaches click handlers that capture only the row
 * position. playVoice, playVoiceUser and showImg then re-read the message from datas and the views
 * stored in mapVoice and mapRed, so a row must have been bound before its tap works.
 */
package com.eldedor.patient.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.avchat.model.AVChatAttachment;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseAdapter;
import com.eldedor.patient.base.BaseViewHolder;
import com.eldedor.patient.home.BigImgActivity;
import com.eldedor.patient.util.AudioUtil;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.TimeUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天 数据显示 适配器。
 */
public class ChatMessageAdapter extends BaseAdapter<IMMessage, BaseViewHolder> {

    //左侧头像、右侧图片、左侧图片地址
    private String leftPic = "", rightPic = "", imagePath = "";
    //左侧显示信息布局、右侧显示信息布局
    private LinearLayout layoutLeft, layoutLeftContent, layoutRight, layoutRightContent;
    //左侧图片头像、内容图片
    private ImageView imgLeftUser, imgLeftContent, imgRightContent;
    //左侧文字内容、左侧语音时长、左侧语音未读红点
    private TextView tvLeftContent, tvLeftVoiceLength, tvRedPointunRead;
    //左侧语音图标、右侧语音图标
    private ImageView imgLeftVoice, imgRightVoice;
    //右侧文字内容、右侧语音时长
    private TextView tvRightContent, tvRightVoiceLength;
    //时间说明
    private TextView tvTime;
    //记录语音图标、语音未读标识
    private HashMap<Integer, ImageView> mapVoice = new HashMap<>();
    /**
     * Both maps are keyed by adapter position and filled inside convert: mapVoice gets the voice
     * icon of every audio row on either side, and this one gets the unread dot of each unread
     * incoming audio row. A later bind of the same position replaces the entry; no entry is ever
     * removed.
     */
    private HashMap<Integer, View> mapRed = new HashMap<>();

    /**
     * Set only by the three-argument constructor. convert reads the previous element from it to
     * work out the time gap, and the click handlers fetch the tapped message from it by position.
     */
    private List<IMMessage> datas;


    /**
     * This form stores no list in datas, which convert and the click handlers read.
     */
    public ChatMessageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);

    }

    /**
     * Keeps its own reference to the same list handed to the superclass, so position lookups here
     * see the caller's list.
     */
    public ChatMessageAdapter(Context context, int layoutResId, List<IMMessage> datas) {
        super(context, layoutResId, datas);
        this.datas = datas;
        Log.i(TAG, "消息列表:" + datas.toString());
    }

    /**
     * Every call points the shared view fields at this holder's views, so after the call they
     * describe only the last row bound. For that reason the handlers capture position instead of
     * these fields.
     */
    @Override
    protected void convert(BaseViewHolder holder, final IMMessage item, final int position) {

        layoutLeft = (LinearLayout) holder.getView(R.id.item_chat_msg_layout_left);
        layoutLeftContent = (LinearLayout) holder.getView(R.id.item_chat_msg_layout_left_content);
        // Only a voice row plays on a tap: a recycled row drops the listener of the voice it showed.
        layoutLeftContent.setOnClickListener(null);
        imgLeftUser = holder.getImageView(R.id.item_chat_msg_img_user_left);
        // The avatar is reset to the default before the lookup further down reloads it, so a
        // reused incoming row starts from the default picture.
        imgLeftUser.setImageResource(R.mipmap.icon_touxiang_moren);
        imgLeftContent = holder.getImageView(R.id.item_chat_msg_img_left_content);
        tvLeftContent = holder.getTextView(R.id.item_chat_msg_tv_left_content);
        imgLeftVoice = holder.getImageView(R.id.item_chat_msg_img_left_voice);
        tvLeftVoiceLength = holder.getTextView(R.id.chat_msg_tv_seconds_left);
        tvRedPointunRead = holder.getTextView(R.id.item_chat_msg_tv_left_voice_unread);

        layoutRight = (LinearLayout) holder.getView(R.id.item_chat_msg_layout_right);
        layoutRightContent = (LinearLayout) holder.getView(R.id.item_chat_msg_layout_right_content);
        layoutRightContent.setOnClickListener(null);
        imgRightContent = holder.getImageView(R.id.item_chat_msg_img_right_content);
        tvRightContent = holder.getTextView(R.id.item_chat_msg_tv_right_content);
        imgRightVoice = holder.getImageView(R.id.item_chat_msg_img_right_voice);
        tvRightVoiceLength = holder.getTextView(R.id.chat_msg_tv_seconds_right);

        tvTime = holder.getTextView(R.id.item_chat_msg_tv_time);

        Log.i(TAG, "信息时间Long:" + item.getTime());
        // The first row has no predecessor, so 0 is passed, which showTime treats as "always
        // show". Example: for messages at 10:00 and 10:03, the second row's gap is 180000 ms,
        // under five minutes, so its time label is hidden.
        if (position == 0) {
            showTime(item.getTime(), 0, tvTime);
        } else {
            showTime(item.getTime(), datas.get(position - 1).getTime(), tvTime);
        }

        // Only MsgDirectionEnum.In takes the left side; every other direction goes to the else
        // branch on the right.
        if (item.getDirect() == MsgDirectionEnum.In) {
            layoutLeft.setVisibility(View.VISIBLE);
            layoutRight.setVisibility(View.GONE);
            LogHelper.i("接收到的消息内容：：" + item.getMsgType());
            //文本
            if (item.getMsgType() == MsgTypeEnum.text) {
                LogHelper.i("接收到的消息内容：：" + item.getContent());

                tvLeftContent.setVisibility(View.VISIBLE);
                tvLeftContent.setText(item.getContent());
                imgLeftContent.setVisibility(View.GONE);
                imgLeftVoice.setVisibility(View.GONE);
                tvLeftVoiceLength.setVisibility(View.GONE);
                tvRedPointunRead.setVisibility(View.GONE);
            } else if (item.getMsgType() == MsgTypeEnum.audio) {//语音
                LogHelper.i("接收到的语音内容：：语音内容状态--" + item.getStatus());
                // Stored so that playVoice can find and animate this icon when the row is tapped
                // later.
                mapVoice.put(position, imgLeftVoice);
                AudioAttachment msgAttachment = (AudioAttachment) item.getAttachment();
                long duration = msgAttachment.getDuration();
                // The attachment duration is in milliseconds and is converted by TimeUtil to the
                // whole seconds shown next to the icon.
                long seconds = TimeUtil.getSecondsByMilliseconds(duration);
                Log.i(TAG, "语音时间 ：：" + seconds);
                // The red dot is shown only for incoming voice whose status is unread. Its view is
                // kept in mapRed so playVoice can hide it straight away on a tap, without waiting
                // for a rebind.
                if (item.getStatus() == MsgStatusEnum.unread) {
                    Log.i(TAG, "当前语音状态::" + item.getStatus().getValue() + "红点位置:" + position);
                    tvRedPointunRead.setVisibility(View.VISIBLE);
                    mapRed.put(position, tvRedPointunRead);
                } else {
                    tvRedPointunRead.setVisibility(View.GONE);
                }

                tvLeftContent.setVisibility(View.GONE);
                imgLeftVoice.setVisibility(View.VISIBLE);
                tvLeftVoiceLength.setVisibility(View.VISIBLE);
                tvLeftVoiceLength.setText(seconds + "s");
                imgLeftContent.setVisibility(View.GONE);
                // The handler captures position, not item, so playVoice looks up the message in
                // datas at tap time.
                layoutLeftContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoice(position);
                    }
                });
            } else if (item.getMsgType() == MsgTypeEnum.image) {
                tvLeftContent.setVisibility(View.GONE);
                imgLeftContent.setVisibility(View.VISIBLE);
                imgLeftVoice.setVisibility(View.GONE);
                tvLeftVoiceLength.setVisibility(View.GONE);
                tvRedPointunRead.setVisibility(View.GONE);

                final FileAttachment attachment = (FileAttachment) datas.get(position).getAttachment();

                if (item.getAttachment() != null && item.getAttachment() instanceof FileAttachment) {
                    // Every bind of an image row asks the NIM message service to download this
                    // message's attachment. The preview below uses whichever source is already
                    // present on the attachment.
                    NIMClient.getService(MsgService.class).downloadAttachment(item, true);

                }

                // Sources are tried in this order: thumbnail path, full local path, then remote
                // URL. The first one CommonUtil does not report as empty is loaded by Glide, with
                // a placeholder while loading and an error image if loading fails. If none is
                // present, no load is started. imagePath keeps the source that was chosen.
                if (!CommonUtil.getInstance().isEmpty(attachment.getThumbPath())) {
                    imagePath = attachment.getThumbPath();
                    Glide.with(context).load(attachment.getThumbPath()).error(R.mipmap.icon_img_error_all)
                            .placeholder(R.mipmap.icon_img_zhanwei_all).into(imgLeftContent);

                } else if (!CommonUtil.getInstance().isEmpty(attachment.getPath())) {
                    imagePath = attachment.getPath();
                    Glide.with(context).load(attachment.getPath()).error(R.mipmap.icon_img_error_all)
                            .placeholder(R.mipmap.icon_img_zhanwei_all).into(imgLeftContent);

                } else if (!CommonUtil.getInstance().isEmpty(attachment.getUrl())) {
                    imagePath = attachment.getUrl();
                    Glide.with(context).load(attachment.getUrl()).error(R.mipmap.icon_img_error_all)
                            .placeholder(R.mipmap.icon_img_zhanwei_all).into(imgLeftContent);
                }

                // The full-size viewer opened by showImg receives only the attachment URL, not the
                // local path used for this preview.
                imgLeftContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(position);
                    }
                });

            } else if (item.getMsgType() == MsgTypeEnum.avchat) {
                LogHelper.i("接收到的消息内容：avchat：" + item.getContent());
                tvLeftContent.setVisibility(View.VISIBLE);
                imgLeftContent.setVisibility(View.GONE);
                imgLeftVoice.setVisibility(View.GONE);
                tvLeftVoiceLength.setVisibility(View.GONE);
                tvRedPointunRead.setVisibility(View.GONE);
                // For call records, Success shows the talk time formatted by secToTime from the
                // duration in seconds. Missed or Rejected shows the not-answered text, and any
                // other state leaves the text empty. Example: a duration of 125 gives "通话接听时长
                // 02:05".
                AVChatAttachment avChatAttachment = (AVChatAttachment) datas.get(position).getAttachment();
                Log.i(TAG, "接收到的音视频::" + avChatAttachment.getState());
                String tempString = "";
                if (avChatAttachment.getState() == AVChatRecordState.Success) {
                    tempString = "通话接听时长 " + secToTime(avChatAttachment.getDuration());
                } else if (avChatAttachment.getState() == AVChatRecordState.Missed ||
                        avChatAttachment.getState() == AVChatRecordState.Rejected) {
                    tempString = "未接听";
                }
                tvLeftContent.setText(tempString);

            } else if (item.getMsgType() == MsgTypeEnum.custom) {
                LogHelper.i("接收到的消息内容：：" + item.getContent());

                // Custom messages are shown like text, using their raw content string.
                tvLeftContent.setVisibility(View.VISIBLE);
                tvLeftContent.setText(item.getContent());
                imgLeftContent.setVisibility(View.GONE);
                imgLeftVoice.setVisibility(View.GONE);
                tvLeftVoiceLength.setVisibility(View.GONE);
                tvRedPointunRead.setVisibility(View.GONE);
            }

            //用户头像为空时查询头像，不为空时不查询
            try {
                // The avatar is looked up once, for the sender of the first incoming message bound,
                // and then reused for every incoming row of this adapter (one chat, one contact). If
                // the lookup throws, the default image set earlier stays.
                if (CommonUtil.getInstance().isEmpty(leftPic)) {
                    //查询该聊天用户信息
                    leftPic = NIMClient.getService(UserService.class).getUserInfo(item.getFromAccount()).getAvatar();
                    Log.i(TAG, "医生头像:" + leftPic);
                    imgLeftUser.setImageResource(R.mipmap.icon_touxiang_moren);

                }
                // Runs on every incoming row with the cached URL, including rows bound after
                // leftPic was filled by an earlier row.
                CommonUtil.getInstance().loadPicture(context, leftPic, imgLeftUser, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Outgoing rows have no avatar view in this method; only the content views on the
            // right are set.
            layoutRight.setVisibility(View.VISIBLE);
            layoutLeft.setVisibility(View.GONE);
            //文本
            if (item.getMsgType() == MsgTypeEnum.text) {
                // The row is filled only when judgeStrIsNull does not flag the content.
                if (!CommonUtil.getInstance().judgeStrIsNull(item.getContent())) {
                    // Width and height go back to wrap_content because voice rows set a fixed
                    // width on this same layout, and a reused row would otherwise keep that width.
                    ViewGroup.LayoutParams lp = layoutRightContent.getLayoutParams();
                    lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutRightContent.setLayoutParams(lp);

                    tvRightContent.setVisibility(View.VISIBLE);
                    tvRightContent.setText(item.getContent());
                    imgRightContent.setVisibility(View.GONE);
                    imgRightVoice.setVisibility(View.GONE);
                    tvRightVoiceLength.setVisibility(View.GONE);
                    Log.i(TAG, "text right ：：" + item.getContent());
                }
            } else if (item.getMsgType() == MsgTypeEnum.audio) {//语音
                mapVoice.put(position, imgRightVoice);
                AudioAttachment msgAttachment = (AudioAttachment) item.getAttachment();
                long duration = msgAttachment.getDuration();
                long seconds = TimeUtil.getSecondsByMilliseconds(duration);
                Log.i(TAG, "语音时间 right ：：" + seconds);
                // Bubble width grows with length, in raw pixels: 1–10 s gives 150, 11–30 gives
                // 200, 31–45 gives 250 and over 45 gives 300. At 0 seconds no branch matches and
                // the width stays as it was. Example: a 28 s clip gets 200.
                ViewGroup.LayoutParams lp = layoutRightContent.getLayoutParams();
                if (seconds > 45) {
                    lp.width = 300;
                } else if (seconds <= 10 && seconds > 0) {
                    lp.width = 150;
                } else if (seconds <= 30 && seconds > 10) {
                    lp.width = 200;
                } else if (seconds > 30 && seconds <= 45) {
                    lp.width = 250;
                }
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutRightContent.setLayoutParams(lp);

                tvRightContent.setVisibility(View.GONE);
                imgRightContent.setVisibility(View.GONE);
                imgRightVoice.setVisibility(View.VISIBLE);
                tvRightVoiceLength.setVisibility(View.VISIBLE);
                tvRightVoiceLength.setText(seconds + "s");
                // Outgoing voice goes to playVoiceUser, which plays the clip but does not change
                // the message status.
                layoutRightContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoiceUser(position);
                    }
                });
            } else if (item.getMsgType() == MsgTypeEnum.image) {

                Log.i(TAG, "img right ：：");
                ViewGroup.LayoutParams lp = layoutRightContent.getLayoutParams();

                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutRightContent.setLayoutParams(lp);
                tvRightContent.setVisibility(View.GONE);
                imgRightContent.setVisibility(View.VISIBLE);
                imgRightVoice.setVisibility(View.GONE);
                tvRightVoiceLength.setVisibility(View.GONE);

                // Uses the same download request and the same thumbnail, path, URL order as the
                // incoming image branch; rightPic keeps the source that was chosen.
                final FileAttachment attachment = (FileAttachment) datas.get(position).getAttachment();

                if (item.getAttachment() != null && item.getAttachment() instanceof FileAttachment) {
                    NIMClient.getService(MsgService.class).downloadAttachment(item, true);

                }

                if (!CommonUtil.getInstance().isEmpty(attachment.getThumbPath())) {
                    rightPic = attachment.getThumbPath();
                    Glide.with(context).load(attachment.getThumbPath()).error(R.mipmap.icon_img_error_all)
                            .placeholder(R.mipmap.icon_img_zhanwei_all).into(imgRightContent);

                } else if (!CommonUtil.getInstance().isEmpty(attachment.getPath())) {
                    rightPic = attachment.getPath();
                    Glide.with(context).load(attachment.getPath()).error(R.mipmap.icon_img_error_all)
                            .placeholder(R.mipmap.icon_img_zhanwei_all).into(imgRightContent);

                } else if (!CommonUtil.getInstance().isEmpty(attachment.getUrl())) {
                    rightPic = attachment.getUrl();
                    Glide.with(context).load(attachment.getUrl()).error(R.mipmap.icon_img_error_all)
                            .placeholder(R.mipmap.icon_img_zhanwei_all).into(imgRightContent);
                }


                imgRightContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showImg(position);
                    }
                });

            } else if (item.getMsgType() == MsgTypeEnum.avchat) {
                Log.i(TAG, "text right ：：" + item.getContent());
                // Resets the layout to wrap_content for the same reason as the text branch, since
                // a voice row may have fixed its width.
                ViewGroup.LayoutParams lp = layoutRightContent.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutRightContent.setLayoutParams(lp);
                tvRightContent.setVisibility(View.VISIBLE);
                imgRightContent.setVisibility(View.GONE);
                imgRightVoice.setVisibility(View.GONE);
                tvRightVoiceLength.setVisibility(View.GONE);
                AVChatAttachment avChatAttachment = (AVChatAttachment) datas.get(position).getAttachment();
                Log.i(TAG, "right avchat >>" + avChatAttachment.getState() + ",---" + avChatAttachment.getDuration());
                String tempString = "";
                // Same state mapping as on the incoming side: Success shows the formatted
                // duration, Missed or Rejected shows the not-answered text.
                if (avChatAttachment.getState() == AVChatRecordState.Success) {
                    tempString = "通话接听时长 " + secToTime(avChatAttachment.getDuration());
                } else if (avChatAttachment.getState() == AVChatRecordState.Missed ||
                        avChatAttachment.getState() == AVChatRecordState.Rejected) {
                    tempString = "未接听";
                }
                tvRightContent.setText(tempString);
            } else if (item.getMsgType() == MsgTypeEnum.custom) {
                Log.i(TAG, "text right ：：" + item.getContent());
                // Custom outgoing content is shown as plain text after the same layout reset.
                ViewGroup.LayoutParams lp = layoutRightContent.getLayoutParams();
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutRightContent.setLayoutParams(lp);
                tvRightContent.setVisibility(View.VISIBLE);
                tvRightContent.setText(item.getContent());
                imgRightContent.setVisibility(View.GONE);
                imgRightVoice.setVisibility(View.GONE);
                tvRightVoiceLength.setVisibility(View.GONE);

            }

        }

    }

    /**
     * 用户播放自己发送的语音
     *
     * @param position 消息位置
     */
    private void playVoiceUser(int position) {
        Log.i(TAG, "当前用户 点击播放的 语音user  位置:" + position);
        IMMessage item = datas.get(position);
        AudioAttachment msgAttachment = (AudioAttachment) item.getAttachment();
        // The icon comes from mapVoice as stored by convert, and its drawable is cast to
        // AnimationDrawable, so the voice icon must carry an animation drawable.
        ImageView imageView = mapVoice.get(position);
        Log.i(TAG, "right imageView" + imageView.toString());
        // Plays the local path when one is present, otherwise the URL. If both are empty nothing
        // starts. The adapter and position are passed on to AudioUtil.startAudio.
        if (!CommonUtil.getInstance().isEmpty(msgAttachment.getPath())) {
            AudioUtil.getInstance(context).startAudio(msgAttachment.getPath(), true, (AnimationDrawable) imageView.getDrawable(), this, position);
        } else if (!CommonUtil.getInstance().isEmpty(msgAttachment.getUrl())) {
            AudioUtil.getInstance(context).startAudio(msgAttachment.getUrl(), true, (AnimationDrawable) imageView.getDrawable(), this, position);
        }
    }

    /**
     * 播放收到的语音，并标记为已读
     *
     * @param position 消息位置
     */
    private void playVoice(int position) {
        Log.i(TAG, "当前用户 点击播放的 语音 位置:" + position);
        IMMessage item = datas.get(position);
        AudioAttachment msgAttachment = (AudioAttachment) item.getAttachment();
        ImageView imageView = mapVoice.get(position);
        Log.i(TAG, "left imageView" + imageView.toString());
        try {
            // A read voice row has no entry in mapRed, so get returns null. The catch covers that
            // case and lets playback continue.
            TextView tvRed = (TextView) mapRed.get(position);
            tvRed.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The read status is set on the message object and then saved through the SDK, so the next
        // bind of this row takes the non-unread branch and shows no dot.
        item.setStatus(MsgStatusEnum.read);
        updateMsgStatus(item);
        // Playback uses the same path-then-URL order as playVoiceUser.
        if (!CommonUtil.getInstance().isEmpty(msgAttachment.getPath())) {
            AudioUtil.getInstance(context).startAudio(msgAttachment.getPath(), true, (AnimationDrawable) imageView.getDrawable(), this, position);
        } else if (!CommonUtil.getInstance().isEmpty(msgAttachment.getUrl())) {
            AudioUtil.getInstance(context).startAudio(msgAttachment.getUrl(), true, (AnimationDrawable) imageView.getDrawable(), this, position);
        }
    }

    /**
     * 查看大图
     *
     * @param position 图片位置
     */
    private void showImg(int position) {

        Log.i(TAG, "left位置：：" + position);

        // The attachment is read from datas at tap time rather than taken from the bound view.
        FileAttachment attachment = (FileAttachment) datas.get(position).getAttachment();

        String imgPic = "";
        // Only the remote URL is passed, under the extra key "img". An attachment without a URL
        // sends an empty string.
        if (!CommonUtil.getInstance().isEmpty(attachment.getUrl())) {
            imgPic = attachment.getUrl();
        }
        Intent intent = new Intent(context, BigImgActivity.class);
        intent.putExtra("img", imgPic);
        LogHelper.i("图片地址:left:" + imgPic);
        context.startActivity(intent);

    }

    /**
     * 隐藏所有view
     */
    private void clearAdapter(LinearLayout layoutLeft, LinearLayout layoutLeftContent, ImageView imgLeftUser,
                              ImageView imgLeftContent, TextView tvLeftContent, ImageView imgLeftVoice,
                              TextView tvLeftVoiceLength, LinearLayout layoutRight, LinearLayout layoutRightContent,
                              ImageView imgRightContent, TextView tvRightContent, ImageView imgRightVoice,
                              TextView tvRightVoiceLength, TextView tvTime) {
        // Hides both sides, their content views, the incoming avatar and the time label. The
        // unread dot is not among the parameters, so it keeps its visibility.
        layoutLeft.setVisibility(View.GONE);
        layoutLeftContent.setVisibility(View.GONE);
        imgLeftUser.setVisibility(View.GONE);
        imgLeftContent.setVisibility(View.GONE);
        tvLeftContent.setVisibility(View.GONE);
        imgLeftVoice.setVisibility(View.GONE);
        tvLeftVoiceLength.setVisibility(View.GONE);

        layoutRight.setVisibility(View.GONE);
        layoutRightContent.setVisibility(View.GONE);
        imgRightContent.setVisibility(View.GONE);
        tvRightContent.setVisibility(View.GONE);
        imgRightVoice.setVisibility(View.GONE);
        tvRightVoiceLength.setVisibility(View.GONE);
        tvTime.setVisibility(View.GONE);
    }

    /**
     * 将时间秒转换为 HH:MM:SS
     *
     * @param time 秒
     * @return 返回格式
     */
    public String secToTime(int time) {
        String timeStr;
        int hour;
        int minute;
        int second;
        // Returns "00:00" for zero or negative input, MM:SS under an hour, HH:MM:SS from one hour
        // up, and "99:59:59" once the hours exceed 99. Example: 3725 gives minute 62, so hour is
        // 1, minute is 2 and second is 3725−3600−120=5, returning "01:02:05".
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                // The seconds are recomputed by subtraction rather than modulo, which gives the
                // same 0–59 remainder once hours and minutes are taken out.
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * 分钟、秒 都不足两位 差位补零
     *
     * @param i 数字
     * @return 文本
     */
    public String unitFormat(int i) {
        String retStr;
        // Pads only 0 to 9 with a leading zero, so 7 becomes "07", while 42 stays "42" and −3
        // stays "−3".
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /**
     * 显示时间
     *
     * @param now      当前的时间
     * @param time     上一条时间
     * @param textView 显示控件
     */
    public void showTime(long now, long time, TextView textView) {
        // isToDay only chooses the format, "今天 HH:mm" for today and the full date otherwise;
        // visibility depends on the time gap.
        boolean isShow = isToDay(now);


        // A previous time of 0 is how convert marks the first row, so the label is always shown
        // there.
        if (time == 0) {//初次进入当前界面显示时间
            textView.setVisibility(View.VISIBLE);
            if (isShow) { //判断当前时间是时分 还是 日月年时分
                LogHelper.i("zhuanhuan值：" + now);
                // The timestamp is handed to getDateByUnicode as a decimal string together with
                // the pattern.
                textView.setText("今天  " + CommonUtil.getInstance()
                        .getDateByUnicode(now + "", "HH:mm"));

            } else {
                //显示 日月年时分
                textView.setText(CommonUtil.getInstance()
                        .getDateByUnicode(now + "", "yyyy-MM-dd HH:mm"));
            }
        } else {
            // The limit is 1000*60*5 = 300000 ms. A gap of exactly 300000 shows the time. A
            // negative gap, where this message is older than the previous one, is below the limit
            // and hides it.
            if (now - time < 1000 * 60 * 5) { //间隔不足5分钟不显示时间
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                if (isShow) {
                    textView.setText("今天  " + CommonUtil.getInstance()
                            .getDateByUnicode(now + "", "HH:mm"));
                } else {
                    textView.setText(CommonUtil.getInstance()
                            .getDateByUnicode(now + "", "yyyy-MM-dd HH:mm"));
                }
            }
        }
    }

    public boolean isToDay(long now) {
        // Each field calls Calendar.getInstance() on its own, giving local year, month and day.
        // MONTH is zero-based, hence the +1.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int day = Calendar.getInstance().get(Calendar.DATE);
        LogHelper.i("date::" + year + ":" + month + ":" + day + " 00:00:00--" + now);
        // Today's local midnight is built as a string and converted by getUnicodeByDate; the ×1000
        // treats its result as seconds so it can be compared with millisecond message times.
        long nowU = CommonUtil.getInstance().getUnicodeByDate(year + ":" + month + ":" + day
                + " 00:00:00", "yyyy:MM:dd HH:mm:ss") * 1000L;
        LogHelper.i("unicode time:" + nowU);
        // The interval is open at both ends, so a message stamped exactly at midnight does not
        // count as today and is shown with the full date.
        return nowU < now && now < nowU + 1000 * 60 * 60 * 24; //当前时间在这个区间内
    }

    /**
     * Saves the status already set on the message through the NIM message service; playVoice calls
     * this right after marking a voice message read.
     */
    private void updateMsgStatus(IMMessage imMessage) {
        NIMClient.getService(MsgService.class).updateIMMessageStatus(imMessage);
    }

}

/*
 * Binds the views of ChatRoomActivity's layout to its fields and clears them again. The
 * constructor looks up each id under a root view, casts it to the field's type and assigns it
 * directly into the activity's field. unbind() later sets every one of those fields back to null
 * and drops the held activity. The binding keeps the activity in target between the two calls, and
 * a null target marks it as cleared, so unbind() can succeed only once per binding. The lookups
 * need the activity's content view to be in place first.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class ChatRoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is non-null from construction until unbind(), and null
   * afterwards so that a second unbind() can be detected.
   */
  private ChatRoomActivity target;

  /**
   * Binds against the window's decor view, the root that holds the content view, so every id is
   * searched across the whole window. The activity's content view must already be set; otherwise
   * the lookups below find nothing and throw.
   */
  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view, and each lookup below searches only under source. Fields
   * are assigned one after another, so a missing id stops binding part way, with the fields before
   * it already set.
   */
  @UiThread
  public ChatRoomActivity_ViewBinding(ChatRoomActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not of the given class, and the quoted string names the field in that message.
    // Changing a widget type in the layout, for example from LinearLayout to FrameLayout for this
    // id, fails here at startup rather than later.
    target.activityChatRoomLayoutVideolarge = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layoutVideolarge, "field 'activityChatRoomLayoutVideolarge'", LinearLayout.class);
    target.activityChatRoomLayoutVideoSmall = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layoutVideoSmall, "field 'activityChatRoomLayoutVideoSmall'", LinearLayout.class);
    target.activityInquiryImageviewToSmall = Utils.findRequiredViewAsType(source, R.id.activity_inquiry_imageview_toSmall, "field 'activityInquiryImageviewToSmall'", ImageView.class);
    target.activityChatRoomTvChronometer = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_chronometer, "field 'activityChatRoomTvChronometer'", Chronometer.class);
    target.activityChatRoomTvVideoRefuse = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_video_refuse, "field 'activityChatRoomTvVideoRefuse'", TextView.class);
    target.activityChatRoomTvVideoAgree = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_video_agree, "field 'activityChatRoomTvVideoAgree'", TextView.class);
    target.activityChatRoomCallRefuse = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_call_refuse, "field 'activityChatRoomCallRefuse'", TextView.class);
    target.activityChatRoomCallSwitchCamera = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_call_switch_camera, "field 'activityChatRoomCallSwitchCamera'", TextView.class);
    target.activityChatRoomLayoutVideoIsAgree = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_video_isAgree, "field 'activityChatRoomLayoutVideoIsAgree'", LinearLayout.class);
    target.activityChatRoomImgVideoMan = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_img_video_man, "field 'activityChatRoomImgVideoMan'", ImageView.class);
    target.activityChatRoomTvVideoManName = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_video_man_name, "field 'activityChatRoomTvVideoManName'", TextView.class);
    target.activityChatRoomTvVideoManTip = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_video_man_tip, "field 'activityChatRoomTvVideoManTip'", TextView.class);
    target.activityChatRoomLayoutVideoManInfo = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_video_man_info, "field 'activityChatRoomLayoutVideoManInfo'", LinearLayout.class);
    target.activityChatRoomLayoutVideo = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_video, "field 'activityChatRoomLayoutVideo'", RelativeLayout.class);
    // The title bar widgets are looked up by the ids ending in _activity, so the layout must
    // include the title bar under exactly those ids.
    target.titleLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_img_activity, "field 'titleLeftImg'", ImageView.class);
    target.titleLeftTv = Utils.findRequiredViewAsType(source, R.id.title_left_tv_activity, "field 'titleLeftTv'", TextView.class);
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv_activity, "field 'titleCenterTv'", TextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv_activity, "field 'titleRightTv'", TextView.class);
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img_activity, "field 'titleRightImg'", ImageView.class);
    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
    target.activityChatRoomImgSwitchVoice = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_img_switch_voice, "field 'activityChatRoomImgSwitchVoice'", ImageView.class);
    target.activityChatRoomImgMore = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_img_more, "field 'activityChatRoomImgMore'", ImageView.class);
    target.activityChatRoomBottomEtContent = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_bottom_et_content, "field 'activityChatRoomBottomEtContent'", EditText.class);
    target.activityChatRoomBottomTvPic = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_bottom_tv_pic, "field 'activityChatRoomBottomTvPic'", TextView.class);
    target.activityChatRoomBottomTvVideo = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_bottom_tv_video, "field 'activityChatRoomBottomTvVideo'", TextView.class);
    target.activityChatRoomLayoutBottom = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_bottom, "field 'activityChatRoomLayoutBottom'", LinearLayout.class);
    // The list is bound as a plain RecyclerView; its layout manager and adapter are not set here.
    target.activityChatRoomChatRecycler = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_chat_recycler, "field 'activityChatRoomChatRecycler'", RecyclerView.class);
    // This second Chronometer is separate from the one bound at activity_chat_room_tv_chronometer,
    // and each id maps to its own field.
    target.activityChatRoomAudioplayTimer = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_audioplay_timer, "field 'activityChatRoomAudioplayTimer'", Chronometer.class);
    target.activityChatRoomTimerTip = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_timer_tip, "field 'activityChatRoomTimerTip'", TextView.class);
    target.activityChatRoomTimerTipContainer = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_timer_tip_container, "field 'activityChatRoomTimerTipContainer'", LinearLayout.class);
    target.activityChatRoomLayoutPlayAudio = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_playAudio, "field 'activityChatRoomLayoutPlayAudio'", FrameLayout.class);
    target.activityChatRoomImageViewBingli = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_imageView_bingli, "field 'activityChatRoomImageViewBingli'", ImageView.class);
    target.activityChatRoomAutoVideoLarge = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_autoVideoLarge, "field 'activityChatRoomAutoVideoLarge'", LinearLayout.class);
    target.activityChatRoomAutoVideoSmall = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_autoVideoSmall, "field 'activityChatRoomAutoVideoSmall'", LinearLayout.class);
    target.activityChatRoomAutoVideotoBig = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_autoVideotoBig, "field 'activityChatRoomAutoVideotoBig'", ImageView.class);
    target.activityChatRoomAutoFrameVideo = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_autoFrameVideo, "field 'activityChatRoomAutoFrameVideo'", FrameLayout.class);
    target.activityChatRoomLayoutPhoto = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_photo, "field 'activityChatRoomLayoutPhoto'", LinearLayout.class);
    target.activityChatRoom = Utils.findRequiredViewAsType(source, R.id.activity_chat_room, "field 'activityChatRoom'", FrameLayout.class);
    target.activityChatRoomLayoutMore = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_more, "field 'activityChatRoomLayoutMore'", LinearLayout.class);
    target.activityChatRoomTvSpeak = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_speak, "field 'activityChatRoomTvSpeak'", TextView.class);
    target.activityChatRoomTvSend = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_send, "field 'activityChatRoomTvSend'", TextView.class);
    target.activityChatRoomLayoutInput = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_input, "field 'activityChatRoomLayoutInput'", RelativeLayout.class);
    target.activityChatRoomTvEvaluate = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_evaluate, "field 'activityChatRoomTvEvaluate'", TextView.class);
    target.activityChatRoomTvEvaluateTip = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_tv_evaluate_tip, "field 'activityChatRoomTvEvaluateTip'", TextView.class);
    target.activityChatRoomLayoutEvaluate = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_evaluate, "field 'activityChatRoomLayoutEvaluate'", LinearLayout.class);
    // From here on, field names differ from their ids: title_right is bound to title_right_layout,
    // and the two text fields to ids carrying the activity_chat_room prefix. Renaming either side
    // means changing this line to match.
    target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right_layout, "field 'title_right'", LinearLayout.class);
    target.textViewTip = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_chat_textViewTip, "field 'textViewTip'", TextView.class);
    target.textView_nowInquiry = Utils.findRequiredViewAsType(source, R.id.activity_chat_room_layout_textView_nowInquiry, "field 'textView_nowInquiry'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local before clearing it lets the fields be nulled through the local
    // after this.target is already null.
    ChatRoomActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes the binding count as cleared from this point on.
    this.target = null;

    // Each bound field is reset to null, so the activity no longer holds its views. Activity code
    // that runs after unbind() and touches any of these fields gets a NullPointerException.
    target.activityChatRoomLayoutVideolarge = null;
    target.activityChatRoomLayoutVideoSmall = null;
    target.activityInquiryImageviewToSmall = null;
    target.activityChatRoomTvChronometer = null;
    target.activityChatRoomTvVideoRefuse = null;
    target.activityChatRoomTvVideoAgree = null;
    target.activityChatRoomCallRefuse = null;
    target.activityChatRoomCallSwitchCamera = null;
    target.activityChatRoomLayoutVideoIsAgree = null;
    target.activityChatRoomImgVideoMan = null;
    target.activityChatRoomTvVideoManName = null;
    target.activityChatRoomTvVideoManTip = null;
    target.activityChatRoomLayoutVideoManInfo = null;
    target.activityChatRoomLayoutVideo = null;
    target.titleLeftImg = null;
    target.titleLeftTv = null;
    target.titleCenterTv = null;
    target.titleRightTv = null;
    target.titleRightImg = null;
    target.layoutAppTitlebarActivity = null;
    target.activityChatRoomImgSwitchVoice = null;
    target.activityChatRoomImgMore = null;
    target.activityChatRoomBottomEtContent = null;
    target.activityChatRoomBottomTvPic = null;
    target.activityChatRoomBottomTvVideo = null;
    target.activityChatRoomLayoutBottom = null;
    target.activityChatRoomChatRecycler = null;
    target.activityChatRoomAudioplayTimer = null;
    target.activityChatRoomTimerTip = null;
    target.activityChatRoomTimerTipContainer = null;
    target.activityChatRoomLayoutPlayAudio = null;
    target.activityChatRoomImageViewBingli = null;
    target.activityChatRoomAutoVideoLarge = null;
    target.activityChatRoomAutoVideoSmall = null;
    target.activityChatRoomAutoVideotoBig = null;
    target.activityChatRoomAutoFrameVideo = null;
    target.activityChatRoomLayoutPhoto = null;
    target.activityChatRoom = null;
    target.activityChatRoomLayoutMore = null;
    target.activityChatRoomTvSpeak = null;
    target.activityChatRoomTvSend = null;
    target.activityChatRoomLayoutInput = null;
    target.activityChatRoomTvEvaluate = null;
    target.activityChatRoomTvEvaluateTip = null;
    target.activityChatRoomLayoutEvaluate = null;
    target.title_right = null;
    target.textViewTip = null;
    target.textView_nowInquiry = null;
  }
}

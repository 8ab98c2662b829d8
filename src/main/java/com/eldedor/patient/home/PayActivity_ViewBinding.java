/*
 * Binds the views of PayActivity's layout into that activity's fields and later releases them, as
 * the ButterKnife Unbinder contract requires. One of the constructors looks up each view by id and
 * assigns it to the matching field on the activity. unbind() then sets every one of those fields
 * back to null. Calls must run in this order: construct first, unbind exactly once afterwards.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.eldedor.patient.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is cleared by unbind(), and that is how a second
   * unbind() call is detected.
   */
  private PayActivity target;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // Convenience form that searches the whole window, through the decor view, so the activity's
    // content view must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(PayActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an IllegalStateException naming the quoted field
    // if the id is absent from the layout. The view is cast to the given class, so a layout widget
    // of a different type fails here, during binding, rather than later.
    target.activityPayTvItem = Utils.findRequiredViewAsType(source, R.id.activity_pay_tv_item, "field 'activityPayTvItem'", TextView.class);
    target.activityPayTvDoctorname = Utils.findRequiredViewAsType(source, R.id.activity_pay_tv_doctorname, "field 'activityPayTvDoctorname'", TextView.class);
    target.activityPayTvMoney = Utils.findRequiredViewAsType(source, R.id.activity_pay_tv_money, "field 'activityPayTvMoney'", TextView.class);
    target.activityPayBtnZhifu = Utils.findRequiredViewAsType(source, R.id.activity_pay_btn_zhifu, "field 'activityPayBtnZhifu'", TextView.class);
    target.activityPayAliChooseImg = Utils.findRequiredViewAsType(source, R.id.activity_pay_ali_choose_img, "field 'activityPayAliChooseImg'", ImageView.class);
    target.activityPayCvtime = Utils.findRequiredViewAsType(source, R.id.activity_pay_cvtime, "field 'activityPayCvtime'", CountdownView.class);
    target.activityPayLayoutTimer = Utils.findRequiredViewAsType(source, R.id.activity_pay_layout_timer, "field 'activityPayLayoutTimer'", LinearLayout.class);
    target.activityPayTimeTip = Utils.findRequiredViewAsType(source, R.id.activity_pay_time_tip, "field 'activityPayTimeTip'", TextView.class);
    target.activityPayTvTip1 = Utils.findRequiredViewAsType(source, R.id.activity_pay_tv_tip_1, "field 'activityPayTvTip1'", TextView.class);
    target.activityPayTvTip2 = Utils.findRequiredViewAsType(source, R.id.activity_pay_tv_tip_2, "field 'activityPayTvTip2'", TextView.class);
    target.activityPayWechatChooseImgWechat = Utils.findRequiredViewAsType(source, R.id.activity_pay_wechat_choose_img_wechat, "field 'activityPayWechatChooseImgWechat'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the views are released, so a
    // repeated call hits the "Bindings already cleared." exception instead of running twice.
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPayTvItem = null;
    target.activityPayTvDoctorname = null;
    target.activityPayTvMoney = null;
    target.activityPayBtnZhifu = null;
    target.activityPayAliChooseImg = null;
    target.activityPayCvtime = null;
    target.activityPayLayoutTimer = null;
    target.activityPayTimeTip = null;
    target.activityPayTvTip1 = null;
    target.activityPayTvTip2 = null;
    target.activityPayWechatChooseImgWechat = null;
  }
}

/*
 * Binds FeedbackActivity's suggestion field, contact phone field and submit button, and clears
 * them in unbind.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the window's root, so it only holds these views once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Fails at bind time when the id is missing or its view is not an EditText; the quoted field
    // name goes into the message.
    target.activityFeedbackEtJianyi = Utils.findRequiredViewAsType(source, R.id.activity_feedback_et_jianyi, "field 'activityFeedbackEtJianyi'", EditText.class);
    target.activityFeedbackEtPhone = Utils.findRequiredViewAsType(source, R.id.activity_feedback_et_phone, "field 'activityFeedbackEtPhone'", EditText.class);
    target.activityFeedbackTvSubmit = Utils.findRequiredViewAsType(source, R.id.activity_feedback_tv_submit, "field 'activityFeedbackTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityFeedbackEtJianyi = null;
    target.activityFeedbackEtPhone = null;
    target.activityFeedbackTvSubmit = null;
  }
}

/*
 * ButterKnife binding for FeedBackActivity: the constructor looks up the title bar, the two input
 * fields and the submit text under the given root and assigns them to the activity's fields.
 * unbind drops the target and nulls each of those fields, so the activity must not touch them
 * afterwards.
 */
package com.eldedor.patient.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the window's decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or has another view type, and its
    // message names the field.
    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
    target.activityFeedBackEtSuggestion = Utils.findRequiredViewAsType(source, R.id.activity_feed_back_et_suggestion, "field 'activityFeedBackEtSuggestion'", EditText.class);
    target.activityFeedBackEtNumber = Utils.findRequiredViewAsType(source, R.id.activity_feed_back_et_number, "field 'activityFeedBackEtNumber'", EditText.class);
    target.activityFeedBackTvSubmit = Utils.findRequiredViewAsType(source, R.id.activity_feed_back_tv_submit, "field 'activityFeedBackTvSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of running twice.
    this.target = null;

    target.layoutAppTitlebarActivity = null;
    target.activityFeedBackEtSuggestion = null;
    target.activityFeedBackEtNumber = null;
    target.activityFeedBackTvSubmit = null;
  }
}

/*
 * Fills the four @BindView fields of HealthDetailActivity by view id, searching the window's decor
 * view unless another root is given. Each lookup fails if its view is missing or of the wrong
 * type. unbind nulls those fields and drops the target. A second unbind throws
 * IllegalStateException.
 */
package com.eldedor.patient.healthCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class HealthDetailActivity_ViewBinding implements Unbinder {
  private HealthDetailActivity target;

  @UiThread
  public HealthDetailActivity_ViewBinding(HealthDetailActivity target) {
    // Defaults the search root to the activity's decor view, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthDetailActivity_ViewBinding(HealthDetailActivity target, View source) {
    this.target = target;

    target.webViewHealthDetail = Utils.findRequiredViewAsType(source, R.id.webView_health_detail, "field 'webViewHealthDetail'", WebView.class);
    target.activityHealthDetailTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_health_detail_tv_title, "field 'activityHealthDetailTvTitle'", TextView.class);
    target.activityHealthDetailTvTime = Utils.findRequiredViewAsType(source, R.id.activity_health_detail_tv_time, "field 'activityHealthDetailTvTime'", TextView.class);
    target.linear_time = Utils.findRequiredViewAsType(source, R.id.activity_health_detail_linear_time, "field 'linear_time'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDetailActivity target = this.target;
    // Clearing target first is what makes a repeat call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewHealthDetail = null;
    target.activityHealthDetailTvTitle = null;
    target.activityHealthDetailTvTime = null;
    target.linear_time = null;
  }
}

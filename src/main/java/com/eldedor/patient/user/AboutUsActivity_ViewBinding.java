/*
 * ButterKnife binding for AboutUsActivity: the constructor finds the web view under the given root
 * and stores it in the activity's field, and unbind clears that field again.
 */
package com.eldedor.patient.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // With no root given, the window's decor view is searched, so this only works after the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    target.activityAboutUsWebview = Utils.findRequiredViewAsType(source, R.id.activity_about_us_webview, "field 'activityAboutUsWebview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityAboutUsWebview = null;
  }
}

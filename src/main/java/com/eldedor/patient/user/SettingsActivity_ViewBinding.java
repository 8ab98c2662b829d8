/*
 * ButterKnife binding for SettingsActivity: the constructor finds the title bar, the
 * change-password and about-us rows and the exit text under the given root and stores them in the
 * activity's fields. unbind drops the target and sets those fields to null, so the views can't be
 * used after it.
 */
package com.eldedor.patient.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Looks in the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is absent or of a different view type, and the message names
    // the field.
    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
    target.activitySettingsLayoutUpdatePass = Utils.findRequiredViewAsType(source, R.id.activity_settings_layout_update_pass, "field 'activitySettingsLayoutUpdatePass'", RelativeLayout.class);
    target.activitySettingsLayoutAboutUs = Utils.findRequiredViewAsType(source, R.id.activity_settings_layout_about_us, "field 'activitySettingsLayoutAboutUs'", RelativeLayout.class);
    target.activitySettingsTvExit = Utils.findRequiredViewAsType(source, R.id.activity_settings_tv_exit, "field 'activitySettingsTvExit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws.
    this.target = null;

    target.layoutAppTitlebarActivity = null;
    target.activitySettingsLayoutUpdatePass = null;
    target.activitySettingsLayoutAboutUs = null;
    target.activitySettingsTvExit = null;
  }
}

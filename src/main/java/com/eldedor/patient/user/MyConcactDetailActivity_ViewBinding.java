/*
 * Binds six views of a MyConcactDetailActivity to its fields by id: the five text views for name,
 * sex, age, phone and address, plus the title bar layout. The one-argument constructor looks them
 * up under the activity window's decor view. unbind nulls the same six fields and may run only
 * once per instance.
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

public class MyConcactDetailActivity_ViewBinding implements Unbinder {
  private MyConcactDetailActivity target;

  @UiThread
  public MyConcactDetailActivity_ViewBinding(MyConcactDetailActivity target) {
    // The decor view is the window's top view, so any id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConcactDetailActivity_ViewBinding(MyConcactDetailActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes binding fail instead
    // of leaving a null field.
    target.activityMyConcactDetailTvName = Utils.findRequiredViewAsType(source, R.id.activity_my_concact_detail_tv_name, "field 'activityMyConcactDetailTvName'", TextView.class);
    target.activityMyConcactDetailTvSex = Utils.findRequiredViewAsType(source, R.id.activity_my_concact_detail_tv_sex, "field 'activityMyConcactDetailTvSex'", TextView.class);
    target.activityMyConcactDetailTvAge = Utils.findRequiredViewAsType(source, R.id.activity_my_concact_detail_tv_age, "field 'activityMyConcactDetailTvAge'", TextView.class);
    target.activityMyConcactDetailTvPhone = Utils.findRequiredViewAsType(source, R.id.activity_my_concact_detail_tv_phone, "field 'activityMyConcactDetailTvPhone'", TextView.class);
    target.activityMyConcactDetailTvAddress = Utils.findRequiredViewAsType(source, R.id.activity_my_concact_detail_tv_address, "field 'activityMyConcactDetailTvAddress'", TextView.class);
    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcactDetailActivity target = this.target;
    // target is cleared before the fields are nulled, which is why a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityMyConcactDetailTvName = null;
    target.activityMyConcactDetailTvSex = null;
    target.activityMyConcactDetailTvAge = null;
    target.activityMyConcactDetailTvPhone = null;
    target.activityMyConcactDetailTvAddress = null;
    target.layoutAppTitlebarActivity = null;
  }
}

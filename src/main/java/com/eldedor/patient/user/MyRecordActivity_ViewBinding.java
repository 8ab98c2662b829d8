/*
 * Connects MyRecordActivity's three view fields to views found by id under a root view, and sets
 * them back to null on unbind. One binder holds one target until unbind clears it.
 */
package com.eldedor.patient.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class MyRecordActivity_ViewBinding implements Unbinder {
  private MyRecordActivity target;

  @UiThread
  public MyRecordActivity_ViewBinding(MyRecordActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecordActivity_ViewBinding(MyRecordActivity target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it; the quoted field name goes into the exception
    // thrown if the view is missing or has another type.
    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
    target.activityMyRecordRecrcler = Utils.findRequiredViewAsType(source, R.id.activity_my_record_recrcler, "field 'activityMyRecordRecrcler'", RecyclerView.class);
    target.activityMyRecordLayoutNull = Utils.findRequiredViewAsType(source, R.id.activity_my_record_layout_null, "field 'activityMyRecordLayoutNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecordActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity must not touch these views, because its fields are null.
    target.layoutAppTitlebarActivity = null;
    target.activityMyRecordRecrcler = null;
    target.activityMyRecordLayoutNull = null;
  }
}

/*
 * Binds three views of a MyConcactActivity to its fields by looking each one up by id under a root
 * view, and sets those fields back to null on unbind. The one-argument constructor uses the
 * activity window's decor view as that root and hands it to the two-argument constructor, which
 * does the lookups. Each instance can be unbound once.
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

public class MyConcactActivity_ViewBinding implements Unbinder {
  private MyConcactActivity target;

  @UiThread
  public MyConcactActivity_ViewBinding(MyConcactActivity target) {
    // The decor view is the window's top view, so every id set by the activity's content layout
    // can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyConcactActivity_ViewBinding(MyConcactActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view has another type, binding fails
    // instead of leaving the field null.
    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
    target.activityMyConcactRecrcler = Utils.findRequiredViewAsType(source, R.id.activity_my_concact_recrcler, "field 'activityMyConcactRecrcler'", RecyclerView.class);
    target.activityMyConcactLayoutNull = Utils.findRequiredViewAsType(source, R.id.activity_my_concact_layout_null, "field 'activityMyConcactLayoutNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyConcactActivity target = this.target;
    // Clearing target before the fields are nulled is what makes a second unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAppTitlebarActivity = null;
    target.activityMyConcactRecrcler = null;
    target.activityMyConcactLayoutNull = null;
  }
}

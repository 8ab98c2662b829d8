/*
 * Binds three views of a MyPhyVisitActivity to its fields by id: the title bar, the consultation
 * RecyclerView and the empty-state layout. The one-argument constructor looks them up under the
 * activity window's decor view. unbind nulls the same three fields and may run only once per
 * instance.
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

public class MyPhyVisitActivity_ViewBinding implements Unbinder {
  private MyPhyVisitActivity target;

  @UiThread
  public MyPhyVisitActivity_ViewBinding(MyPhyVisitActivity target) {
    // The decor view is the window's top view, so every id in the activity's content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPhyVisitActivity_ViewBinding(MyPhyVisitActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes binding fail instead
    // of leaving a null field.
    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
    target.activityMyPhyVisitRecycler = Utils.findRequiredViewAsType(source, R.id.activity_my_phy_visit_recycler, "field 'activityMyPhyVisitRecycler'", RecyclerView.class);
    target.activityMyPhyVisitLayoutNull = Utils.findRequiredViewAsType(source, R.id.activity_my_phy_visit_layout_null, "field 'activityMyPhyVisitLayoutNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPhyVisitActivity target = this.target;
    // target is cleared before the fields are nulled, which is why a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAppTitlebarActivity = null;
    target.activityMyPhyVisitRecycler = null;
    target.activityMyPhyVisitLayoutNull = null;
  }
}

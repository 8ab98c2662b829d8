/*
 * Connects three views of the system-message activity to its fields and clears them again on
 * unbind. The one-argument constructor uses the window's decor view as the search root.
 * titleCenterTv is not among the bound fields.
 */
package com.eldedor.patient.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class EldedorNewActivity_ViewBinding implements Unbinder {
  private EldedorNewActivity target;

  @UiThread
  public EldedorNewActivity_ViewBinding(EldedorNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EldedorNewActivity_ViewBinding(EldedorNewActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or when the view has another type.
    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
    target.activityEldedorNewRecycler = Utils.findRequiredViewAsType(source, R.id.activity_eldedor_new_recycler, "field 'activityEldedorNewRecycler'", RecyclerView.class);
    target.activityEldedorNewsNull = Utils.findRequiredViewAsType(source, R.id.activity_eldedor_news_null, "field 'activityEldedorNewsNull'", LinearLayout.class);
  }

  /**
   * target is cleared before the fields are nulled, so a second unbind call finds it null and
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    EldedorNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAppTitlebarActivity = null;
    target.activityEldedorNewRecycler = null;
    target.activityEldedorNewsNull = null;
  }
}

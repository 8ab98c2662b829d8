/*
 * Fills HealthFragment's title bar, the horizontal type strip with its inner row, the list and its
 * pull-to-refresh layout from the given view, and nulls them in unbind. There is no one-argument
 * constructor, so callers pass the fragment's inflated root, as BaseFragment.onCreateView does
 * with ButterKnife.bind.
 */
package com.eldedor.patient.healthCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjj.MaterialRefreshLayout;
import com.eldedor.patient.R;

public class HealthFragment_ViewBinding implements Unbinder {
  private HealthFragment target;

  @UiThread
  public HealthFragment_ViewBinding(HealthFragment target, View source) {
    this.target = target;

    // These are the plain title ids, not the _activity ones the activity bindings use, so the
    // fragment layout must contain this title bar variant.
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleCenterTv'", TextView.class);
    target.titleLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    target.layoutAppTitlebar = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar, "field 'layoutAppTitlebar'", LinearLayout.class);
    // Each lookup fails at bind time when the id is missing or its view is of another class, with
    // the quoted field name in the message.
    target.horizontal_type = Utils.findRequiredViewAsType(source, R.id.fragment_health_horizontal_type, "field 'horizontal_type'", HorizontalScrollView.class);
    target.linear_type = Utils.findRequiredViewAsType(source, R.id.fragment_health_linear_type, "field 'linear_type'", LinearLayout.class);
    target.fragHealthRecycler = Utils.findRequiredViewAsType(source, R.id.frag_health_recycler, "field 'fragHealthRecycler'", RecyclerView.class);
    // The refresh layout is a MaterialRefreshLayout, so the layout must declare that class for the
    // cast to succeed.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_health_refreshLayout, "field 'refreshLayout'", MaterialRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthFragment target = this.target;
    // A second unbind throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references to views it no longer shows.
    target.titleCenterTv = null;
    target.titleLeftImg = null;
    target.layoutAppTitlebar = null;
    target.horizontal_type = null;
    target.linear_type = null;
    target.fragHealthRecycler = null;
    target.refreshLayout = null;
  }
}

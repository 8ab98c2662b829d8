/*
 * Connects eight title-bar, list and empty-state views of the news fragment's layout to its
 * fields, and clears them on unbind. The constructor searches the given source view, so that view
 * must be the fragment's inflated layout. A missing id or a wrong view type makes the lookup
 * throw.
 */
package com.eldedor.patient.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.titleLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'titleLeftImg'", ImageView.class);
    target.titleLeftTv = Utils.findRequiredViewAsType(source, R.id.title_left_tv, "field 'titleLeftTv'", TextView.class);
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'titleCenterTv'", TextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.titleRightImg = Utils.findRequiredViewAsType(source, R.id.title_right_img, "field 'titleRightImg'", ImageView.class);
    target.layoutAppTitlebar = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar, "field 'layoutAppTitlebar'", LinearLayout.class);
    // onRecentContactChanged and isMessage toggle the visibility of these two views, the list and
    // the empty-state layout, against each other.
    target.recyclerNews = Utils.findRequiredViewAsType(source, R.id.recycler_news, "field 'recyclerNews'", RecyclerView.class);
    target.fragmentNewsNull = Utils.findRequiredViewAsType(source, R.id.fragment_news_null, "field 'fragmentNewsNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // target is cleared before the fields are nulled, so each binding can be unbound only once; a
    // repeat call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftImg = null;
    target.titleLeftTv = null;
    target.titleCenterTv = null;
    target.titleRightTv = null;
    target.titleRightImg = null;
    target.layoutAppTitlebar = null;
    target.recyclerNews = null;
    target.fragmentNewsNull = null;
  }
}

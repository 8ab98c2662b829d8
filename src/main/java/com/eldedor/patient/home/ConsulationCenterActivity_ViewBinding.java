/*
 * Copies views out of a layout into the fields of a ConsulationCenterActivity and clears them
 * again on request. A binding is built either from the activity alone, which searches its window's
 * decor view, or from an explicit root view. Each lookup goes through
 * Utils.findRequiredViewAsType, which is given the field name for its error message. unbind() is
 * the matching teardown and can succeed only once per binding.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class ConsulationCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind() can reach the same activity; it is set to null on the first unbind, which is
   * how a second call is detected.
   */
  private ConsulationCenterActivity target;

  @UiThread
  public ConsulationCenterActivity_ViewBinding(ConsulationCenterActivity target) {
    // Delegates with the whole window as the search root, so every id below must exist somewhere
    // in the activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsulationCenterActivity_ViewBinding(ConsulationCenterActivity target, View source) {
    this.target = target;

    target.activityConsulationCenterRecycler = Utils.findRequiredViewAsType(source, R.id.activity_consulation_center_recycler, "field 'activityConsulationCenterRecycler'", RecyclerView.class);
    target.activityConsulationCenterTvTips = Utils.findRequiredViewAsType(source, R.id.activity_consulation_center_tv_tips, "field 'activityConsulationCenterTvTips'", TextView.class);
    target.imageViewNull = Utils.findRequiredViewAsType(source, R.id.activity_consulation_center_img_null, "field 'imageViewNull'", ImageView.class);

    target.layoutAppTitlebarActivity = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebarActivity'", RelativeLayout.class);
    target.layoutTitleSearch = Utils.findRequiredViewAsType(source, R.id.layout_title_search, "field 'layoutTitleSearch'", LinearLayout.class);

    target.activityConsulationCenterSearchResult = Utils.findRequiredViewAsType(source, R.id.activity_consulation_center_search_result, "field 'activityConsulationCenterSearchResult'", TextView.class);
    target.activityDoctorsearchTvCancel = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_tv_cancel, "field 'activityDoctorsearchTvCancel'", TextView.class);
    target.activityDoctorsearchEtInput = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_et_input, "field 'activityDoctorsearchEtInput'", EditText.class);
    target.activityDoctorsearchImgTip = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_img_tip, "field 'activityDoctorsearchImgTip'", ImageView.class);
    target.activityDoctorsearchTvTip = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_tv_tip, "field 'activityDoctorsearchTvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsulationCenterActivity target = this.target;
    // A binding is single-use: after one unbind, any further call throws instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor assigned, so the activity keeps no view references
    // through them after teardown.
    target.activityConsulationCenterRecycler = null;
    target.activityConsulationCenterTvTips = null;
    target.imageViewNull = null;

    target.layoutAppTitlebarActivity = null;
    target.layoutTitleSearch = null;

    target.activityConsulationCenterSearchResult = null;
    target.activityDoctorsearchTvCancel = null;
    target.activityDoctorsearchEtInput = null;
    target.activityDoctorsearchImgTip = null;
    target.activityDoctorsearchTvTip = null;
  }
}

/*
 * Assigns each @BindView field of SearchDoctorActivity from a view tree, and sets those fields
 * back to null on unbind. Each lookup goes through Utils.findRequiredViewAsType with the field's
 * id and expected class. That call fails when the id is missing or the view has a different type.
 * The activity's fields are therefore only usable between construction and unbind. unbind can
 * succeed only once for a given instance.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class SearchDoctorActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind to mark the bindings as cleared.
   */
  private SearchDoctorActivity target;

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's layout
    // has been set with setContentView, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDoctorActivity_ViewBinding(SearchDoctorActivity target, View source) {
    this.target = target;

    target.activityDoctorsearchLayoutInput = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_layout_input, "field 'activityDoctorsearchLayoutInput'", LinearLayout.class);
    target.activityDoctorsearchEtInput = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_et_input, "field 'activityDoctorsearchEtInput'", EditText.class);
    target.activityDoctorsearchTvCancel = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_tv_cancel, "field 'activityDoctorsearchTvCancel'", TextView.class);
    target.activityDoctorsearchImgCancel = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_img_cancel, "field 'activityDoctorsearchImgCancel'", ImageView.class);
    target.activityDoctorsearchRecyclerHistory = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_recycler_history, "field 'activityDoctorsearchRecyclerHistory'", RecyclerView.class);
    target.activityDoctorsearchImgTip = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_img_tip, "field 'activityDoctorsearchImgTip'", ImageView.class);
    target.activityDoctorsearchTvTip = Utils.findRequiredViewAsType(source, R.id.activity_doctorsearch_tv_tip, "field 'activityDoctorsearchTvTip'", TextView.class);
    target.activitySearchDoctor = Utils.findRequiredViewAsType(source, R.id.activity_search_doctor, "field 'activitySearchDoctor'", LinearLayout.class);
    target.activitySearchDoctorRemen = Utils.findRequiredViewAsType(source, R.id.activity_search_doctor_remen, "field 'activitySearchDoctorRemen'", TextView.class);
    target.activitySearchDoctorRemenTv1 = Utils.findRequiredViewAsType(source, R.id.activity_search_doctor_remen_tv_1, "field 'activitySearchDoctorRemenTv1'", TextView.class);
    target.activitySearchDoctorRemenTv2 = Utils.findRequiredViewAsType(source, R.id.activity_search_doctor_remen_tv_2, "field 'activitySearchDoctorRemenTv2'", TextView.class);
    target.activitySearchDoctorRemenTv3 = Utils.findRequiredViewAsType(source, R.id.activity_search_doctor_remen_tv_3, "field 'activitySearchDoctorRemenTv3'", TextView.class);
    target.activitySearchDoctorLayoutRemen = Utils.findRequiredViewAsType(source, R.id.activity_search_doctor_layout_remen, "field 'activitySearchDoctorLayoutRemen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoctorActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the activity release its views; the fields must not be used
    // after this point.
    target.activityDoctorsearchLayoutInput = null;
    target.activityDoctorsearchEtInput = null;
    target.activityDoctorsearchTvCancel = null;
    target.activityDoctorsearchImgCancel = null;
    target.activityDoctorsearchRecyclerHistory = null;
    target.activityDoctorsearchImgTip = null;
    target.activityDoctorsearchTvTip = null;
    target.activitySearchDoctor = null;
    target.activitySearchDoctorRemen = null;
    target.activitySearchDoctorRemenTv1 = null;
    target.activitySearchDoctorRemenTv2 = null;
    target.activitySearchDoctorRemenTv3 = null;
    target.activitySearchDoctorLayoutRemen = null;
  }
}

/*
 * Binds DoctorEvaluateActivity's six views (the doctor image, name and title, the star view, the
 * text box and the submit view) and clears them on unbind. Lookups go through
 * findRequiredViewAsType, so a missing id or a wrong view class fails while this object is being
 * built rather than later.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;
import com.eldedor.patient.view.StarView;

public class DoctorEvaluateActivity_ViewBinding implements Unbinder {
  private DoctorEvaluateActivity target;

  @UiThread
  public DoctorEvaluateActivity_ViewBinding(DoctorEvaluateActivity target) {
    // Searches the whole window, so it must run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorEvaluateActivity_ViewBinding(DoctorEvaluateActivity target, View source) {
    this.target = target;

    target.activityEvaluateDoctorimg = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_doctorimg, "field 'activityEvaluateDoctorimg'", ImageView.class);
    target.activityEvaluateDoctorname = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_doctorname, "field 'activityEvaluateDoctorname'", TextView.class);
    target.activityEvaluateDoctorzhicheng = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_doctorzhicheng, "field 'activityEvaluateDoctorzhicheng'", TextView.class);
    // Cast to the app's StarView class, so the layout must use that widget for this id.
    target.activityEvaluateRatingBar = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_ratingBar, "field 'activityEvaluateRatingBar'", StarView.class);
    target.activityEvaluateDetailEvaluation = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_detail_evaluation, "field 'activityEvaluateDetailEvaluation'", EditText.class);
    target.activityEvaluateSubmit = Utils.findRequiredViewAsType(source, R.id.activity_evaluate_submit, "field 'activityEvaluateSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorEvaluateActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From this point the activity's view fields read as null.
    target.activityEvaluateDoctorimg = null;
    target.activityEvaluateDoctorname = null;
    target.activityEvaluateDoctorzhicheng = null;
    target.activityEvaluateRatingBar = null;
    target.activityEvaluateDetailEvaluation = null;
    target.activityEvaluateSubmit = null;
  }
}

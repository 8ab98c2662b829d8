/*
 * Finds the six form views of PatientAddActivity by id, stores them in its fields, and clears them
 * on unbind. The one-argument constructor searches the activity's whole window. unbind relies on
 * the target reference both to reach the fields and to refuse a second call.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class PatientAddActivity_ViewBinding implements Unbinder {
  private PatientAddActivity target;

  /**
   * Passes the decor view so the ids are searched across the whole window. The layout must already
   * be inflated into the window when this runs.
   */
  @UiThread
  public PatientAddActivity_ViewBinding(PatientAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientAddActivity_ViewBinding(PatientAddActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is absent or belongs to a view of
    // a different class.
    target.activityPatientdaddNameTv = Utils.findRequiredViewAsType(source, R.id.activity_patientdadd_name_tv, "field 'activityPatientdaddNameTv'", EditText.class);
    target.activityPatientaddSexRg = Utils.findRequiredViewAsType(source, R.id.activity_patientadd_sex_rg, "field 'activityPatientaddSexRg'", RadioGroup.class);
    target.activityPatientdaddAgeTv = Utils.findRequiredViewAsType(source, R.id.activity_patientdadd_age_tv, "field 'activityPatientdaddAgeTv'", EditText.class);
    target.activityPatientdaddPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_patientdadd_phone_tv, "field 'activityPatientdaddPhoneTv'", EditText.class);
    target.activityPatientdaddAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_patientdadd_address_tv, "field 'activityPatientdaddAddressTv'", TextView.class);
    target.activityPatientaddAddres = Utils.findRequiredViewAsType(source, R.id.activity_patientadd_addres, "field 'activityPatientaddAddres'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientAddActivity target = this.target;
    // Throws on a repeated call, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The six fields set in the constructor are reset here in the same order; any field added
    // there needs a matching line here too.
    target.activityPatientdaddNameTv = null;
    target.activityPatientaddSexRg = null;
    target.activityPatientdaddAgeTv = null;
    target.activityPatientdaddPhoneTv = null;
    target.activityPatientdaddAddressTv = null;
    target.activityPatientaddAddres = null;
  }
}

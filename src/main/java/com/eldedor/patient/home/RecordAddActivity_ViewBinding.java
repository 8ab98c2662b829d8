/*
 * Fills RecordAddActivity's view fields from its inflated layout and clears them again on unbind,
 * following the ButterKnife Unbinder contract. The two-argument constructor does all the lookups.
 * The one-argument form passes the window's decor view as the root to search. unbind() nulls the
 * same set of fields and refuses a second call. Most fields are typed widgets, including the
 * custom PopuTextView and PatientGridView. Three are plain View separators, looked up without a
 * type check.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;
import com.eldedor.patient.model.timepicker.PopuTextView;
import com.eldedor.patient.view.PatientGridView;

public class RecordAddActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind(). A null value marks the binding as already
   * released.
   */
  private RecordAddActivity target;

  @UiThread
  public RecordAddActivity_ViewBinding(RecordAddActivity target) {
    // Uses the decor view as the search root, so setContentView must have run before this
    // constructor or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAddActivity_ViewBinding(RecordAddActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException if the id is missing from the layout. It also
    // fails if the widget cannot be cast to the requested class, for example if the layout puts a
    // plain TextView where PopuTextView is expected.
    target.activityRecordaddPatientTv = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_patient_tv, "field 'activityRecordaddPatientTv'", TextView.class);
    target.activityRecordaddPatient = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_patient, "field 'activityRecordaddPatient'", RelativeLayout.class);
    target.activityRecordaddSicktimeTv = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_sicktime_tv, "field 'activityRecordaddSicktimeTv'", TextView.class);
    target.activityRecordaddSicktime = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_sicktime, "field 'activityRecordaddSicktime'", RelativeLayout.class);
    target.activityRecordaddHospitalEdit = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_hospital_edit, "field 'activityRecordaddHospitalEdit'", EditText.class);
    target.activityRecordaddHospital = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_hospital, "field 'activityRecordaddHospital'", RelativeLayout.class);
    target.activityRecordaddKeshiEdit = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_keshi_edit, "field 'activityRecordaddKeshiEdit'", EditText.class);
    target.activityRecordaddKeshi = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_keshi, "field 'activityRecordaddKeshi'", RelativeLayout.class);
    target.activityRecordaddPatientnameEdit = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_patientname_edit, "field 'activityRecordaddPatientnameEdit'", EditText.class);
    target.activityRecordaddPatientdetailEdit = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_patientdetail_edit, "field 'activityRecordaddPatientdetailEdit'", EditText.class);
    target.activityRecordaddAppointtimeTv = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_appointtime_tv, "field 'activityRecordaddAppointtimeTv'", PopuTextView.class);
    target.activityRecordaddAppointtime = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_appointtime, "field 'activityRecordaddAppointtime'", RelativeLayout.class);
    // These separator lines are bound with findRequiredView rather than the typed variant, so any
    // View subclass is accepted and the field stays a plain View.
    target.activityRecordaddLineAppoint = Utils.findRequiredView(source, R.id.activity_recordadd_line_appoint, "field 'activityRecordaddLineAppoint'");
    target.activityRecordaddLineHasseeDoctor = Utils.findRequiredView(source, R.id.activity_recordadd_line_hasseeDoctor, "field 'activityRecordaddLineHasseeDoctor'");
    target.activityRecordaddLineHospital = Utils.findRequiredView(source, R.id.activity_recordadd_line_hospital, "field 'activityRecordaddLineHospital'");
    // A project-specific grid class, PatientGridView. The layout element with this id must be that
    // class or a subclass for the cast to succeed.
    target.activityRecordAddImgRecycler = Utils.findRequiredViewAsType(source, R.id.activity_record_add_img_recycler, "field 'activityRecordAddImgRecycler'", PatientGridView.class);
    target.activityRecordaddLayoutAddImg = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_layout_add_img, "field 'activityRecordaddLayoutAddImg'", LinearLayout.class);
    target.activityRecordaddImgAdd = Utils.findRequiredViewAsType(source, R.id.activity_recordadd_img_add, "field 'activityRecordaddImgAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and then cleared before any field is touched, so a second unbind() throws
    // instead of nulling fields on an activity that was already released.
    RecordAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing every bound view drops the references to the view hierarchy once the activity is
    // done with it. After this, any code that reads these fields sees null.
    target.activityRecordaddPatientTv = null;
    target.activityRecordaddPatient = null;
    target.activityRecordaddSicktimeTv = null;
    target.activityRecordaddSicktime = null;
    target.activityRecordaddHospitalEdit = null;
    target.activityRecordaddHospital = null;
    target.activityRecordaddKeshiEdit = null;
    target.activityRecordaddKeshi = null;
    target.activityRecordaddPatientnameEdit = null;
    target.activityRecordaddPatientdetailEdit = null;
    target.activityRecordaddAppointtimeTv = null;
    target.activityRecordaddAppointtime = null;
    target.activityRecordaddLineAppoint = null;
    target.activityRecordaddLineHasseeDoctor = null;
    target.activityRecordaddLineHospital = null;
    target.activityRecordAddImgRecycler = null;
    target.activityRecordaddLayoutAddImg = null;
    target.activityRecordaddImgAdd = null;
  }
}

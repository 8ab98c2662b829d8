/*
 * Binds the views of RecordDetailActivity's layout into that activity's fields, and later clears
 * them, following ButterKnife's Unbinder contract. The constructor looks up each view id under a
 * source view and stores the view in the matching field. unbind() sets the same fields to null so
 * the activity no longer holds its views. The calls must come in that order, and unbind may run
 * only once per binding object.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;
import com.eldedor.patient.model.timepicker.PopuTextView;

public class RecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity while it is bound; unbind() sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private RecordDetailActivity target;

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target) {
    // With no source view given, lookups start at the window's decor view, so the whole view tree
    // of the activity is searched and its content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordDetailActivity_ViewBinding(RecordDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class, and the quoted field name appears in that error. A layout that lacks any of these ids
    // therefore fails here, at bind time.
    target.activityRecorddetailName = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_name, "field 'activityRecorddetailName'", TextView.class);
    target.activityRecorddetailDiseaseName = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_disease_name, "field 'activityRecorddetailDiseaseName'", TextView.class);
    target.activityRecorddetailDiseaseInfo = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_disease_info, "field 'activityRecorddetailDiseaseInfo'", TextView.class);
    target.activityRecorddetailHospitalName = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_hospital_name, "field 'activityRecorddetailHospitalName'", TextView.class);
    target.activityRecorddetailLayoutHospital = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_layout_hospital, "field 'activityRecorddetailLayoutHospital'", LinearLayout.class);
    target.activityRecorddetailKeshiName = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_keshi_name, "field 'activityRecorddetailKeshiName'", TextView.class);
    target.activityRecorddetailLayoutKeshi = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_layout_keshi, "field 'activityRecorddetailLayoutKeshi'", LinearLayout.class);
    target.activityRecorddetailLookTime = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_look_time, "field 'activityRecorddetailLookTime'", PopuTextView.class);
    target.activityRecordDetailLayoutImgName = Utils.findRequiredViewAsType(source, R.id.activity_record_detail_layout_img_name, "field 'activityRecordDetailLayoutImgName'", LinearLayout.class);
    target.activityRecordDetailLayoutImgs = Utils.findRequiredViewAsType(source, R.id.activity_record_detail_layout_imgs, "field 'activityRecordDetailLayoutImgs'", LinearLayout.class);
    target.activityRecorddetailLayoutLookTime = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_layout_look_time, "field 'activityRecorddetailLayoutLookTime'", LinearLayout.class);
    // These three lookups pass no class, so the fields receive a plain View and any view type in
    // the layout is accepted.
    target.activityRecordDetailLineHospital = Utils.findRequiredView(source, R.id.activity_record_detail_line_hospital, "field 'activityRecordDetailLineHospital'");
    target.activityRecordDetailLineKeshi = Utils.findRequiredView(source, R.id.activity_record_detail_line_keshi, "field 'activityRecordDetailLineKeshi'");
    target.activityRecordDetailLineTime = Utils.findRequiredView(source, R.id.activity_record_detail_line_time, "field 'activityRecordDetailLineTime'");
    target.activityRecorddetailDiseaseTimeName = Utils.findRequiredViewAsType(source, R.id.activity_recorddetail_disease_time_name, "field 'activityRecorddetailDiseaseTimeName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordDetailActivity target = this.target;
    // A second unbind on the same instance ends here with IllegalStateException, before any field
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later call trips the guard above.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; this list must stay
    // in step with the assignments in the constructor.
    target.activityRecorddetailName = null;
    target.activityRecorddetailDiseaseName = null;
    target.activityRecorddetailDiseaseInfo = null;
    target.activityRecorddetailHospitalName = null;
    target.activityRecorddetailLayoutHospital = null;
    target.activityRecorddetailKeshiName = null;
    target.activityRecorddetailLayoutKeshi = null;
    target.activityRecorddetailLookTime = null;
    target.activityRecordDetailLayoutImgName = null;
    target.activityRecordDetailLayoutImgs = null;
    target.activityRecorddetailLayoutLookTime = null;
    target.activityRecordDetailLineHospital = null;
    target.activityRecordDetailLineKeshi = null;
    target.activityRecordDetailLineTime = null;
    target.activityRecorddetailDiseaseTimeName = null;
  }
}

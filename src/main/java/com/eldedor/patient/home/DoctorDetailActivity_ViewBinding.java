/*
 * Binds the doctor detail screen's eighteen views into DoctorDetailActivity's fields and clears
 * them again. The two-argument constructor finds each id under a source view and assigns the cast
 * result straight into the activity's package-visible fields. unbind later sets every one of those
 * fields back to null. The only state held is the activity reference, so binding comes first and
 * unbind may run once.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads null here as a sign of a second call.
   */
  private DoctorDetailActivity target;

  @UiThread
  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class,
    // and the quoted text names the field in that error; the same holds for each lookup below.
    target.doctordetailHeaderImg = Utils.findRequiredViewAsType(source, R.id.doctordetail_header_img, "field 'doctordetailHeaderImg'", ImageView.class);
    target.doctordetailName = Utils.findRequiredViewAsType(source, R.id.doctordetail_name, "field 'doctordetailName'", TextView.class);
    target.doctordetailZhicheng = Utils.findRequiredViewAsType(source, R.id.doctordetail_zhicheng, "field 'doctordetailZhicheng'", TextView.class);
    target.doctordetailKeshi = Utils.findRequiredViewAsType(source, R.id.doctordetail_keshi, "field 'doctordetailKeshi'", TextView.class);
    target.doctordetailPatientsReport = Utils.findRequiredViewAsType(source, R.id.doctordetail_patients_report, "field 'doctordetailPatientsReport'", TextView.class);
    target.doctordetailGood = Utils.findRequiredViewAsType(source, R.id.doctordetail_good, "field 'doctordetailGood'", TextView.class);
    target.doctordetailTvJianjie = Utils.findRequiredViewAsType(source, R.id.doctordetail_tv_jianjie, "field 'doctordetailTvJianjie'", TextView.class);
    target.doctordetailSwitchImg = Utils.findRequiredViewAsType(source, R.id.doctordetail_switch_img, "field 'doctordetailSwitchImg'", ImageView.class);
    target.doctordetailSwitchTv = Utils.findRequiredViewAsType(source, R.id.doctordetail_switch_tv, "field 'doctordetailSwitchTv'", TextView.class);
    target.doctordetailLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.doctordetail_layout_switch, "field 'doctordetailLayoutSwitch'", LinearLayout.class);
    target.doctordetailHospital = Utils.findRequiredViewAsType(source, R.id.doctordetail_hospital, "field 'doctordetailHospital'", TextView.class);
    target.doctordetailHuizhenPhotoPrice = Utils.findRequiredViewAsType(source, R.id.doctordetail_huizhen_photo_price, "field 'doctordetailHuizhenPhotoPrice'", TextView.class);
    target.doctordetailHuizhenVideoPrice = Utils.findRequiredViewAsType(source, R.id.doctordetail_huizhen_video_price, "field 'doctordetailHuizhenVideoPrice'", TextView.class);
    target.doctordetailEvaluationNum = Utils.findRequiredViewAsType(source, R.id.doctordetail_evaluation_num, "field 'doctordetailEvaluationNum'", TextView.class);
    // Declared as RecyclerView, so the layout must put a RecyclerView or a subclass under this id.
    target.doctordetailRecycler = Utils.findRequiredViewAsType(source, R.id.doctordetail_recycler, "field 'doctordetailRecycler'", RecyclerView.class);
    target.doctordetailHuizhenPhotoLayout = Utils.findRequiredViewAsType(source, R.id.doctordetail_huizhen_photo_layout, "field 'doctordetailHuizhenPhotoLayout'", RelativeLayout.class);
    target.doctordetailHuizhenVideoLayout = Utils.findRequiredViewAsType(source, R.id.doctordetail_huizhen_video_layout, "field 'doctordetailHuizhenVideoLayout'", RelativeLayout.class);
    target.activityDoctorDetailTvNull = Utils.findRequiredViewAsType(source, R.id.activity_doctor_detail_tv_null, "field 'activityDoctorDetailTvNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the field can be cleared before the activity's views are released.
    DoctorDetailActivity target = this.target;
    // A second unbind call stops here with an exception instead of touching an already-cleared
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references keeps this binding object from holding the views after the
    // activity is done with them.
    target.doctordetailHeaderImg = null;
    target.doctordetailName = null;
    target.doctordetailZhicheng = null;
    target.doctordetailKeshi = null;
    target.doctordetailPatientsReport = null;
    target.doctordetailGood = null;
    target.doctordetailTvJianjie = null;
    target.doctordetailSwitchImg = null;
    target.doctordetailSwitchTv = null;
    target.doctordetailLayoutSwitch = null;
    target.doctordetailHospital = null;
    target.doctordetailHuizhenPhotoPrice = null;
    target.doctordetailHuizhenVideoPrice = null;
    target.doctordetailEvaluationNum = null;
    target.doctordetailRecycler = null;
    target.doctordetailHuizhenPhotoLayout = null;
    target.doctordetailHuizhenVideoLayout = null;
    target.activityDoctorDetailTvNull = null;
  }
}

/*
 * Looks up the registration screen's views by resource id and stores them in the activity's
 * fields, then clears those fields again in unbind. The one-argument constructor uses the window's
 * decor view as the search root and delegates to the two-argument one. unbind may run only once:
 * it nulls the target reference, so a second call throws.
 */
package com.eldedor.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, naming the quoted field, when the id is absent or
    // the view has a different type, so the constructor either binds every field or fails.
    target.titleLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_img_activity, "field 'titleLeftImg'", ImageView.class);
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv_activity, "field 'titleCenterTv'", TextView.class);
    target.etRegisterName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etRegisterName'", EditText.class);
    target.etRegisterVerticode = Utils.findRequiredViewAsType(source, R.id.et_register_verticode, "field 'etRegisterVerticode'", EditText.class);
    target.etRegisterPass = Utils.findRequiredViewAsType(source, R.id.et_register_pass, "field 'etRegisterPass'", EditText.class);
    target.etRegisterPassConfirm = Utils.findRequiredViewAsType(source, R.id.et_register_passConfirm, "field 'etRegisterPassConfirm'", EditText.class);
    target.etRegisterDoctorId = Utils.findRequiredViewAsType(source, R.id.et_register_doctorId, "field 'etRegisterDoctorId'", EditText.class);
    target.tvRegisterSubmit = Utils.findRequiredViewAsType(source, R.id.tv_register_submit, "field 'tvRegisterSubmit'", TextView.class);
    target.tvRegisterYilinxieyi = Utils.findRequiredViewAsType(source, R.id.tv_register_yilinxieyi, "field 'tvRegisterYilinxieyi'", TextView.class);
    target.tvRegisterGetVerticode = Utils.findRequiredViewAsType(source, R.id.tv_register_getVerticode, "field 'tvRegisterGetVerticode'", TextView.class);
    target.activityRegisterLayoutAgreement = Utils.findRequiredViewAsType(source, R.id.activity_register_layout_agreement, "field 'activityRegisterLayoutAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind hit the check above, and nulling
    // each field drops the activity's references to its views.
    this.target = null;

    target.titleLeftImg = null;
    target.titleCenterTv = null;
    target.etRegisterName = null;
    target.etRegisterVerticode = null;
    target.etRegisterPass = null;
    target.etRegisterPassConfirm = null;
    target.etRegisterDoctorId = null;
    target.tvRegisterSubmit = null;
    target.tvRegisterYilinxieyi = null;
    target.tvRegisterGetVerticode = null;
    target.activityRegisterLayoutAgreement = null;
  }
}

/*
 * Connects UpdatePassActivity's title bar, three password fields and submit button to views found
 * by id, and sets those five fields back to null on unbind.
 */
package com.eldedor.patient.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class UpdatePassActivity_ViewBinding implements Unbinder {
  private UpdatePassActivity target;

  @UiThread
  public UpdatePassActivity_ViewBinding(UpdatePassActivity target) {
    // Searches from the window's decor view, so it must run after setContentView; otherwise the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePassActivity_ViewBinding(UpdatePassActivity target, View source) {
    this.target = target;

    // Each call finds and casts in one step; the quoted field name appears in the exception if the
    // id is missing or the view has another type.
    target.layoutAppTitlebar = Utils.findRequiredViewAsType(source, R.id.layout_app_titlebar_activity, "field 'layoutAppTitlebar'", RelativeLayout.class);
    target.etRegisterOldPass = Utils.findRequiredViewAsType(source, R.id.et_register_old_pass, "field 'etRegisterOldPass'", EditText.class);
    target.etRegisterNewpass = Utils.findRequiredViewAsType(source, R.id.et_register_newpass, "field 'etRegisterNewpass'", EditText.class);
    target.etRegisterNewpassConfirm = Utils.findRequiredViewAsType(source, R.id.et_register_newpass_confirm, "field 'etRegisterNewpassConfirm'", EditText.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.activity_updatepass_tv_submit, "field 'btnSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePassActivity target = this.target;
    // Guards against a second unbind; the binder drops its own target reference before it clears
    // the activity's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any use of these fields by the activity would hit null.
    target.layoutAppTitlebar = null;
    target.etRegisterOldPass = null;
    target.etRegisterNewpass = null;
    target.etRegisterNewpassConfirm = null;
    target.btnSubmit = null;
  }
}

/*
 * Fills LoginActivity's title bar views, name and password fields and login and forgot-password
 * buttons from a view tree, and nulls them again in unbind. The one-argument constructor searches
 * the window's decor view, so it only works once the activity's content view is set.
 * findRequiredViewAsType fails at bind time when an id is missing or its view is of another class.
 */
package com.eldedor.patient;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout, title
    // bar included, can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // The quoted field name goes into the error message when this view cannot be found or cast.
    target.titleLeftImg = Utils.findRequiredViewAsType(source, R.id.title_left_img_activity, "field 'titleLeftImg'", ImageView.class);
    target.titleLeftTv = Utils.findRequiredViewAsType(source, R.id.title_left_tv_activity, "field 'titleLeftTv'", TextView.class);
    target.titleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv_activity, "field 'titleCenterTv'", TextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv_activity, "field 'titleRightTv'", TextView.class);
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_login_name, "field 'etLoginName'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
    target.btnForgetpassword = Utils.findRequiredViewAsType(source, R.id.btn_forgetpassword, "field 'btnForgetpassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // unbind works once; a second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.titleLeftImg = null;
    target.titleLeftTv = null;
    target.titleCenterTv = null;
    target.titleRightTv = null;
    target.etLoginName = null;
    target.etLoginPassword = null;
    target.btnLogin = null;
    target.btnForgetpassword = null;
  }
}

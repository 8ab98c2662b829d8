/*
 * Binds FindDoctorActivity's single RecyclerView field from the layout and sets it back to null on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class FindDoctorActivity_ViewBinding implements Unbinder {
  private FindDoctorActivity target;

  @UiThread
  public FindDoctorActivity_ViewBinding(FindDoctorActivity target) {
    // Uses the window's decor view as root, so the content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindDoctorActivity_ViewBinding(FindDoctorActivity target, View source) {
    this.target = target;

    // Fails during binding if the id is absent or is not a RecyclerView.
    target.activityFindDoctorRecyclerDoctor = Utils.findRequiredViewAsType(source, R.id.activity_findDoctor_recycler_doctor, "field 'activityFindDoctorRecyclerDoctor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityFindDoctorRecyclerDoctor = null;
  }
}

/*
 * Binds the PhotoView field of BigImgActivity by its layout id and releases it again. The
 * one-argument constructor searches the activity window's decor view; unbind clears the field and
 * its own target, so a second unbind throws IllegalStateException.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.eldedor.patient.R;

public class BigImgActivity_ViewBinding implements Unbinder {
  private BigImgActivity target;

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigImgActivity_ViewBinding(BigImgActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if no view with this id exists under source.
    target.activityBigImgImg = Utils.findRequiredViewAsType(source, R.id.activity_big_img_img, "field 'activityBigImgImg'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigImgActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityBigImgImg = null;
  }
}

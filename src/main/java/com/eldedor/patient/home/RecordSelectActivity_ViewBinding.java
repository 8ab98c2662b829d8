/*
 * Binds RecordSelectActivity's record list and empty-state layout from its view tree into the
 * matching fields, and clears both fields on unbind; a second unbind throws.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class RecordSelectActivity_ViewBinding implements Unbinder {
  private RecordSelectActivity target;

  @UiThread
  public RecordSelectActivity_ViewBinding(RecordSelectActivity target) {
    // Lookups start at the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordSelectActivity_ViewBinding(RecordSelectActivity target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has the wrong class.
    target.activityRecordselectRecycler = Utils.findRequiredViewAsType(source, R.id.activity_recordselect_recycler, "field 'activityRecordselectRecycler'", RecyclerView.class);
    target.activityRecordSelectLayoutNull = Utils.findRequiredViewAsType(source, R.id.activity_record_select_layout_null, "field 'activityRecordSelectLayoutNull'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordSelectActivity target = this.target;
    // Stops a repeated unbind before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRecordselectRecycler = null;
    target.activityRecordSelectLayoutNull = null;
  }
}

/*
 * ButterKnife binder for CityActivity. The constructor finds the RecyclerView in the given root,
 * which is the window's decor view by default, and assigns it to the activity field; unbind clears
 * that field again.
 */
package com.eldedor.patient.citychoose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a RecyclerView,
        // so activity_city must contain it.
        target.activityProvinceRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_province_recyclerView, "field 'activityProvinceRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityProvinceRecyclerView = null;
    }
}

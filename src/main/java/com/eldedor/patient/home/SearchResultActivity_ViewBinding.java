/*
 * Connects a SearchResultActivity to its layout: the constructors look up seven views by id and
 * store them in the activity's fields, and unbind clears them again. The one-argument constructor
 * starts the lookup at the window's decor view, so the activity's content must already be set when
 * it runs. The binding keeps the activity in target until unbind, which clears that reference
 * first and then nulls each bound field.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // string names the field in that error message.
    target.layoutTitleSearchResultImgBack = Utils.findRequiredViewAsType(source, R.id.layout_title_search_result_img_back, "field 'layoutTitleSearchResultImgBack'", ImageView.class);
    target.activitySearchResultEtInput = Utils.findRequiredViewAsType(source, R.id.activity_search_result_et_input, "field 'activitySearchResultEtInput'", EditText.class);
    target.activitySearchResultTvCancel = Utils.findRequiredViewAsType(source, R.id.activity_search_result_tv_cancel, "field 'activitySearchResultTvCancel'", TextView.class);
    target.activitySearchResultTvNum = Utils.findRequiredViewAsType(source, R.id.activity_search_result_tv_num, "field 'activitySearchResultTvNum'", TextView.class);
    target.activitySearchResultRecycler = Utils.findRequiredViewAsType(source, R.id.activity_search_result_recycler, "field 'activitySearchResultRecycler'", RecyclerView.class);
    target.activitySearchResultLayoutContent = Utils.findRequiredViewAsType(source, R.id.activity_search_result_layout_content, "field 'activitySearchResultLayoutContent'", LinearLayout.class);
    target.activitySearchResultNull = Utils.findRequiredViewAsType(source, R.id.activity_search_result_null, "field 'activitySearchResultNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchResultActivity target = this.target;
    // A second unbind throws here because target is already null, so each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutTitleSearchResultImgBack = null;
    target.activitySearchResultEtInput = null;
    target.activitySearchResultTvCancel = null;
    target.activitySearchResultTvNum = null;
    target.activitySearchResultRecycler = null;
    target.activitySearchResultLayoutContent = null;
    target.activitySearchResultNull = null;
  }
}

/*
 * Binds ten views of ConsulationDetailActivity's layout to its fields and clears them on unbind.
 * The one-argument constructor searches the activity's decor view, and the two-argument form
 * searches a given root. Every lookup goes through Utils.findRequiredViewAsType with the field's
 * name for its error message. The activity's layoutAppTitlebarActivity is not among them, since
 * the activity looks it up itself.
 */
package com.eldedor.patient.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldedor.patient.R;

public class ConsulationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can null the same activity's fields; it becomes null after the first unbind.
   */
  private ConsulationDetailActivity target;

  @UiThread
  public ConsulationDetailActivity_ViewBinding(ConsulationDetailActivity target) {
    // Searching the decor view lets ids anywhere in the window be found, including the title bar's
    // center text.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsulationDetailActivity_ViewBinding(ConsulationDetailActivity target, View source) {
    this.target = target;

    target.titleCenterTvActivity = Utils.findRequiredViewAsType(source, R.id.title_center_tv_activity, "field 'titleCenterTvActivity'", TextView.class);

    target.activityConsulationDetailTopInfoTvName = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_top_info_tv_name, "field 'activityConsulationDetailTopInfoTvName'", TextView.class);
    target.activityConsulationDetailTopInfoTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_top_info_tv_title, "field 'activityConsulationDetailTopInfoTvTitle'", TextView.class);
    target.activityConsulationDetailTopInfoTvKeshi = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_top_info_tv_keshi, "field 'activityConsulationDetailTopInfoTvKeshi'", TextView.class);
    target.activityConsulationDetailTopInfoTvHospital = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_top_info_tv_hospital, "field 'activityConsulationDetailTopInfoTvHospital'", TextView.class);
    target.activityConsulationDetailTvGoods = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_tv_goods, "field 'activityConsulationDetailTvGoods'", TextView.class);
    target.activityConsulationDetailTvJianjie = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_tv_jianjie, "field 'activityConsulationDetailTvJianjie'", TextView.class);
    target.activityConsulationDetailTvSubmitHuizhen = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_tv_submit_huizhen, "field 'activityConsulationDetailTvSubmitHuizhen'", TextView.class);
    target.activityConsulationDetailTvPrice = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_tv_price, "field 'activityConsulationDetailTvPrice'", TextView.class);
    target.activityConsulationDetailImgDoctor = Utils.findRequiredViewAsType(source, R.id.activity_consulation_detail_img_doctor, "field 'activityConsulationDetailImgDoctor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsulationDetailActivity target = this.target;
    // Each binding unbinds once; a repeat call throws rather than clearing the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the ten fields set in the constructor, so the activity holds no view through
    // them after teardown.
    target.titleCenterTvActivity = null;
    target.activityConsulationDetailTopInfoTvName = null;
    target.activityConsulationDetailTopInfoTvTitle = null;
    target.activityConsulationDetailTopInfoTvKeshi = null;
    target.activityConsulationDetailTopInfoTvHospital = null;
    target.activityConsulationDetailTvGoods = null;
    target.activityConsulationDetailTvJianjie = null;
    target.activityConsulationDetailTvSubmitHuizhen = null;
    target.activityConsulationDetailTvPrice = null;
    target.activityConsulationDetailImgDoctor = null;
  }
}

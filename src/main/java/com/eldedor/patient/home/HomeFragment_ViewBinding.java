/*
 * Looks up the home screen's views by id in a given root view, stores them in fields of
 * HomeFragment, and clears those fields again on unbind. The constructor fills every field at once
 * through Utils.findRequiredViewAsType, so a missing id or a view of the wrong class fails right
 * away instead of leaving a null field. The only state kept is the target reference. The
 * constructor sets it, and unbind reads and clears it, so each binding can be unbound just once.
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

import com.daimajia.slider.library.SliderLayout;
import com.eldedor.patient.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. It stays non-null from construction until unbind,
   * and its null value is what marks the binding as already cleared.
   */
  private HomeFragment target;

  /**
   * Must run on the UI thread with a source view that already contains every id below. The lookups
   * run in the order written, so the first absent id throws and the fields after it are never
   * assigned.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the error message when the lookup fails; it plays
    // no part in finding the view.
    target.sliderHomeBanner = Utils.findRequiredViewAsType(source, R.id.slider_home_banner, "field 'sliderHomeBanner'", SliderLayout.class);
    target.fragHomeLaoutFindDoctor = Utils.findRequiredViewAsType(source, R.id.frag_home_laout_findDoctor, "field 'fragHomeLaoutFindDoctor'", RelativeLayout.class);
    target.fragHomeLayoutConsulationCenter = Utils.findRequiredViewAsType(source, R.id.frag_home_layout_consulationCenter, "field 'fragHomeLayoutConsulationCenter'", RelativeLayout.class);
    // Only the container and the recycler objects are stored; nothing here gives the recycler an
    // adapter or adds children to the container.
    target.fragHomeLayoutDoctorlist = Utils.findRequiredViewAsType(source, R.id.frag_home_layout_doctorlist, "field 'fragHomeLayoutDoctorlist'", LinearLayout.class);
    target.fragHomeRecyclerHealth = Utils.findRequiredViewAsType(source, R.id.frag_home_recycler_health, "field 'fragHomeRecyclerHealth'", RecyclerView.class);
    // The doctor slots come in five numbered groups of image, name, zhiwei and shanchang views,
    // each using ids with the same suffix from 1 to 5. A sixth slot would need four more lookups
    // here and four more clears in unbind.
    target.itemFragHomeDoctorImg1 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_img_1, "field 'itemFragHomeDoctorImg1'", ImageView.class);
    target.itemFragHomeDoctorName1 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_name_1, "field 'itemFragHomeDoctorName1'", TextView.class);
    target.itemFragHomeDoctorZhiwei1 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_zhiwei_1, "field 'itemFragHomeDoctorZhiwei1'", TextView.class);
    target.itemFragHomeDoctorShanchang1 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_shanchang_1, "field 'itemFragHomeDoctorShanchang1'", TextView.class);
    target.itemFragHomeDoctorImg2 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_img_2, "field 'itemFragHomeDoctorImg2'", ImageView.class);
    target.itemFragHomeDoctorName2 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_name_2, "field 'itemFragHomeDoctorName2'", TextView.class);
    target.itemFragHomeDoctorZhiwei2 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_zhiwei_2, "field 'itemFragHomeDoctorZhiwei2'", TextView.class);
    target.itemFragHomeDoctorShanchang2 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_shanchang_2, "field 'itemFragHomeDoctorShanchang2'", TextView.class);
    target.itemFragHomeDoctorImg3 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_img_3, "field 'itemFragHomeDoctorImg3'", ImageView.class);
    target.itemFragHomeDoctorName3 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_name_3, "field 'itemFragHomeDoctorName3'", TextView.class);
    target.itemFragHomeDoctorZhiwei3 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_zhiwei_3, "field 'itemFragHomeDoctorZhiwei3'", TextView.class);
    target.itemFragHomeDoctorShanchang3 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_shanchang_3, "field 'itemFragHomeDoctorShanchang3'", TextView.class);
    target.itemFragHomeDoctorImg4 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_img_4, "field 'itemFragHomeDoctorImg4'", ImageView.class);
    target.itemFragHomeDoctorName4 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_name_4, "field 'itemFragHomeDoctorName4'", TextView.class);
    target.itemFragHomeDoctorZhiwei4 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_zhiwei_4, "field 'itemFragHomeDoctorZhiwei4'", TextView.class);
    target.itemFragHomeDoctorShanchang4 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_shanchang_4, "field 'itemFragHomeDoctorShanchang4'", TextView.class);
    target.itemFragHomeDoctorImg5 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_img_5, "field 'itemFragHomeDoctorImg5'", ImageView.class);
    target.itemFragHomeDoctorName5 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_name_5, "field 'itemFragHomeDoctorName5'", TextView.class);
    target.itemFragHomeDoctorZhiwei5 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_zhiwei_5, "field 'itemFragHomeDoctorZhiwei5'", TextView.class);
    target.itemFragHomeDoctorShanchang5 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_shanchang_5, "field 'itemFragHomeDoctorShanchang5'", TextView.class);
    // The field name does not follow its id: the field is imgHomeBannerImg but the lookup uses
    // R.id.home_banner_img, so renaming either side must keep this pair in step.
    target.imgHomeBannerImg = Utils.findRequiredViewAsType(source, R.id.home_banner_img, "field 'imgHomeBannerImg'", ImageView.class);
    // The outer layouts of the five doctor slots are bound after their inner views. Every lookup
    // searches the same source view, so this order only affects which missing id is reported
    // first.
    target.itemFragHomeDoctorLayout1 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_layout_1, "field 'itemFragHomeDoctorLayout1'", LinearLayout.class);
    target.itemFragHomeDoctorLayout2 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_layout_2, "field 'itemFragHomeDoctorLayout2'", LinearLayout.class);
    target.itemFragHomeDoctorLayout3 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_layout_3, "field 'itemFragHomeDoctorLayout3'", LinearLayout.class);
    target.itemFragHomeDoctorLayout4 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_layout_4, "field 'itemFragHomeDoctorLayout4'", LinearLayout.class);
    target.itemFragHomeDoctorLayout5 = Utils.findRequiredViewAsType(source, R.id.item_frag_home_doctor_layout_5, "field 'itemFragHomeDoctorLayout5'", LinearLayout.class);
  }

  /**
   * Drops the fragment's references to the bound views. The annotation asks any overriding method
   * to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for the nulling below after the field itself has
    // been cleared.
    HomeFragment target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, one line each. A field added to
    // the constructor without a matching line here keeps its view referenced after unbind.
    target.sliderHomeBanner = null;
    target.fragHomeLaoutFindDoctor = null;
    target.fragHomeLayoutConsulationCenter = null;
    target.fragHomeLayoutDoctorlist = null;
    target.fragHomeRecyclerHealth = null;
    target.itemFragHomeDoctorImg1 = null;
    target.itemFragHomeDoctorName1 = null;
    target.itemFragHomeDoctorZhiwei1 = null;
    target.itemFragHomeDoctorShanchang1 = null;
    target.itemFragHomeDoctorImg2 = null;
    target.itemFragHomeDoctorName2 = null;
    target.itemFragHomeDoctorZhiwei2 = null;
    target.itemFragHomeDoctorShanchang2 = null;
    target.itemFragHomeDoctorImg3 = null;
    target.itemFragHomeDoctorName3 = null;
    target.itemFragHomeDoctorZhiwei3 = null;
    target.itemFragHomeDoctorShanchang3 = null;
    target.itemFragHomeDoctorImg4 = null;
    target.itemFragHomeDoctorName4 = null;
    target.itemFragHomeDoctorZhiwei4 = null;
    target.itemFragHomeDoctorShanchang4 = null;
    target.itemFragHomeDoctorImg5 = null;
    target.itemFragHomeDoctorName5 = null;
    target.itemFragHomeDoctorZhiwei5 = null;
    target.itemFragHomeDoctorShanchang5 = null;
    target.imgHomeBannerImg = null;
    target.itemFragHomeDoctorLayout1 = null;
    target.itemFragHomeDoctorLayout2 = null;
    target.itemFragHomeDoctorLayout3 = null;
    target.itemFragHomeDoctorLayout4 = null;
    target.itemFragHomeDoctorLayout5 = null;
  }
}

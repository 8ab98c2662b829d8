/*
 * Builds a banner page for the slider library from the library's default image layout;
 * bindEventAndShow on the base class loads the image into that ImageView and wires its click.
 */
package com.eldedor.patient.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.eldedor.patient.R;

/**
 * 首页 banner 的一页：只显示图片，点击交给 BaseSliderView 的监听
 */
public class MyTextSliderView extends BaseSliderView {

    public MyTextSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        bindEventAndShow(view, (ImageView) view.findViewById(R.id.daimajia_slider_image));
        return view;
    }
}

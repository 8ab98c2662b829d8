/*
 * Shows one image full-screen in a zoomable PhotoView, loading the URL from the "img" intent extra
 * with Glide.
 */
package com.eldedor.patient.home;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.util.CommonUtil;

public class BigImgActivity extends BaseActivity {

    @BindView(R.id.activity_big_img_img)
    PhotoView activityBigImgImg;
    private String pic;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_big_img);
    }

    @Override
    protected void iniViews() {
        super.iniViews();

        initData();
    }

    private void initData() {
        pic = getIntent().getStringExtra("img");
        // When the extra is judged null no request is made and the view stays blank; otherwise a
        // placeholder shows while loading and an error image if loading fails.
        if(!CommonUtil.getInstance().judgeStrIsNull(pic)){
            Glide
                    .with(BigImgActivity.this)
                    .load(pic)
                    .error(R.mipmap.icon_banner_error)
                    .placeholder(R.mipmap.icon_banner_zhanwei)
                    .into(activityBigImgImg);
        }
    }


    @Override
    protected void initListeners() {
        super.initListeners();
    }

}

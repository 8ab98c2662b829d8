/*
 * Shows a launch ad whose image is loaded with Glide from the "adpic" extra, then leaves for
 * MainActivity after 3 seconds or on skip, or for BannerDetailActivity when the image is tapped.
 * Every exit cancels the delayed toMain runnable first, so the timer cannot fire after a manual
 * exit.
 */
package com.eldedor.patient;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.home.BannerDetailActivity;

/**
 * 启动广告：显示 adpic，点击打开广告详情，跳过或 3 秒后进入首页
 */
public class AdActivity extends BaseActivity {

    private Handler handler = new Handler();
    private Runnable toMain = new Runnable() {
        @Override
        public void run() {
            toMain();
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_ad);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        Glide.with(this).load(getIntent().getStringExtra("adpic")).into((ImageView) findViewById(R.id.ad_img));
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setOnclick(findViewById(R.id.ad_img), findViewById(R.id.ad_skip));
        // 3000 ms is the auto-advance delay; the runnable is kept in a field so removeCallbacks
        // can cancel exactly this post.
        handler.postDelayed(toMain, 3000L);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ad_img:
                // The ad page goes back to MainActivity itself.
                handler.removeCallbacks(toMain);
                Intent intent = new Intent(this, BannerDetailActivity.class);
                // The ad's url and title are passed on unchanged from this activity's own intent
                // extras.
                intent.putExtra("adurl", getIntent().getStringExtra("adurl"));
                intent.putExtra("adtitle", getIntent().getStringExtra("adtitle"));
                startActivity(intent);
                finish();
                break;
            case R.id.ad_skip:
                toMain();
                break;
        }
    }

    private void toMain() {
        // Cancelling first leaves no timer behind after a skip; the isFinishing check stops a
        // repeat call from starting MainActivity a second time.
        handler.removeCallbacks(toMain);
        if (!isFinishing()) {
            startsActivity(MainActivity.class);
            finish();
        }
    }
}

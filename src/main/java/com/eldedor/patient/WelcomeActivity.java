/*
 * Shows the welcome page and moves to MainActivity on the start button or after a 3-second delayed
 * post, both through toMain.
 */
package com.eldedor.patient;

import android.os.Handler;
import android.view.View;

import com.eldedor.patient.base.BaseActivity;

/**
 * 首次启动的欢迎页：点击“立即体验”或 3 秒后进入首页
 */
public class WelcomeActivity extends BaseActivity {

    private Handler handler = new Handler();
    private Runnable toMain = new Runnable() {
        @Override
        public void run() {
            toMain();
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_welcome);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setOnclick(findViewById(R.id.welcome_start));
        handler.postDelayed(toMain, 3000L);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.welcome_start) {
            toMain();
        }
    }

    private void toMain() {
        // Cancelling the post first keeps the timer from firing after a tap; isFinishing stops a
        // second call from opening MainActivity again.
        handler.removeCallbacks(toMain);
        if (!isFinishing()) {
            startsActivity(MainActivity.class);
            finish();
        }
    }
}

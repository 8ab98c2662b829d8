/*
 * Base for the app's screens. onCreate inflates the subclass layout through setContentView(),
 * binds ButterKnife fields and makes the status bar transparent on Lollipop and later. It then
 * registers the activity with BaseApplication and runs the iniViews and initListeners hooks.
 * Helpers fill the shared title bar and route its clicks to onClick, which subclasses override.
 * Between onStart and onStop an online-status observer watches the IM session. A kick-out or
 * password error shows a dialog whose OK button wipes stored login data and returns to
 * LoginActivity.
 */
package com.eldedor.patient.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.umeng.analytics.MobclickAgent;
import com.eldedor.patient.LoginActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.view.KickDialog;

/*
 * Activity 基类
 */
public abstract class BaseActivity extends AppCompatActivity implements
        View.OnClickListener {

    /**
     * Subclasses must call setContentView(layoutId) here. It runs before ButterKnife binding, and
     * the title-bar helpers can only find their views once the layout is set, so title setup
     * belongs here or later.
     */
    protected abstract void setContentView();
    /**
     * Written under the "param" key in onSaveInstanceState and read back on recreation; starts at
     * 1.
     */
    private int param = 1;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        // Binding must follow the layout, because @BindView fields are looked up in the content
        // just set; the hooks below can therefore use them.
        ButterKnife.bind(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the now transparent
            // status bar while keeping insets stable, so layouts must leave room for the bar
            // themselves.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        context = this;

        // Registered in both application lists; the region-picker screens rely on the temp list to
        // close their chain.
        BaseApplication.addActivity(this);
        BaseApplication.addTempActivity(this);
        // The hooks run last, so subclass code in them sees the chosen layout and the bound views.
        iniViews();
        initListeners();
    }

    protected void initListeners() {

    }

    protected void iniViews() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    /**
     * 设置点击控件
     *
     * @param views
     */
    protected void setOnclick(View... views) {
        // Each view gets this activity as its listener, so every click arrives in onClick and
        // subclasses tell views apart by v.getId().
        for (View v : views) {
            v.setOnClickListener(this);
        }
    }

    /**
     * Does nothing by default; subclasses that pass views to setOnclick or the title helpers
     * override it.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Shows the left title icon as a background resource and makes the whole left area clickable
     * through onClick. When the layout has no icon view nothing changes, and any exception from
     * the lookups or casts is printed and ignored.
     */
    protected void setLeftImg(int img) {
        try {
            ImageView iv = (ImageView) findViewById(R.id.title_left_img_activity);
            final LinearLayout layout = (LinearLayout) findViewById(R.id.title_left_layout);
            if (iv != null) {
                iv.setVisibility(View.VISIBLE);
                iv.setBackgroundResource(img);
                layout.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Unlike the other title helpers, this one has no try block and sets no click listener.
     */
    protected void setLeftText(String text) {
        TextView tv = (TextView) findViewById(R.id.title_left_tv_activity);
        if (tv != null) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(text);
        }
    }


    protected void setCenterTitle(String title) {
        try {
            TextView tv = (TextView) findViewById(R.id.title_center_tv_activity);
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(title);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses setImageResource rather than a background as setLeftImg does, and makes the right area
     * clickable.
     */
    protected void setRightImg(int img) {
        try {
            ImageView item_img = (ImageView) findViewById(R.id.title_right_img_activity);
            final LinearLayout layout = (LinearLayout) findViewById(R.id.title_right_layout);
            if (item_img != null) {
                item_img.setVisibility(View.VISIBLE);
                item_img.setImageResource(img);
                layout.setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The text view and its enclosing layout both get this activity as their listener, so onClick
     * may receive either view depending on where the user taps.
     */
    protected void setRightText(String titleRightName) {
        try {
            TextView tv = (TextView) findViewById(R.id.title_right_tv_activity);
            final LinearLayout layout = (LinearLayout) findViewById(R.id.title_right_layout);
            if (tv != null) {
                tv.setVisibility(View.VISIBLE);
                tv.setText(titleRightName);
                setOnclick(tv);
                layout.setOnClickListener(this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Starts cls with an explicit intent; any exception reaches the caller.
     */
    protected void startsActivity(Class<?> cls) {
        Intent intent = new Intent(BaseActivity.this, cls);
        startActivity(intent);
    }


    /**
     * Same launch with a caller-built intent, but failures such as a missing target activity are
     * printed instead of thrown.
     */
    protected void startsActtivity(Intent mIntent) {
        try {
            startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 动态设置标题栏背景颜色
     */
    protected void setTitleBackground(int color) {
        try {

            // color is an ARGB value passed to setBackgroundColor, not a resource id; for example,
            // Color.WHITE works directly.
            LinearLayout title_layout = (LinearLayout) findViewById(R.id.layout_app_titlebar);
            if (title_layout != null) {
                title_layout.setBackgroundColor(color);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }





    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("param", param);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {// param只有在被异常杀掉后重建才会用到
        param = savedInstanceState.getInt("param");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);// 友盟

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Kick-out monitoring is attached every time the activity starts and removed when it stops.
        kickOut();
    }

    @Override
    protected void onStop() {
        // Passing false removes the exact observer instance stored by the last kickOut call.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(kickObserver, false);
        super.onStop();
    }

    /**
     * Holds the observer created in onStart so that onStop can unregister the same object; each
     * start replaces it.
     */
    private Observer<StatusCode> kickObserver;

    /**
     * 监听在线状态，被踢下线时提示
     */

    private void kickOut() {
        // Every start creates a new anonymous observer and registers it with true; status changes
        // arrive as StatusCode values.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(
                kickObserver = new Observer<StatusCode>() {

                    public void onEvent(StatusCode status) {
                        Log.i(TAG, "监听被其他段踢出：" + status);
                        // Only KICKOUT and PWD_ERROR open the dialog; other status changes are
                        // only logged.
                        if (status == StatusCode.KICKOUT
                                || status == StatusCode.PWD_ERROR) {
                            try {
                                showKickDialog("其它设备");// 提示被踢出后用户处理
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }, true);
    }

    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * 被踢下线处理对话框
     */
    private void showKickDialog(String tip) {
        // The dialog is built only for the exact text "其它设备", which is what kickOut passes. The
        // tip fills the placeholder in R.string.kickout_content.
        if (tip.equals("其它设备")) {
            kickDialog = new KickDialog(BaseActivity.this, "下线通知", String.format(
                    getString(R.string.kickout_content), tip));
            if (kickDialog != null) {
                if (!kickDialog.isShowing()) {
                    kickDialog.show();
                }
            }
            // 下线弹窗点击确定按钮
            kickDialog.setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (kickDialog != null) {
                        if (kickDialog.isShowing()) {
                            kickDialog.dismiss();
                        }
                    }
                    // Dismissing alone would leave the session in place; clearUserInfo does the
                    // actual logout.
                    clearUserInfo();
                }
            });
        }
    }

    private KickDialog kickDialog;

    /**
     * 清除本地登录数据并回到登录页
     */
    private void clearUserInfo() {
        // Clearing order is the local database record, then CommonUtil login info, then the static
        // DataUtil session fields, then the IM logout. The delete result is only logged, so a
        // failed delete does not stop the rest.
        boolean isFlag = DBManager.getInstance().deleteUserInfo();// 删除本地用户信息
        LogHelper.i("退出登录,删除本地用户数据 结果：：" + isFlag);
        CommonUtil.getInstance().clearLoginInfo();
        DataUtil.token = "";
        DataUtil.net_ease_id = "";
        DataUtil.id = "";
        DataUtil.userId = "";
        // 注销网易
        NIMClient.getService(AuthService.class).logout();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("logintype", "logintype");
        // This screen is closed and the login screen is opened with the "logintype" extra; other
        // activities in the stack are not closed by this method.
        finish();
        startActivity(intent);
    }
}

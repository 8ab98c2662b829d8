/*
 * Settings screen with entries for changing the password, about us, and logging out. Logout takes
 * two steps: once the dialog's OK is clicked, an xutils background task deletes the local user
 * record through DBManager and posts message 1 to mHandler. The handler then clears the session,
 * logs out of NIM, dismisses the dialog and goes to LoginActivity. Changing the password and
 * logging out both check CommonUtil's login state first.
 */
package com.eldedor.patient.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.eldedor.patient.LoginActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.view.DeleteDialog;

import org.xutils.x;

/**
 * 设置
 */

public class SettingsActivity extends BaseActivity {
    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_settings_layout_update_pass)
    RelativeLayout activitySettingsLayoutUpdatePass;
    @BindView(R.id.activity_settings_layout_about_us)
    RelativeLayout activitySettingsLayoutAboutUs;
    @BindView(R.id.activity_settings_tv_exit)
    TextView activitySettingsTvExit;

    /**
     * Created on each confirmed logout tap and kept so the handler can dismiss it after the
     * background delete finishes.
     */
    private DeleteDialog deleteDialog = null;

    /**
     * Built without a Looper argument, so it handles messages on the thread that created the
     * activity; this is how the background task hands the UI work back.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 1 is handled, which is the one value the logout task sends.
            if (msg.what == 1){
                //清除登录状态
                CommonUtil.getInstance().clearLoginInfo();
                // The static session fields are reset to empty strings, so code that reads
                // DataUtil afterwards sees no user id or token.
                DataUtil.token = "";
                DataUtil.net_ease_id = "";
                DataUtil.id = "";
                DataUtil.userId = "";

                //云信退出
                NIMClient.getService(AuthService.class).logout();
                deleteDialog.dismiss();
                ToastUtil.show(SettingsActivity.this,"退出成功");
                // Finishes before starting LoginActivity, so this screen is not left on the back
                // stack.
                finish();
                startsActivity(LoginActivity.class);
            }
        }
    };

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_settings);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("设置");
        // Joins BaseApplication's temp set, which UpdatePassActivity closes with
        // removeFinshTempActivity after a successful password change.
        BaseApplication.addTempActivity(this);
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        layoutAppTitlebarActivity.setBackgroundResource(R.color.white);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setOnclick(activitySettingsLayoutUpdatePass,activitySettingsLayoutAboutUs,activitySettingsTvExit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.activity_settings_layout_update_pass:
                // A signed-out user gets a toast and the login screen instead of the
                // change-password page.
                if (CommonUtil.getInstance().isLogin()){
                    startsActivity(UpdatePassActivity.class);
                }else{
                    ToastUtil.show(this,"请登录");
                    startsActivity(LoginActivity.class);
                }
                break;
            case R.id.activity_settings_layout_about_us:
                startsActivity(AboutUsActivity.class);
                break;

            case R.id.activity_settings_tv_exit:
                if (CommonUtil.getInstance().isLogin()){
                    // The dialog is shown first, and the delete starts only when OK is clicked;
                    // dismissing the dialog another way leaves the session as it is.
                    deleteDialog = new DeleteDialog(this,"温馨提示","您是否确定退出?");
                    deleteDialog.show();
                    deleteDialog.setOKClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The database delete runs off the UI thread; its result is only
                            // logged, so the logout continues even when it returns false.
                            x.task().run(new Runnable() {
                                @Override
                                public void run() {
                                    boolean isFlag = DBManager.getInstance().deleteUserInfo();//删除本地用户数据
                                    LogHelper.i("退出登录,删除本地用户数据 结果：："+isFlag);
                                    Message msg = Message.obtain();
                                    msg.what = 1;
                                    mHandler.sendMessage(msg);
                                }
                            });
                        }
                    });
                }else {
                    ToastUtil.show(this,"您还未登录，请先登录");
                }

                break;

        }
    }
}

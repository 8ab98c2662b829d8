/*
 * Login screen that checks the phone and password fields and posts them to the login endpoint. On
 * code 200 it copies the returned id, phone, messaging id, token and avatar into DataUtil's static
 * fields. It then saves a user record on a background task and, when the save reports success,
 * signs in to the instant-messaging service with the messaging id and token. The "logintype"
 * extra, read while the layout is set up, decides where the messaging-login success, the title
 * back arrow and the back key lead. When the extra is non-empty, the messaging-login success opens
 * the main screen, and both back paths clear the temporary activities and open the main screen
 * with a "tip" extra. When it is empty, all three just finish.
 */
package com.eldedor.patient;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.base.BaseApplication;
import com.eldedor.patient.base.MPermission;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.model.ModelLogin;
import com.eldedor.patient.model.db.DBUserInfoClazz;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.xutils.x;

public class LoginActivity extends BaseActivity {

    private final static String TAG = LoginActivity.class.getSimpleName();
    @BindView(R.id.title_left_img_activity)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_tv_activity)
    TextView titleLeftTv;
    @BindView(R.id.title_center_tv_activity)
    TextView titleCenterTv;
    @BindView(R.id.title_right_tv_activity)
    TextView titleRightTv;
    @BindView(R.id.et_login_name)
    EditText etLoginName;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_forgetpassword)
    TextView btnForgetpassword;
    /**
     * Only whether this is empty or null matters; judgeStrIsNull is the sole test applied to it.
     */
    private String type;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_login);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("登录");
        setRightText("注册");
        CommonUtil.getInstance().setStatus(LoginActivity.this);

        BaseApplication.addTempActivity(this);

        // Called from setContentView so type is set before any click or back press can read it.
        initData();
    }

    private void initData() {
        try {
            type = getIntent().getStringExtra("logintype");
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogHelper.i("type：：" + type);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setOnclick(btnLogin,
                btnForgetpassword);
    }

    private void initPermission() {
        MPermission.with(this).permissions();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_login:
                // Both values are trimmed, so input made only of spaces counts as empty; the phone
                // is checked first, so at most one toast shows per click.
                String phone = etLoginName.getText().toString().trim();
                String pass = etLoginPassword.getText().toString().trim();
                if (CommonUtil.getInstance().judgeStrIsNull(phone)) {
                    ToastUtil.show(LoginActivity.this, "请输入手机号");
                } else if (CommonUtil.getInstance().judgeStrIsNull(pass)) {
                    ToastUtil.show(LoginActivity.this, "请输入密码");
                } else {
                    tologin(phone, pass);
                }
                break;
            case R.id.btn_forgetpassword:
                startsActivity(ForgetPassActivity.class);
                break;
            // The back arrow follows the same rule as onBackPressed: a non-empty type sends the
            // user to the main screen, and the activity finishes in either case.
            case R.id.title_left_layout:
                if (!CommonUtil.getInstance().judgeStrIsNull(type)) {
                    BaseApplication.removeFinshTempActivity();
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    intent.putExtra("tip", "tip");
                    startActivity(intent);
                }
                finish();
                break;
            case R.id.title_right_tv_activity:
                startsActivity(RegisterActivity.class);
                break;
        }
    }

    /**
     * The phone and password are sent as the form fields "phone" and "pwd"; only onSuccess and
     * onError are overridden.
     */
    private void tologin(final String phone, final String pass) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("pwd", pass);
        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Login&a=login", map, new SpotsCallBack<ModelLogin>(LoginActivity.this) {
            @Override
            public void onSuccess(Response response, final ModelLogin modelLogin) {
                Log.i(TAG, "login-->" + response + "," + response.message());
                // On any other code the server's message is shown and nothing is stored.
                if (modelLogin.code == 200) {
                    // The values are copied into final locals so the background runnable below can
                    // use them after this callback returns.
                    final String id = modelLogin.data.id;
                    final String netid = modelLogin.data.net_ease_id;
                    final String token = modelLogin.data.token;

                    // These statics are set on the callback thread before the background save
                    // starts, so loginNim can read the messaging id and token from them.
                    DataUtil.id = modelLogin.data.id;
                    DataUtil.userId = modelLogin.data.phone;
                    DataUtil.net_ease_id = modelLogin.data.net_ease_id;
                    DataUtil.token = modelLogin.data.token;
                    DataUtil.user_headImg = modelLogin.data.pic;

                    Log.i(TAG, "DataUtil user---" + DataUtil.id + "," + DataUtil.net_ease_id + "," + DataUtil.userId);

                    // The database write and the messaging login both run on this background task;
                    // if addUserInfo returns false, the login is only logged and the screen stays
                    // open without a message.
                    x.task().run(new Runnable() {
                        @Override
                        public void run() {
                            DBUserInfoClazz uinfo = new DBUserInfoClazz();
                            uinfo.setUserId(phone);
                            uinfo.setUid(id);
                            uinfo.setToken(token);
                            uinfo.setNetid(netid);
                            // The plain password is not kept on the device; the saved token signs in again.
                            uinfo.setPass("");
                            boolean save_userInfo = DBManager.getInstance().addUserInfo(uinfo);
                            if (save_userInfo) {
                                loginNim();
                            }
                            Log.i(TAG, "保存用户信息结果:" + save_userInfo);
                        }
                    });
                } else {
                    ToastUtil.show(LoginActivity.this, modelLogin.message);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Network errors are only logged; the user gets no toast.
                Log.i(TAG, "login-error->" + response + "," + response.message());
            }
        });
    }

    /**
     * Builds the login info from the DataUtil statics filled in tologin, so it depends on tologin
     * having run first. A failure shows a generic toast and logs the code; an exception is ignored
     * and leaves the screen open.
     */
    private void loginNim() {
        Log.i(TAG, "用户云信信息：：" + DataUtil.net_ease_id);
        LoginInfo info = new LoginInfo(DataUtil.net_ease_id, DataUtil.token);
        RequestCallback<LoginInfo> callback = new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                Log.i(TAG, " 登陆成功 aa:" + param.getAccount());
                // With a non-empty type the main screen opens; with an empty type the activity
                // just finishes and returns to whatever screen started it.
                if (!CommonUtil.getInstance().judgeStrIsNull(type)) {
                    startsActivity(MainActivity.class);
                    LoginActivity.this.finish();
                } else {
                    finish();
                }
            }

            @Override
            public void onFailed(int code) {
                Log.i(TAG, "bb:" + code);
                ToastUtil.show(LoginActivity.this, "登录失败");
            }

            @Override
            public void onException(Throwable exception) {

            }
        };

        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }

    /**
     * Passing true registers the observer; each batch of changed recent contacts is handed to
     * onRecentContactChanged.
     */
    private void observeRecentContact() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> recentContacts) {
                onRecentContactChanged(recentContacts);
            }
        }, true);
    }

    /**
     * Sets hasNimNews from the batch it receives: unread counts of 0 and 2 give true, and counts
     * of 0 and 0 give false. A null or empty batch leaves the flag as it was.
     */
    private void onRecentContactChanged(List<RecentContact> recentContacts) {
        if (recentContacts != null && recentContacts.size() > 0) {
            DataUtil.hasNimNews = false;
            for (RecentContact r : recentContacts) {
                int unreadNum = r.getUnreadCount();
                Log.i(TAG, "当前通话有未读消息吗>?" + unreadNum);
                if (unreadNum > 0) {
                    DataUtil.hasNimNews = true;
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Mirrors the title back arrow, so the hardware back key and the arrow always lead to the
        // same place.
        if (!CommonUtil.getInstance().judgeStrIsNull(type)) {
            BaseApplication.removeFinshTempActivity();
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("tip", "tip");
            startActivity(intent);
        }
        finish();
    }

}

/*
 * Change-password screen. onClick reads and trims the three fields and passes them to
 * updateSubmit, which checks them in a fixed order and then posts phone, old password, new
 * password and id to the change endpoint. On code 200 it shows the server message, deletes the
 * local user record in a background task and finishes. The task's message 1 makes mHandler clear
 * the session, log out of NIM, open LoginActivity with logintype "updatepass" and call
 * removeFinshTempActivity. That temp set also holds SettingsActivity when it is open.
 */
package com.eldedor.patient.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.xutils.x;

/**
 *    修改密码
 */

public class UpdatePassActivity extends BaseActivity {
    private static final String TAG = UpdatePassActivity.class.getSimpleName();

    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebar;
    @BindView(R.id.et_register_old_pass)
    EditText etRegisterOldPass;
    @BindView(R.id.et_register_newpass)
    EditText etRegisterNewpass;
    @BindView(R.id.et_register_newpass_confirm)
    EditText etRegisterNewpassConfirm;
    @BindView(R.id.activity_updatepass_tv_submit)
    TextView btnSubmit;

    /**
     * Hold the latest trimmed input; updateSubmit receives them as parameters rather than reading
     * the fields.
     */
    private String pass, newpass, newpass_confirm;

    /**
     * Uses the activity only as a Context for the login Intent, because onSuccess calls finish()
     * as soon as the delete task is queued.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1){
                //本地数据清除
                CommonUtil.getInstance().clearLoginInfo();
                DataUtil.token = "";
                DataUtil.net_ease_id = "";
                DataUtil.id = "";
                DataUtil.userId = "";
                //云信退出
                NIMClient.getService(AuthService.class).logout();

                Intent intent = new Intent(UpdatePassActivity.this,LoginActivity.class);
                // Passes logintype "updatepass" as an extra for LoginActivity to read.
                intent.putExtra("logintype","updatepass");
                startActivity(intent);
                // Runs after LoginActivity has been started, so closing the temp pages doesn't
                // leave the task without a screen.
                BaseApplication.removeFinshTempActivity();//关闭临时集合中的页面
            }
        }
    };

    @Override
    protected void setContentView() {
        // Only the layout is set here; the title and status bar setup happens in iniViews.
        setContentView(R.layout.activity_update_pass);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("修改密码");
        layoutAppTitlebar.setBackgroundResource(R.color.white);
        // Joins the temp set, so removeFinshTempActivity closes this page as well.
        BaseApplication.addTempActivity(this);//将此activity加入临时集合
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Only the submit button is registered here.
        setOnclick(btnSubmit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()){
            case R.id.activity_updatepass_tv_submit:
                // Trimming means a field holding only spaces becomes empty and fails the empty
                // check below.
                pass = etRegisterOldPass.getText().toString().trim();
                newpass = etRegisterNewpass.getText().toString().trim();
                newpass_confirm = etRegisterNewpassConfirm.getText().toString().trim();
                updateSubmit(pass,newpass,newpass_confirm);

                break;
            case R.id.title_left_layout:
                finish();
                break;

        }
    }

    /**
     *   修改密码
     */
    private void updateSubmit(String pass,String newpass,String newpass_confirm){

        // Checks run in order, and the first failure shows a toast without sending a request. The
        // 6–20 length rule applies only to the old password; for example, an old password of
        // "abc12" (5 chars) is rejected, but new passwords "1" and "1" pass because they match.
        if (CommonUtil.getInstance().judgeStrIsNull(pass)){
            ToastUtil.show(this,"请输入原密码");
        }else if (pass.length()<6||pass.length()>20){
            ToastUtil.show(this,"请输入长度为6-20位的密码");
        }else if (CommonUtil.getInstance().judgeStrIsNull(newpass)){
            ToastUtil.show(this,"请输入新密码");
        }else if (CommonUtil.getInstance().judgeStrIsNull(newpass_confirm)){
            ToastUtil.show(this,"请再次输入新密码");
        }else if (!newpass.equals(newpass_confirm)){
            ToastUtil.show(this,"两次输入的密码不一致");
        }else {
            // phone comes from DataUtil.userId and id from DataUtil.id; if either has been
            // cleared, it is sent as an empty string.
            Map<String,String> map = new HashMap<>();
            map.put("phone",DataUtil.userId);
            map.put("pwd",pass);
            map.put("new_pwd",newpass);
            map.put("id",DataUtil.id);

            Log.i(TAG,"手机号:"+DataUtil.userId+","+ DataUtil.id+","+DataUtil.net_ease_id);

            OkHttpHelper.getInstance().post("https://api.example/index.php?g=api&m=Login&a=change_pwd", map, new SpotsCallBack<BaseModel>(this) {
                @Override
                public void onSuccess(Response response, BaseModel modelBase) {
                    Log.i(TAG,"update pass:"+response);
                    // Any code other than 200 shows the server's message and keeps the screen open
                    // with the input intact.
                    if (modelBase.code == 200){
                        ToastUtil.show(UpdatePassActivity.this,modelBase.message);

                        // The local delete runs off the UI thread and its result is only logged;
                        // the handler's logout runs either way.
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

                        // The screen closes right away; the login screen opens later, when the
                        // handler receives message 1.
                        finish();

                    }else {
                        ToastUtil.show(UpdatePassActivity.this,modelBase.message);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    Log.i(TAG,"update pass:"+response);
                    // Shows a fixed failure text and leaves the fields filled, so the user can
                    // resubmit.
                    ToastUtil.show(UpdatePassActivity.this,"修改失败");
                }
            });

        }
    }
}

/*
 * Registers a new account from phone, SMS code, password with confirmation, and a doctor id sent
 * as invitation_code. It also opens the agreement screen. The static sendCode posts the phone, and
 * on a code-200 answer starts the countdown on the button it was given. submit validates the form
 * in a fixed order and posts only when all checks pass.
 */
package com.eldedor.patient;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.model.ModelRegister;
import com.eldedor.patient.user.AgreementActivity;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.widget.CountDownTask;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/*
 * 注册：手机号、短信验证码、密码
 */
public class RegisterActivity extends BaseActivity {

    /**
     * ButterKnife needs these fields non-private because its binding class assigns them directly.
     */
    @BindView(R.id.title_left_img_activity)
    ImageView titleLeftImg;
    @BindView(R.id.title_center_tv_activity)
    TextView titleCenterTv;
    @BindView(R.id.et_register_name)
    EditText etRegisterName;
    @BindView(R.id.et_register_verticode)
    EditText etRegisterVerticode;
    @BindView(R.id.et_register_pass)
    EditText etRegisterPass;
    @BindView(R.id.et_register_passConfirm)
    EditText etRegisterPassConfirm;
    @BindView(R.id.et_register_doctorId)
    EditText etRegisterDoctorId;
    @BindView(R.id.tv_register_submit)
    TextView tvRegisterSubmit;
    @BindView(R.id.tv_register_yilinxieyi)
    TextView tvRegisterYilinxieyi;
    @BindView(R.id.tv_register_getVerticode)
    TextView tvRegisterGetVerticode;
    @BindView(R.id.activity_register_layout_agreement)
    LinearLayout activityRegisterLayoutAgreement;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_register);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("注册");
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setOnclick(tvRegisterSubmit, tvRegisterYilinxieyi, tvRegisterGetVerticode);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.tv_register_yilinxieyi:
                startsActivity(AgreementActivity.class);
                break;
            case R.id.tv_register_getVerticode:
                // The phone is read afresh on each tap, so an edit after an earlier request is
                // what gets sent.
                String phone = etRegisterName.getText().toString().trim();
                if (CommonUtil.getInstance().judgeStrIsNull(phone)) {
                    ToastUtil.show(this, "请输入手机号");
                } else {
                    sendCode(this, phone, tvRegisterGetVerticode);
                }
                break;
            case R.id.tv_register_submit:
                submit();
                break;
        }
    }

    /**
     * 发送短信验证码; the button counts down once the server has sent it. Also used by
     * ForgetPassActivity.
     */
    static void sendCode(final Context context, String phone, final TextView button) {
        // Only the phone is sent; the same request serves registration and password reset.
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        // The given context shows the toasts and is handed to SpotsCallBack, so a caller other
        // than this activity works the same way.
        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Login&a=send_code", map, new SpotsCallBack<BaseModel>(context) {
            @Override
            public void onSuccess(Response response, BaseModel model) {
                ToastUtil.show(context, model.message);
                // The server message is toasted whatever the result, but only code 200 starts the
                // countdown, so a rejected number leaves the button usable at once.
                if (model.code == 200) {
                    // Creating the CountDownTask here is what starts the button's countdown; the
                    // object itself is not kept.
                    new CountDownTask(60000, 1000, button, null);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                ToastUtil.show(context, "获取验证码失败");
            }
        });
    }

    /**
     * Stops at the first problem: phone, code, password, then the confirmation match.
     */
    private void submit() {
        String phone = etRegisterName.getText().toString().trim();
        String code = etRegisterVerticode.getText().toString().trim();
        String pass = etRegisterPass.getText().toString().trim();
        String passConfirm = etRegisterPassConfirm.getText().toString().trim();
        if (CommonUtil.getInstance().judgeStrIsNull(phone)) {
            ToastUtil.show(this, "请输入手机号");
        } else if (CommonUtil.getInstance().judgeStrIsNull(code)) {
            ToastUtil.show(this, "请输入验证码");
        } else if (CommonUtil.getInstance().judgeStrIsNull(pass)) {
            ToastUtil.show(this, "请输入密码");
        } else if (!pass.equals(passConfirm)) {
            ToastUtil.show(this, "两次输入的密码不一致");
        } else {
            Map<String, String> map = new HashMap<>();
            map.put("phone", phone);
            map.put("code", code);
            map.put("pwd", pass);
            // No check is made on the doctor id, so an empty field is sent as an empty
            // invitation_code.
            map.put("invitation_code", etRegisterDoctorId.getText().toString().trim());
            OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Login&a=register", map, new SpotsCallBack<ModelRegister>(this) {
                @Override
                public void onSuccess(Response response, ModelRegister model) {
                    ToastUtil.show(RegisterActivity.this, model.message);
                    // Only code 200 closes the screen; any other code keeps the filled form so the
                    // user can correct it.
                    if (model.code == 200) {
                        finish();
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    // Any failed request gets this one fixed text; the status code and exception
                    // are not shown.
                    ToastUtil.show(RegisterActivity.this, "注册失败");
                }
            });
        }
    }
}

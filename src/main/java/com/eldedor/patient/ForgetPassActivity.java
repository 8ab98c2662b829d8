/*
 * Lets a user set a new password with an SMS code. The code button reuses
 * RegisterActivity.sendCode. Submit posts phone, code and new password, and closes the screen when
 * the server answers code 200. Each button checks its fields in order, toasts a prompt for the
 * first one that judgeStrIsNull flags, and sends nothing in that case.
 */
package com.eldedor.patient;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/*
 * 忘记密码：用短信验证码设置新密码
 */
public class ForgetPassActivity extends BaseActivity {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPass;
    private TextView tvGetCode;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_forget_pass);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("忘记密码");
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        etPhone = (EditText) findViewById(R.id.et_forget_phone);
        etCode = (EditText) findViewById(R.id.et_forget_verticode);
        etPass = (EditText) findViewById(R.id.et_forget_pass);
        tvGetCode = (TextView) findViewById(R.id.tv_forget_getVerticode);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        setOnclick(tvGetCode, findViewById(R.id.tv_forget_submit));
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The phone is read before the switch because both the code button and submit need it;
        // trim means a value of only spaces arrives as an empty string.
        String phone = etPhone.getText().toString().trim();
        switch (v.getId()) {
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.tv_forget_getVerticode:
                if (CommonUtil.getInstance().judgeStrIsNull(phone)) {
                    ToastUtil.show(this, "请输入手机号");
                } else {
                    // The button is handed over so sendCode can run its countdown on it once the
                    // server accepts the request.
                    RegisterActivity.sendCode(this, phone, tvGetCode);
                }
                break;
            case R.id.tv_forget_submit:
                String code = etCode.getText().toString().trim();
                String pass = etPass.getText().toString().trim();
                // The order is phone, then code, then password: with all three blank, the user
                // sees only the phone prompt.
                if (CommonUtil.getInstance().judgeStrIsNull(phone)) {
                    ToastUtil.show(this, "请输入手机号");
                } else if (CommonUtil.getInstance().judgeStrIsNull(code)) {
                    ToastUtil.show(this, "请输入验证码");
                } else if (CommonUtil.getInstance().judgeStrIsNull(pass)) {
                    ToastUtil.show(this, "请输入新密码");
                } else {
                    submit(phone, code, pass);
                }
                break;
        }
    }

    /**
     * Sends the form keys phone, code and pwd; the new password uses the same "pwd" key that
     * registration sends.
     */
    private void submit(String phone, String code, String pass) {
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("code", code);
        map.put("pwd", pass);
        OkHttpHelper.getInstance().post("https://api.clinic.example/index.php?g=api&m=Login&a=forget_pwd", map, new SpotsCallBack<BaseModel>(this) {
            @Override
            public void onSuccess(Response response, BaseModel model) {
                // The server's own message is always shown, whether or not the reset worked.
                ToastUtil.show(ForgetPassActivity.this, model.message);
                // Only code 200 closes the screen, so a wrong code keeps the typed fields for
                // another try.
                if (model.code == 200) {
                    finish();
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // The status code and exception given here are not shown; the user sees one fixed
                // failure text for any error.
                ToastUtil.show(ForgetPassActivity.this, "修改失败");
            }
        });
    }
}

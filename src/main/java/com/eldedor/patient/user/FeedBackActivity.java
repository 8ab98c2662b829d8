/*
 * Collects a suggestion and an optional phone number and posts them as patient feedback. A tap on
 * submit passes three gates in order: the login check, which redirects to login, then a non-blank
 * suggestion, then the request. On code 200 the server's message is shown and the screen closes;
 * any other code shows the message and keeps the screen open for another try.
 */
package com.eldedor.patient.user;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.LoginActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.BaseModel;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class FeedBackActivity extends BaseActivity {
    private static final String TAG = FeedBackActivity.class.getSimpleName();

    @BindView(R.id.layout_app_titlebar_activity)
    RelativeLayout layoutAppTitlebarActivity;
    @BindView(R.id.activity_feed_back_et_suggestion)
    EditText activityFeedBackEtSuggestion;
    @BindView(R.id.activity_feed_back_et_number)
    EditText activityFeedBackEtNumber;
    @BindView(R.id.activity_feed_back_tv_submit)
    TextView activityFeedBackTvSubmit;
    /**
     * Trimmed field text from the latest submit tap, passed on to feedSubmit.
     */
    private String suggestion;
    private String feedPhone;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_feed_back);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("意见反馈");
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
        // Only the submit button is registered here; the back control is handled through the base
        // class's onClick.
        setOnclick(activityFeedBackTvSubmit);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_layout:
                finish();
                break;
            case R.id.activity_feed_back_tv_submit:
                // 验证是否登录
                if (!CommonUtil.getInstance().isLogin()) {
                    ToastUtil.show(this, "请先去登录");
                    startsActivity(LoginActivity.class);
                    return;
                }
                // Trimming makes a whitespace-only suggestion count as blank: "   " becomes "" and
                // is rejected below.
                suggestion = activityFeedBackEtSuggestion.getText().toString().trim();
                // The phone is not validated, so an empty string is sent as it is.
                feedPhone = activityFeedBackEtNumber.getText().toString().trim();

                if (CommonUtil.getInstance().judgeStrIsNull(suggestion)) {
                    ToastUtil.show(this, "请输入您的宝贵意见");
                    return;
                }
                feedSubmit(suggestion, feedPhone);
                break;
        }
    }

    /**
     * 数据的提交(意见)
     *
     * @param suggestion
     * @param phone
     */
    private void feedSubmit(String suggestion, String phone) {
        Map<String, String> map = new HashMap<>();
        map.put("content", suggestion);
        map.put("phone", phone);
        // The feedback type is a fixed value.
        map.put("type", "0");//类型:0 患者端意见反馈
        // Sent as uid.
        map.put("uid", DataUtil.id);
        Log.i(TAG, "feedback 上传参数:" + suggestion + "," + phone + ",0," + DataUtil.id);
        OkHttpHelper.getInstance().post("https://api.host.example/index.php?g=doctor&m=User&a=advice_feedback", map, new SpotsCallBack<BaseModel>(this) {
            @Override
            public void onSuccess(Response response, BaseModel model) {
                Log.i(TAG, "feed back-" + response);
                // Both branches show the server's message, but only 200 closes the screen, so the
                // typed text stays for a retry.
                if (model.code == 200) {
                    ToastUtil.show(FeedBackActivity.this, model.message);
                    finish();
                } else {
                    ToastUtil.show(FeedBackActivity.this, model.message);
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Failures are only logged; the screen stays open with its inputs.
                Log.i(TAG, "feed back-" + response);
            }
        });
    }
}

/*
 * Shows the feedback layout and binds a suggestion field, a phone field and a submit view; the
 * class itself only sets the layout.
 */
package com.eldedor.patient.home;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.activity_feedback_et_jianyi)
    EditText activityFeedbackEtJianyi;
    @BindView(R.id.activity_feedback_et_phone)
    EditText activityFeedbackEtPhone;
    @BindView(R.id.activity_feedback_tv_submit)
    TextView activityFeedbackTvSubmit;
    @Override
    protected void setContentView() {
        // No title, back icon or status styling is set here, unlike the other screens.
        setContentView(R.layout.activity_feedback);

    }
}

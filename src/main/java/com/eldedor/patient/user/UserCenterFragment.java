/*
 * Runs the profile tab. createView inflates the layout and keeps its root, and init sets the title
 * and routes the clicks of seven rows to this fragment. showUser writes the user's phone number,
 * or a login prompt, into the top row; it runs on resume and whenever the tab is shown again, so
 * the row follows login changes. Rows that need an account go through startsLoggedIn, which sends
 * signed-out users to login, while feedback and settings open with no check.
 */
package com.eldedor.patient.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldedor.patient.LoginActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseFragment;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.ToastUtil;

/**
 * 我的：当前用户（未登录时为登录入口）及个人中心各页面的入口
 */
public class UserCenterFragment extends BaseFragment implements View.OnClickListener {

    private View root;
    private TextView tvPhone;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept because init and every view lookup go through it.
        root = inflater.inflate(R.layout.fragment_user_center, container, false);
        return root;
    }

    @Override
    protected void init() {
        ((TextView) root.findViewById(R.id.title_center_tv)).setText("我的");
        tvPhone = (TextView) root.findViewById(R.id.fragment_user_tv_phone);
        // One loop wires every row, so a new row needs only its id here and a case in onClick.
        for (int id : new int[]{R.id.fragment_user_tv_phone, R.id.fragment_user_tv_phy_visit, R.id.fragment_user_tv_record,
                R.id.fragment_user_tv_concact, R.id.fragment_user_tv_evaluate, R.id.fragment_user_tv_feedback,
                R.id.fragment_user_tv_settings}) {
            root.findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs after returning from LoginActivity, so a fresh login shows at once.
        showUser();
    }

    /**
     * MainActivity hides and shows the tab fragments, so a login made meanwhile shows here too.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment that becomes visible refreshes; hiding it changes nothing.
        if (!hidden) {
            showUser();
        }
    }

    private void showUser() {
        // DataUtil.userId is the phone number restored from the userinfo row.
        tvPhone.setText(CommonUtil.getInstance().isLogin() ? DataUtil.userId : "登录/注册");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_user_tv_phone:
                // A signed-in user's tap on the phone row does nothing.
                if (!CommonUtil.getInstance().isLogin()) {
                    startsActivity(LoginActivity.class);
                }
                break;
            case R.id.fragment_user_tv_phy_visit:
                startsLoggedIn(MyPhyVisitActivity.class);
                break;
            case R.id.fragment_user_tv_record:
                startsLoggedIn(MyRecordActivity.class);
                break;
            case R.id.fragment_user_tv_concact:
                startsLoggedIn(MyConcactActivity.class);
                break;
            case R.id.fragment_user_tv_evaluate:
                startsLoggedIn(MyEvaluateActivity.class);
                break;
            case R.id.fragment_user_tv_feedback:
                startsActivity(FeedBackActivity.class);
                break;
            case R.id.fragment_user_tv_settings:
                startsActivity(SettingsActivity.class);
                break;
        }
    }

    /**
     * These screens need a signed-in user; a signed-out one is sent to LoginActivity.
     */
    private void startsLoggedIn(Class<?> cls) {
        // Checked at tap time, so a logout made elsewhere is seen here.
        if (CommonUtil.getInstance().isLogin()) {
            startsActivity(cls);
        } else {
            ToastUtil.show(getActivity(), "请先登录");
            startsActivity(LoginActivity.class);
        }
    }
}

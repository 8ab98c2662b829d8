/*
 * Hosts four bottom tabs that swap fragments inside main_content. showTab creates a tab's fragment
 * on its first visit and afterwards only hides and shows it, so each fragment keeps its state
 * while the activity lives. current holds the visible index and starts at -1; the selected tab's
 * text gets a highlight color.
 */
package com.eldedor.patient;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.healthCenter.HealthFragment;
import com.eldedor.patient.home.HomeFragment;
import com.eldedor.patient.news.NewsFragment;
import com.eldedor.patient.user.UserCenterFragment;

/**
 * 首页：底部四个标签（首页、健康头条、消息、我的），各自显示一个 Fragment
 */
public class MainActivity extends BaseActivity {

    private TextView[] tabs;
    /**
     * One slot per tab, filled lazily by showTab; slot order matches the tabs array and
     * createFragment's indices.
     */
    private Fragment[] fragments = new Fragment[4];
    /**
     * -1 means nothing is shown yet, so the first showTab has no fragment to hide.
     */
    private int current = -1;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        tabs = new TextView[]{(TextView) findViewById(R.id.main_tab_home), (TextView) findViewById(R.id.main_tab_health),
                (TextView) findViewById(R.id.main_tab_news), (TextView) findViewById(R.id.main_tab_user)};
        setOnclick(tabs);
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are compared by reference; a click matches at most one tab.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * The fragment of each tab.
     */
    private Fragment createFragment(int index) {
        // Index 3, and any value outside 0 to 2, gives UserCenterFragment.
        switch (index) {
            case 0:
                return new HomeFragment();
            case 1:
                return new HealthFragment();
            case 2:
                return new NewsFragment();
            default:
                return new UserCenterFragment();
        }
    }

    private void showTab(int index) {
        // A tap on the visible tab returns here, so no empty transaction is committed.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            transaction.hide(fragments[current]);
        }
        // Example: going from home (0) to news (2) for the first time hides fragments[0] and adds
        // a new NewsFragment; coming back later to news only shows it.
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.main_content, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss lets the switch go through even after the activity's state was
        // saved, at the cost of this change being lost if the activity is restored.
        transaction.commitAllowingStateLoss();
        current = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_register_verticode : R.color.color_title_center_text));
        }
    }
}

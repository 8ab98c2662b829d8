/*
 * Shows the message center: a list of recent chat contacts from the NIM SDK, plus a title-bar icon
 * that opens the system-message screen. init builds the title bar and RecyclerView, sets the icon
 * from DataUtil.hasNews, and logs into the SDK with the stored account and token. A successful
 * login first queries recent contacts and then registers an observer. Both paths feed
 * onRecentContactChanged, which merges the contacts into imMessageList and sets
 * DataUtil.hasNimNews. onDestroyView unregisters the observer.
 */
package com.eldedor.patient.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.eldedor.patient.LoginActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseFragment;
import com.eldedor.patient.db.DBManager;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.DataUtil;
import com.eldedor.patient.util.LogHelper;
import com.eldedor.patient.view.KickDialog;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.recycler_news)
    RecyclerView recyclerNews;
    @BindView(R.id.fragment_news_null)
    LinearLayout fragmentNewsNull;
    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_tv)
    TextView titleLeftTv;
    @BindView(R.id.title_center_tv)
    TextView titleCenterTv;
    @BindView(R.id.title_right_tv)
    TextView titleRightTv;
    @BindView(R.id.title_right_img)
    ImageView titleRightImg;
    @BindView(R.id.layout_app_titlebar)
    LinearLayout layoutAppTitlebar;

    private static final String TAG = "NewsFragment";
    /**
     * Passed to the adapter in initRecycler and then edited in place; every merge is followed by
     * notifyDataSetChanged.
     */
    private List<RecentContact> imMessageList = new ArrayList<>();
    private NIMNewsAdapter adapter;
    private KickDialog kickDialog;

    @Override
    protected void init() {
        initView();
        initLisetener();
    }

    /**
     * 点击事件监听
     */
    private void initLisetener() {
        titleRightImg.setOnClickListener(this);
    }

    /**
     * 界面初始化
     */
    private void initView() {
        Log.i(TAG, "hehe==>" + titleLeftImg + ",yiyi" + titleCenterTv);
        titleCenterTv.setVisibility(View.VISIBLE); //标题
        titleCenterTv.setText("消息中心");
        titleCenterTv.setTextColor(getResources().getColor(R.color.white)); //标题白色
        titleRightImg.setVisibility(View.VISIBLE); //通知栏
        layoutAppTitlebar.setBackgroundResource(R.drawable.frag_health_back);
        // initRecycler must run before LoadData, because the login callback leads to
        // onRecentContactChanged, which calls adapter.notifyDataSetChanged.
        initRecycler();
        initData();
        LoadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * 被其他设备踢出
     */
    private void kickOut() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode status) {
                Log.i(TAG, "监听被其他段踢出：" + status);
                if (status == StatusCode.KICKOUT || status == StatusCode.PWD_ERROR) {
                    try {
                        showKickDialog("其它设备");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }

    /**
     * 提示被踢弹框
     *
     * @param tip
     */
    private void showKickDialog(final String tip) {
        if (tip.equals("其它设备")) {

            kickDialog = new KickDialog(getContext(), "下线通知", String.format(getString(R.string.kickout_content), tip));
            if (kickDialog != null && !kickDialog.isShowing()) {
                kickDialog.show();
            }

            kickDialog.setOKClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (kickDialog != null && kickDialog.isShowing()) {
                        kickDialog.dismiss();
                    }
                    clearUserInfo();
                }
            });
        }
    }

    /**
     * 退出登录，清空本地数据
     */
    private void clearUserInfo() {
        //删除本地用户数据
        boolean isFlag = DBManager.getInstance().deleteUserInfo();
        LogHelper.i("退出登录,删除本地用户数据 结果：：" + isFlag);
        //清空上次保存的用户信息
        CommonUtil.getInstance().clearLoginInfo();
        //清除网络获取的用户数据
        DataUtil.token = "";
        DataUtil.net_ease_id = "";
        DataUtil.id = "";
        DataUtil.userId = "";
        //云信注销登录
        NIMClient.getService(AuthService.class).logout();
        //跳转到登录页
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.putExtra("logintype", "logintype");
        startActivity(intent);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerNews.setLayoutManager(layoutManager);
        adapter = new NIMNewsAdapter(getContext(), R.layout.item_layout_news, imMessageList);
        recyclerNews.setAdapter(adapter);
    }

    private void LoadData() {
        LoginNIM();
    }

    /**
     * 云信id登录
     */
    private void LoginNIM() {
        // Logs in with DataUtil.net_ease_id and DataUtil.token as they are read now. On failure
        // only the code is logged, and on exception nothing runs, so no contacts are loaded and no
        // observer is registered.
        LogHelper.i("当前用户云信信息：" + DataUtil.net_ease_id);
        LoginInfo info = new LoginInfo(DataUtil.net_ease_id, DataUtil.token);
        RequestCallback<LoginInfo> callback =
                new RequestCallback<LoginInfo>() {
                    @Override
                    public void onSuccess(LoginInfo param) {
                        Log.i(TAG, "aa:" + param.getAccount());
                        // The initial query and the observer both route into
                        // onRecentContactChanged. That method replaces entries by contact id and
                        // session type, so a contact reported by both paths is kept only once.
                        queryRecentContacts();
                        observeRecentContact();

                    }

                    @Override
                    public void onFailed(int code) {
                        Log.i(TAG, "bb:" + code);

                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                };
        NIMClient.getService(AuthService.class).login(info)
                .setCallback(callback);
    }


    /**
     * 注册最近联系人变化监听
     */
    private void observeRecentContact() {
        // Passing true registers the observer. This runs on each successful login of the view;
        // onDestroyView removes it.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver = new Observer<List<RecentContact>>() {
            @Override
            public void onEvent(List<RecentContact> recentContacts) {

                onRecentContactChanged(recentContacts);

            }
        }, true);
    }

    /**
     * Kept so that onDestroyView can pass the same instance back with false to unregister it. It
     * stays null until a login succeeds.
     */
    private Observer<List<RecentContact>> recentContactObserver;

    @Override
    public void onDestroyView() {
        // Pairs with the registration that passes true in observeRecentContact, so the fragment
        // stops receiving updates once its views are destroyed.
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, false);
        super.onDestroyView();
    }

    /**
     * 最近消息发生变化
     */
    private void onRecentContactChanged(List<RecentContact> recentContacts) {

        // A null or empty batch hides the list and shows the empty view, even when imMessageList
        // still holds contacts from earlier batches.
        if (recentContacts != null && recentContacts.size() > 0) {

            recyclerNews.setVisibility(View.VISIBLE);
            fragmentNewsNull.setVisibility(View.GONE);

            // The flag is true when any contact in the batch has unread messages.
            DataUtil.hasNimNews = false;
            // The flag was reset just above, so contacts kept from earlier batches do not count
            // toward it. Each contact replaces any entry with the same contact id and session type
            // and is appended at the end. For example, with [A, B] and a batch [A'], the list
            // becomes [B, A'].
            for (RecentContact r : recentContacts) {
                Log.i(TAG, "云信未读消息？？" + r.getUnreadCount());
                if (r.getUnreadCount() > 0) {
                    DataUtil.hasNimNews = true;
                }

                int index = -1;
                // This is a linear search, so each batch costs about list size times batch size
                // comparisons.
                for (int i = 0; i < imMessageList.size(); i++) {
                    if (r.getContactId().equals(imMessageList.get(i).getContactId()) && r.getSessionType() == (imMessageList.get(i).getSessionType())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    imMessageList.remove(index);
                }
                imMessageList.add(r);

            }

            // isMessage repeats the visibility decision on the merged list. The list cannot be
            // empty here, because at least one contact was just added.
            isMessage(imMessageList, recyclerNews, fragmentNewsNull);
            adapter.notifyDataSetChanged();
        } else {
            recyclerNews.setVisibility(View.GONE);
            fragmentNewsNull.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 查询最近联系人列表数据
     */
    private void queryRecentContacts() {
        // onFailed and onException leave both the list and the views untouched.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallback<List<RecentContact>>() {
            @Override
            public void onSuccess(List<RecentContact> recentContacts) {

                onRecentContactChanged(recentContacts);


            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    /**
     * 是否有消息
     *
     * @param contacts
     */
    private void isMessage(List<RecentContact> contacts, RecyclerView recyclerView, LinearLayout linear) {
        // Null or empty contacts, or any exception thrown while checking, show the empty view;
        // otherwise the list is shown.
        try {
            if ((contacts == null) || (contacts != null && contacts.size() <= 0)) {
                recyclerView.setVisibility(View.GONE);

                linear.setVisibility(View.VISIBLE);

            } else {
                recyclerView.setVisibility(View.VISIBLE);
                linear.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            recyclerView.setVisibility(View.GONE);
            linear.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {
        // Read once during init. After that, only onClick changes the icon, so a later change to
        // DataUtil.hasNews does not appear until the view is built again.
        if (DataUtil.hasNews) {//有通知
            titleRightImg.setImageResource(R.mipmap.icon_news_have_new);
        } else {
            titleRightImg.setImageResource(R.mipmap.icon_news_no_new);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.layout_fragment_news, container, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opening the system messages also clears DataUtil.hasNews and switches the icon to
            // its no-news image, so initData shows that image on the next rebuild.
            case R.id.title_right_img: //系统消息
                startsActivity(EldedorNewActivity.class);
                titleRightImg.setImageResource(R.mipmap.icon_news_no_new);
                DataUtil.hasNews = false;
                break;
        }
    }

}

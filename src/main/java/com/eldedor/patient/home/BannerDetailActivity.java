/*
 * Shows a web page in a WebView in one of two modes picked from the starting intent: ad mode when
 * judgeStrIsNull passes both adurl and adtitle, banner mode otherwise, which also reads an image
 * and text and sets a share icon. Links open inside the same WebView, so Back first walks its
 * history; leaving then starts MainActivity, on hardware Back in both modes but on the title-bar
 * back only in ad mode. The share button opens ShareDialog, whose three buttons send the same web
 * card to different platforms, and onActivityResult hands results to the share library.
 */
package com.eldedor.patient.home;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.eldedor.patient.MainActivity;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.view.ShareDialog;

/**
 * @description bannner和广告详情
 */
public class BannerDetailActivity extends BaseActivity {

    @BindView(R.id.activity_banner_detail_webview)
    WebView activityBannerDetailWebview;
    private String url;
    private String title;
    private String content;
    private String pic;

    /**
     * isAd decides whether the title-bar back button starts MainActivity before finishing.
     */
    private boolean isAd = false;
    private String adurl;
    private String adtitle;

    private final static String TAG = BannerDetailActivity.class.getSimpleName();
    private ShareDialog dialog;


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_banner_detail);
        setLeftImg(R.mipmap.icon_title_back);
        CommonUtil.getInstance().setStatus(this);


    }

    @Override
    protected void iniViews() {
        super.iniViews();

        initData();

    }

    private void initData() {
        adurl = getIntent().getStringExtra("adurl");
        adtitle = getIntent().getStringExtra("adtitle");
        // Banner mode is chosen when either ad extra is judged null; pic and content are only read
        // in this branch, so in ad mode they stay null.
        if (CommonUtil.getInstance().judgeStrIsNull(adurl) || CommonUtil.getInstance().judgeStrIsNull(adtitle)) {
            url = getIntent().getStringExtra("bannerUrl");
            title = getIntent().getStringExtra("bannerTitle");
            pic = getIntent().getStringExtra("bannerImg");
            content = getIntent().getStringExtra("bannerContent");
            isAd = false;
            // The share icon is only set in banner mode.
            setRightImg(R.mipmap.icon_fenxiang);
        } else {
            url = adurl;
            title = adtitle;
            isAd = true;
        }
        setCenterTitle(title);


        WebSettings websettings = activityBannerDetailWebview.getSettings();
        websettings.setJavaScriptEnabled(true);
        websettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        websettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Loading the link in this same view and returning true keeps navigation here and builds
        // its history, which the goBack in onKeyDown relies on.
        activityBannerDetailWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        activityBannerDetailWebview.loadUrl(url);

        activityBannerDetailWebview.setVerticalScrollBarEnabled(false);
        activityBannerDetailWebview.setHorizontalScrollBarEnabled(false);
    }


    /**
     * 设置WebView获取手机按键事件
     * 使页面在WebView中实现回退，而不是直接关闭当前窗口
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history steps back one page. Back without history starts MainActivity and
        // finishes this screen before the event is passed on; other keys are only passed on.
        if (activityBannerDetailWebview.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            activityBannerDetailWebview.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startsActivity(MainActivity.class);
            finish();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.title_left_layout:
                if (isAd) {
                    startsActivity(MainActivity.class);
                }
                finish();
                break;
            case R.id.title_right_layout:
                showShareDialog();
                break;

        }

    }

    /**
     * Builds a new dialog and web card each time it is opened, from the current url, title, pic
     * and content.
     */
    private void showShareDialog() {
        dialog = new ShareDialog();
        dialog.showDialog(this);
        Log.i(TAG, "url::: banner detail " + url + "," + title + ",," + content);

        UMImage thumb = null;
        // Without a picture URL the app logo resource becomes the thumbnail.
        if (CommonUtil.getInstance().judgeStrIsNull(pic)) {
            thumb = new UMImage(BannerDetailActivity.this, R.mipmap.icon_login_logo);
        } else {
            thumb = new UMImage(BannerDetailActivity.this, pic);
        }


        final UMWeb umWeb = new UMWeb(url);
        umWeb.setTitle(title);
        umWeb.setThumb(thumb);
        umWeb.setDescription(content);

        dialog.setQqfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // QQ button; the two WeChat buttons below differ only in the platform constant.
                // Any exception thrown by dismiss is printed rather than passed on.
                new ShareAction(BannerDetailActivity.this).
                        setPlatform(SHARE_MEDIA.QQ).
                        withMedia(umWeb).
                        setCallback(umShareListener).
                        share();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.setWechatClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(BannerDetailActivity.this).
                        setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                        withMedia(umWeb).
                        setCallback(umShareListener).
                        share();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.setWefriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShareAction(BannerDetailActivity.this).
                        setPlatform(SHARE_MEDIA.WEIXIN).
                        withMedia(umWeb).
                        setCallback(umShareListener).
                        share();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Created with the activity and passed to every ShareAction; it only logs each stage of a
     * share.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Log.i(TAG, "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i(TAG, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from screens the share library started back to it, after the base class
        // has handled them.
        UMShareAPI.get(BannerDetailActivity.this).onActivityResult(requestCode, resultCode, data);
    }
}

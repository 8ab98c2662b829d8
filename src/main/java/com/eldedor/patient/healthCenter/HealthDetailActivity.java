/*
 * Shows one health article in a WebView, in one of three modes chosen from intent extras. If type
 * is "1" and isChatRoom is set, the content comes from the teaching-article endpoint, and the
 * title is taken from the intent. If type is "1" without chat room, the portal endpoint supplies
 * title, time, body and share fields, and a share icon appears. Any other type loads healthUrl
 * directly with no request. The share dialog reads fields that only the portal response fills.
 * onActivityResult forwards results to UMShareAPI so share callbacks complete.
 */
package com.eldedor.patient.healthCenter;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.model.ModelHealthDetail;
import com.eldedor.patient.model.health.ModelHealthDetail2;
import com.eldedor.patient.util.CommonUtil;
import com.eldedor.patient.util.HtmlUtil;
import com.eldedor.patient.util.MapUtils;
import com.eldedor.patient.util.OkHttpHelper;
import com.eldedor.patient.util.SpotsCallBack;
import com.eldedor.patient.util.ToastUtil;
import com.eldedor.patient.view.ShareDialog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/*健康中心头条详情*/
public class HealthDetailActivity extends BaseActivity {
    private static final String TAG = HealthDetailActivity.class.getSimpleName();
    /**
     * Article body, title and time. Only the portal response fills these.
     */
    private String articleHtml = "";
    @BindView(R.id.webView_health_detail)
    WebView webViewHealthDetail;
    private String title = "";
    @BindView(R.id.activity_health_detail_tv_title)
    TextView activityHealthDetailTvTitle;
    @BindView(R.id.activity_health_detail_tv_time)
    TextView activityHealthDetailTvTime;
    private String time = "";
    private String healthID = "";
    private String healthTitle = "";
    private String healthUrl = "";
    /**
     * initData overwrites this with the "type" extra, so the default never reaches iniViews.
     */
    private String type = "1";
    private ShareDialog dialog;
    /**
     * content, pic and shareUrl make up the share payload. They stay null until the portal
     * response arrives.
     */
    private String content;
    private String pic;
    private String shareUrl;
    /**
     * Picks the endpoint and the response model in getHealthDetail, and the layout in iniViews.
     */
    private boolean isChatRoom = false;
    @BindView(R.id.activity_health_detail_linear_time)
    LinearLayout linear_time;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_health_detail);
        setLeftImg(R.mipmap.icon_title_back);
        CommonUtil.getInstance().setStatus(this);

    }

    private void initData(){
        // Reads the extras "id", "type", "healthTitle", "healthUrl" and "isChatRoom". The first
        // four are null when absent.
        healthID = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        healthTitle = getIntent().getStringExtra("healthTitle");
        healthUrl = getIntent().getStringExtra("healthUrl");
        isChatRoom = getIntent().getBooleanExtra("isChatRoom", false);

        WebSettings settings = webViewHealthDetail.getSettings();
        // JavaScript is on for the loaded article HTML. The SINGLE_COLUMN layout fits content to
        // the screen width, which suits hiding both scrollbars.
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webViewHealthDetail.setVerticalScrollBarEnabled(false);
        webViewHealthDetail.setHorizontalScrollBarEnabled(false);

    }

    //网页可后退时，返回键用于网页后退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history. Only when there is none does the
        // activity's default back handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webViewHealthDetail.canGoBack()) {
            webViewHealthDetail.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
       // initData must run first, because the branch below reads type, isChatRoom, healthID and
       // healthUrl.
       initData();
        if(type.equals("1")){
            if (isChatRoom) {
                setCenterTitle("患教资料");
                getHealthDetail(healthID);
                // The time row is hidden here, and the title shown is the intent's healthTitle,
                // because the chat-room response is used only for its content.
                linear_time.setVisibility(View.GONE);
                try {
                    activityHealthDetailTvTitle.setVisibility(View.VISIBLE);
                    activityHealthDetailTvTitle.setText(healthTitle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                linear_time.setVisibility(View.VISIBLE);
                setCenterTitle("健康头条");
                getHealthDetail(healthID);
                // The share icon is added only in this mode, which is the one that fills the share
                // fields.
                setRightImg(R.mipmap.icon_fenxiang);
            }
        }else {
            setCenterTitle("患教资料");
            activityHealthDetailTvTitle.setVisibility(View.GONE);
            linear_time.setVisibility(View.GONE);
            // Non-"1" types skip the request entirely and show the page at healthUrl.
            webViewHealthDetail.loadUrl(healthUrl);
        }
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
                finish();
                break;
            case R.id.title_right_layout:
                // Reached only through the share icon, which exists only in the portal mode.
                showShareDialog();
                break;
            default:
                break;
        }
    }
    private void getHealthDetail(String articleId) {
        Map<String, String> map = new HashMap<>();
        MapUtils.getInstance().inputString("id", articleId, map);
        if (isChatRoom) {
            OkHttpHelper.getInstance().post("https://apis.example/v1/teach/articles-detail", map, new SpotsCallBack<ModelHealthDetail2>(getApplicationContext()) {
                @Override
                public void onSuccess(Response response, ModelHealthDetail2 modelHealthDetail) {
                    // A code of 1 means success. Any other code, and any transport error, shows
                    // the same article-deleted toast.
                    if (modelHealthDetail.code == 1) {
                        linear_time.setVisibility(View.GONE);
                        // HtmlUtil.getNewContent rewrites the body before loading. With a null
                        // base URL, relative links have no origin to resolve against.
                        webViewHealthDetail.loadDataWithBaseURL(null, HtmlUtil.getNewContent(modelHealthDetail.ret.content), "text/html", "utf-8", null);

                    } else {
                        ToastUtil.show(HealthDetailActivity.this, "此文章已被删除");
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    ToastUtil.show(HealthDetailActivity.this, "此文章已被删除");
                }
            });
        } else {

            OkHttpHelper.getInstance().post("https://portal.example/index.php?g=api&m=Home&a=healthy_details", map, new SpotsCallBack<ModelHealthDetail>(getApplicationContext()) {
                @Override
                public void onSuccess(Response response, ModelHealthDetail modelHealthDetail) {
                    // Saves title, abstract, picture and share_url for showShareDialog, along with
                    // filling the title and time views.
                    articleHtml = modelHealthDetail.data.content;
                    title = modelHealthDetail.data.title;
                    time = modelHealthDetail.data.created;
                    content = modelHealthDetail.data.abstractX;
                    pic = modelHealthDetail.data.pic;
                    shareUrl = modelHealthDetail.data.share_url;
                    activityHealthDetailTvTime.setText(time);
                    activityHealthDetailTvTitle.setText(title);
                    webViewHealthDetail.loadDataWithBaseURL(null, HtmlUtil.getNewContent(articleHtml), "text/html", "utf-8", null);
                }

                @Override
                public void onError(Response response, int code, Exception e) {
                    ToastUtil.show(HealthDetailActivity.this, "此文章已被删除");
                }
            });
        }
    }

    /**
     * One UMWeb is built from shareUrl, title, content and pic, and all three share buttons reuse
     * it. The dialog is shown before the buttons get listeners.
     */
    private void showShareDialog() {
        Log.i(TAG, "分享");
        dialog = new ShareDialog();
        dialog.showDialog(HealthDetailActivity.this);
        Log.i(TAG, "url::: banner detail ," + title + "," + shareUrl + "," + content + "," + pic);
        final UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle(title);//标题
        // If building the thumbnail throws, the page is shared without an image rather than
        // failing.
        try {
            umWeb.setThumb(new UMImage(HealthDetailActivity.this, pic));
        } catch (Exception e) {
            e.printStackTrace();
        }
        umWeb.setDescription(content);//描述
        //QQ
        dialog.setQqfriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each button shares to its own SHARE_MEDIA target and then dismisses the dialog.
                // An error while dismissing is only printed.
                new ShareAction(HealthDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                        .withMedia(umWeb)
                        .setCallback(umShareListener).share();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        //朋友圈
        dialog.setWechatClick(new View.OnClickListener() {//朋友圈
            @Override
            public void onClick(View view) {
                new ShareAction(HealthDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withMedia(umWeb)
                        .setCallback(umShareListener).share();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //微信好友
        dialog.setWefriendClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ShareAction(HealthDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withMedia(umWeb)
                        .setCallback(umShareListener).share();
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Every callback only logs, so the user gets no feedback on success, failure or cancel.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i(TAG, "分享开始");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
//分享成功的回调
            Log.i(TAG, "分享成功");

        }

        //分享失败的回调
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.i(TAG, "分享失败");
        }

        //分享取消的回调
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Log.i(TAG, "分享取消");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on to the share library so it can complete callbacks when the
        // target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

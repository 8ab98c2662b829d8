/*
 * Shows a fixed about-us web page in a WebView under the shared title bar. setContentView sets the
 * layout, back icon and title, and iniViews then configures the WebView and loads the page.
 * Tapping the title's left layout finishes the screen.
 */
package com.eldedor.patient.user;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.eldedor.patient.R;
import com.eldedor.patient.base.BaseActivity;
import com.eldedor.patient.util.CommonUtil;

public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.activity_about_us_webview)
    WebView activityAboutUsWebview;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_about_us);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("关于我们");
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        initWebview();

    }

    //webview配置
    private void initWebview() {
        //关于我们
        WebSettings webSettings = activityAboutUsWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);//设置缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        activityAboutUsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link the page opens loads in this same WebView. Returning true tells the
                // WebView the URL was handled here, so it is not passed to another app.
                view.loadUrl(url);
                return true;
            }
        });
         activityAboutUsWebview.loadUrl("https://api.host.example/fe/about-us/index.html");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The back control id is the title bar's left layout, not the image set by setLeftImg.
            case R.id.title_left_layout:
                finish();
                break;
        }
    }
}

/*
 * Shows the registration agreement page in a WebView below the shared title bar. setContentView
 * provides the layout, back icon and title, and iniViews configures the WebView and loads the
 * page. The title's left layout closes the screen.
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

/*
* 注册用户协议
* */
public class AgreementActivity extends BaseActivity {

    @BindView(R.id.activity_agreement_webview)
    WebView activityAgreementWebview;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_agreement);
        setLeftImg(R.mipmap.icon_title_back);
        setCenterTitle("注册协议");
        CommonUtil.getInstance().setStatus(this);
    }

    @Override
    protected void iniViews() {
        super.iniViews();
        initWebView();
    }

    //webview配置
    private void initWebView() {
        // 注册协议
        WebSettings webSettings = activityAgreementWebview.getSettings();
        // JavaScript is turned on so the page's scripts run. SINGLE_COLUMN lays the content out in
        // one column sized to the view.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //设置缓存
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        activityAgreementWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Navigation stays inside this WebView: the URL is loaded here, and returning true
                // marks it as handled.
                view.loadUrl(url);
                return true;
            }
        });
        activityAgreementWebview.loadUrl("https://api.host.example/fe/register-rule/index.html");


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back is handled through the title's left layout id.
            case R.id.title_left_layout:
                finish();
                break;
        }
    }
}

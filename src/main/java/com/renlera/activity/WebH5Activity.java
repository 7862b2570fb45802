/*
 * initDatas configures the WebView: JavaScript and DOM storage are on, links open in place, and a
 * progress bar hides itself at 100. setDatas loads the "url" extra. The back key walks back
 * through the page history before it leaves the screen, which works because every link stays in
 * this one WebView.
 */
package com.renlera.activity;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renlera.base.activity.BaseActivity;
import com.renlera.lib.R;

/** A web page inside the app: title from the "title" extra, the page at "url". */
public class WebH5Activity extends BaseActivity {

    /**
     * Visible to subclasses, which can drive the page directly.
     */
    protected WebView webView;
    private ProgressBar pbWeb;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_web);
    }

    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.webView);
        pbWeb = (ProgressBar) findViewById(R.id.pbWeb);
    }

    @Override
    public void initDatas() {
        setTitle(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same WebView keeps it in the history that onKeyDown
                // walks back through. Returning true tells WebView that the load is already
                // handled.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWeb.setProgress(newProgress);
                // The bar shows for any progress below 100 and disappears once the page reports
                // 100.
                pbWeb.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void setDatas() {
        String url = getIntent().getStringExtra("url");
        // With no url extra nothing loads and the page stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void ResumeDatas() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first goes to the previous page; only when there is none does the default handling
        // close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

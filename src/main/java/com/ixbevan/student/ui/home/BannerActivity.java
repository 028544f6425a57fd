/*
 * Loads the url passed in the Intent into a WebView under the shared action bar. JavaScript is on,
 * and setting a plain WebViewClient keeps followed links inside the view rather than handing them
 * to a browser.
 */
package com.ixbevan.student.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixbevan.student.R;
import com.ixbevan.student.base.BaseActionBarActivity;

/**
 * Shows the page a home banner links to, given as banner_url.
 */
public class BannerActivity extends BaseActionBarActivity {

    public static final String ARG_BANNER_URL = "banner_url";

    @Override
    protected View setMyContentView() {
        return getLayoutInflater().inflate(R.layout.acticity_banner, null);
    }

    @Override
    protected void initView() {
        // Must run first, because it sets the layout that contains the webview looked up next.
        super.initView();
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(ARG_BANNER_URL));
    }
}

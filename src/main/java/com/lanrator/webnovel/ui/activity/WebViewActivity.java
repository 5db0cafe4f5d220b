/*
 * Screen opened by PublicIntent and AgreementUtil: initViews takes the title and page address from
 * the intent extras and loads the page.
 */
package com.lanrator.webnovel.ui.activity;

import android.webkit.WebView;

import com.lanrator.webnovel.R;
import com.lanrator.webnovel.base.BaseActivity;

/**
 * Shows the page of extra "url" under a top bar titled by extra "title".
 */
public class WebViewActivity extends BaseActivity {

    {
        // No titleResId is set; the title comes from the title extra instead.
        hasTopBar = true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initViews() {
        titleView.setText(intent.getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(intent.getStringExtra("url"));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onResponse(String responseString) {
    }
}

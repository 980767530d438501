/*
 * Reads both extras once in onCreate and keeps the title bar's back button as the only way out.
 * The other title bar callbacks do nothing.
 */
package com.raltenia.ycimagehover;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.raltenia.ycimagehover.Utils.BaseActivity;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

/**
 * Shows the "title" extra in the title bar and loads the "url" extra.
 */
public class WebViewActivity extends BaseActivity implements TitleBarView.onItemClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        TitleBarView titleBar = findViewById(R.id.web_titlebar);
        titleBar.setTitle(getIntent().getStringExtra("title"));
        titleBar.setOnItemClickListener(this);
        WebView webView = findViewById(R.id.web_view);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onMenuClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }
}

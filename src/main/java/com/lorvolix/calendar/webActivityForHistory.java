/*
 * Shows the web page of a history entry. initData titles the screen with the titleName extra and
 * loads link_url into the same web layout webActivity uses, while the back view finishes the
 * activity.
 */
package com.lorvolix.calendar;

import android.webkit.WebView;
import android.widget.TextView;

import com.lorvolix.calendar.base.activity.BaseActivity;

/**
 * Opens the link of a history entry (link_url) under its titleName.
 */
public class webActivityForHistory extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_name)).setText(getIntent().getStringExtra("titleName"));
        WebView webView = findViewById(R.id.web_view);
        // The link is loaded exactly as given, with no asset prefix like the one webActivity adds,
        // so it must already be a complete URL.
        webView.loadUrl(getIntent().getStringExtra("link_url"));
    }
}

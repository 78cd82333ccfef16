/*
 * Shows a bundled HTML page picked by the titleName extra, which also becomes the screen title.
 * initView makes the back view finish the activity, and initData reads the extra, sets the title
 * and loads the chosen page from the app's assets.
 */
package com.lorvolix.calendar;

import android.webkit.WebView;
import android.widget.TextView;

import com.lorvolix.calendar.base.activity.BaseActivity;

/**
 * Shows the bundled page for its titleName extra: the privacy policy or the user agreement.
 */
public class webActivity extends BaseActivity {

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
        String titleName = getIntent().getStringExtra("titleName");
        ((TextView) findViewById(R.id.title_name)).setText(titleName);
        // Only the exact privacy-policy title selects privacy.html. Any other value, including a
        // missing extra, falls back to the user agreement page, and calling equals on the literal
        // means a null extra cannot throw.
        String page = "隐私政策".equals(titleName) ? "privacy.html" : "user_agreement.html";
        ((WebView) findViewById(R.id.web_view)).loadUrl("file:///android_asset/" + page);
    }
}

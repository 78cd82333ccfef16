package com.lorvolix.calendar;

import com.lorvolix.calendar.base.activity.BaseActivity;

/**
 * The screen of the Mine tab's comment row: its title and a way back.
 */
public class commentActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    public void initView() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public void initData() {
    }
}

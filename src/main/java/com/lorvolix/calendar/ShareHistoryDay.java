/*
 * Reads three intent extras: initData puts the date and description into text views and loads the
 * image URL with Glide, and the share button sends the same three values as one plain-text
 * message.
 */
package com.lorvolix.calendar;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorvolix.calendar.base.activity.BaseActivity;

/**
 * Shows a history entry (event_date, event_des, the image at event_url) and shares the three.
 */
public class ShareHistoryDay extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_history_day;
    }

    @Override
    public void initView() {
        findViewById(R.id.share_button).setOnClickListener(v -> share());
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.event_date)).setText(getIntent().getStringExtra("event_date"));
        ((TextView) findViewById(R.id.event_des)).setText(getIntent().getStringExtra("event_des"));
        // Glide fetches the URL in the background and fills the image view once it has loaded.
        Glide.with(this).load(getIntent().getStringExtra("event_url")).into((ImageView) findViewById(R.id.event_image));
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The three extras are joined with newlines; a missing extra appears as the text "null"
        // through string concatenation.
        send.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("event_date") + "\n"
                + getIntent().getStringExtra("event_des") + "\n" + getIntent().getStringExtra("event_url"));
        // The chooser lets the user pick which app receives the text.
        startActivity(Intent.createChooser(send, "分享"));
    }
}

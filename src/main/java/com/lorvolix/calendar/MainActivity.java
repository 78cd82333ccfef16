/*
 * Hosts the tab bar and pager, and builds a custom view for each tab from parallel icon and title
 * arrays. It registers on the EventBus in initData and unregisters in onDestroy. Both subscribers
 * answer a posted message by posting a NameHolder. On a first run the agreement dialog is shown,
 * and its text is then replaced with a span that has a clickable link.
 */
package com.lorvolix.calendar;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorvolix.calendar.base.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.calendar.MainAgreementCallback;
import app.calendar.MainPagerAdapter;
import app.calendar.MainTabSelectedListener;
import app.calendar.PrivacyClickableSpan;
import app.calendar.reminder.CalendarDbHelper;
import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.EventSavedMessage;
import app.calendar.reminder.NameHolder;
import app.calendar.reminder.StringHolder;

/**
 * The start: three tabs over a ViewPager. The agreement is shown until PRIVATE_PREFERENCE is true.
 */
public class MainActivity extends BaseActivity {

    /**
     * Indexed by tab position and read in parallel with the adapter's titles, so the tab count
     * must not exceed 3 or the loop below throws ArrayIndexOutOfBoundsException.
     */
    public int[] selectedIcons = {R.drawable.tab_calendar_selected, R.drawable.tab_days_selected, R.drawable.tab_mine_selected};
    public int[] unselectedIcons = {R.drawable.tab_calendar_unselected, R.drawable.tab_days_unselected, R.drawable.tab_mine_unselected};
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        MainPagerAdapter adapter = new MainPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated with a null root because the tab sets its own layout for the custom view.
            View tabView = LayoutInflater.from(this).inflate(R.layout.tab_item, null);
            // Tab 0 starts in the selected look (selected icon, red text), matching the pager's
            // first page.
            tabView.findViewById(R.id.img_tab).setBackgroundResource(i == 0 ? selectedIcons[i] : unselectedIcons[i]);
            TextView txtTab = tabView.findViewById(R.id.txt_tab);
            txtTab.setText(adapter.titles[i]);
            txtTab.setTextColor(i == 0 ? 0xFFCA0B16 : 0xFF000000);
            tabLayout.getTabAt(i).setCustomView(tabView);
        }
        tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));
    }

    @Override
    public void initData() {
        EventBus.getDefault().register(this);
        // The flag defaults to false, so the dialog appears until something stores true under
        // PRIVATE_PREFERENCE.
        if (!CalendarDbHelper.InstanceHolder.instance.getBoolean("PRIVATE_PREFERENCE", false)) {
            String text = "欢迎使用日历！请阅读《隐私政策》，同意后开始使用。";
            DialogHelper.showCustomDialog(this, "同意", "不同意", false, new MainAgreementCallback(this),
                    R.layout.dialog_custom, null, text);
            SpannableString spannable = new SpannableString(text);
            int start = text.indexOf("《隐私政策》");
            // 6 is the character length of "《隐私政策》", so the span covers exactly the bracketed
            // title.
            spannable.setSpan(new PrivacyClickableSpan(this), start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Reads the static dialog that showCustomDialog has just shown, so this lookup has to
            // come after that call.
            TextView content = DialogHelper.dialog.findViewById(R.id.content);
            content.setText(spannable);
            content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Posts a NameHolder, so the month list and the countdown list rebuild from the store.
     */
    public void refreshTab() {
        EventBus.getDefault().post(new NameHolder(""));
    }

    /**
     * MAIN thread mode delivers on the UI thread. Both subscribers do the same thing, whichever
     * message arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(StringHolder holder) {
        refreshTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EventSavedMessage message) {
        refreshTab();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in initData, so the bus holds no reference to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Checks that analytics records both a click event and a page start when the agreement and
 * PERMISSION_NEVER keys are stored before the first screen is built. It does this by reading the
 * call log kept on MobclickAgent.
 */
package app.calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.lorvolix.calendar.MainActivity;
import com.lorvolix.calendar.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.calendar.reminder.CalendarDbHelper;

/**
 * Analytics is fixed at its first use, once per JVM (surefire forks one per class). MineFragmentTest
 * covers the default: with PERMISSION_NEVER unset nothing is recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    @Test
    public void recordsPagesAndEventsWhenBothKeysWereSetBeforeFirstUse() {
        // The order matters: both puts come before buildActivity, so they are already in place
        // when analytics first decides whether to record.
        CalendarDbHelper.InstanceHolder.instance.put("PRIVATE_PREFERENCE", true);
        CalendarDbHelper.InstanceHolder.instance.put("PERMISSION_NEVER", true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Running the main looper's queued work lets the tabs and their click handlers finish
        // setting up before the taps below.
        shadowOf(Looper.getMainLooper()).idle();
        main.get().findViewById(R.id.new_day).performClick();
        ((ViewPager) main.get().findViewById(R.id.view_pager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The whole call list is the failure message, so a missing entry shows what was recorded
        // instead.
        assertTrue(MobclickAgent.calls.toString(), MobclickAgent.calls.contains("onEvent NEW_MATTER"));
        assertTrue(MobclickAgent.calls.toString(), MobclickAgent.calls.contains("onPageStart MINE_PAGE"));
        main.close();
    }
}

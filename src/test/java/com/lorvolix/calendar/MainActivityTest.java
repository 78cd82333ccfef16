/*
 * Robolectric tests of the privacy agreement shown when MainActivity starts with the
 * PRIVATE_PREFERENCE value unset or false. Accepting stores the preference, keeps the activity
 * running and leaves one 国庆日 event dated October 1 of the current year; declining finishes the
 * activity. Both tests reach the dialog through the static DialogHelper.dialog.
 */
package com.lorvolix.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.calendar.reminder.CalendarDbHelper;
import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.EventStore;
import app.sticky.EventAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts with the agreement showing: the preference is never set in a fresh store. */
    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void agreeingStoresItAndAddsNationalDay() {
        MainActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Each tab uses a custom view whose txt_tab holds its title, in the order listed.
        assertEquals(3, tabs.getTabCount());
        String[] titles = {"月视图", "倒数日", "我的"};
        for (int i = 0; i < 3; i++) {
            TextView title = tabs.getTabAt(i).getCustomView().findViewById(R.id.txt_tab);
            assertEquals(titles[i], title.getText().toString());
        }
        assertTrue(DialogHelper.dialog.isShowing());
        TextView content = DialogHelper.dialog.findViewById(R.id.content);
        // The agreement text must name the privacy policy.
        assertTrue(content.getText().toString().contains("《隐私政策》"));

        DialogHelper.dialog.findViewById(R.id.reminder_posbtn).performClick();
        // Runs the work posted by the click before the store and the list are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(CalendarDbHelper.InstanceHolder.instance.getBoolean("PRIVATE_PREFERENCE", false));
        // Accepting leaves exactly one event record, matching the single item the list shows.
        assertEquals(1, EventStore.InstanceHolder.instance.daoSession.eventInfoDao.queryBuilder().list().size());
        RecyclerView days = activity.findViewById(R.id.days_item_view);
        EventAdapter adapter = (EventAdapter) days.getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("国庆日", adapter.getData().get(0).title);
        // The expected date is built from the current year, so the test passes in any year.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) + "-10-01", adapter.getData().get(0).date);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void decliningFinishes() {
        // A stored false is treated like the unset case, so the agreement is shown on start.
        CalendarDbHelper.InstanceHolder.instance.put("PRIVATE_PREFERENCE", false);
        MainActivity activity = start();
        DialogHelper.dialog.findViewById(R.id.reminder_negbtn).performClick();
        // Declining finishes the activity at once, without the looper being drained.
        assertTrue(activity.isFinishing());
    }
}

/*
 * Robolectric tests that drive the add-event flow of MainActivity, both through the dialog held in
 * DialogHelper.dialog and through CalendarSync's static fields and saveEvent. They then check the
 * local DAO tables and the rows written to the CalendarProviderStub registered for the
 * com.android.calendar authority. Before each test, setUp resets the shared state: it clears both
 * tables and CalendarSync, grants both calendar permissions and starts the activity. The click and
 * text helpers act on whatever dialog DialogHelper.dialog holds at the moment of the call, and
 * click and pick drain the main looper so that posted work has run before the next assertion. The
 * save helper skips the UI and sets CalendarSync's fields directly, so those tests depend only on
 * what saveEvent does with the fields.
 */
package app.calendar.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalteza.greendaodemo.db.RemindInfoDao;
import com.lorvolix.calendar.MainActivity;
import com.lorvolix.calendar.R;

import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.db.DaoSession;
import app.sticky.EventAdapter;
import host.CalendarProviderStub;

@RunWith(RobolectricTestRunner.class)
public class NewMatterTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private DaoSession session;

    @Before
    public void setUp() {
        // The provider is registered before the activity starts, so any calendar query the
        // activity makes at startup already reaches it.
        Robolectric.setupContentProvider(CalendarProviderStub.class, "com.android.calendar");
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // Stores the value that agreeing to the privacy dialog stores in MainActivityTest, so the
        // activity starts as it would after that agreement.
        CalendarDbHelper.InstanceHolder.instance.put("PRIVATE_PREFERENCE", true);
        // The store is reached through a static holder, so rows saved by an earlier test would
        // otherwise still be counted; both records and reminders are emptied.
        session = EventStore.InstanceHolder.instance.daoSession;
        session.eventInfoDao.deleteAll();
        session.remindInfoDao.deleteAll();
        // The tests here assign CalendarSync's static fields, so those fields are reset before
        // each activity start.
        CalendarSync.reset();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work the activity posted during setup before any test looks at views or tables.
        idle();
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    /**
     * Robolectric's paused main looper runs posted tasks only when asked, so each UI step is
     * followed by this call.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(int id) {
        DialogHelper.dialog.findViewById(id).performClick();
        idle();
    }

    /**
     * Does not idle, so it reads the dialog's state as the last click left it.
     */
    private static String text(int id) {
        return ((TextView) DialogHelper.dialog.findViewById(id)).getText().toString();
    }

    /** From the 倒数日 tab, new_day asks for the permissions and opens the event dialog. */
    private void openEventDialog() {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        activity.findViewById(R.id.new_day).performClick();
        idle();
    }

    /** Opens the picker from the event dialog, turns its wheels to y-m-d h:00 and presses button. */
    private void pick(int y, int m, int d, int h, String button) {
        // The picker appears as the last child of the activity's content frame, and the walk below
        // starts from that child only.
        click(R.id.reminder_date_new);
        ViewGroup content = activity.findViewById(android.R.id.content);
        int[] values = {y, m, d, h, 0};
        int[] next = {0};
        View[] pressed = {null};
        // Wheels get their values in the order walk meets them, which is depth first with each
        // parent before its children, so the layout's order must be year, month, day, hour,
        // minute. The button is found by its visible text.
        walk(content.getChildAt(content.getChildCount() - 1), v -> {
            if (v instanceof NumberPicker) {
                ((NumberPicker) v).setValue(values[next[0]++]);
            } else if (v instanceof Button && button.equals(((Button) v).getText().toString())) {
                pressed[0] = v;
            }
        });
        // Exactly five wheels must have been met; otherwise the indexes into values no longer
        // match the layout.
        assertEquals(5, next[0]);
        pressed[0].performClick();
        idle();
        // After either button the picker view is gone, leaving only the activity's original child.
        assertEquals(1, content.getChildCount());
    }

    private static void walk(View v, java.util.function.Consumer<View> visit) {
        visit.accept(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                walk(((ViewGroup) v).getChildAt(i), visit);
            }
        }
    }

    /**
     * Each selection has one ? and its argument goes through String.valueOf, so both a long id and
     * a text title can be passed; the caller closes the cursor.
     */
    private static Cursor query(Uri uri, String selection, Object arg) {
        return RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, null, selection, new String[]{String.valueOf(arg)}, null);
    }

    private static int count(Uri uri, String selection, Object arg) {
        // try-with-resources closes the cursor once the count has been read.
        try (Cursor cursor = query(uri, selection, arg)) {
            return cursor.getCount();
        }
    }

    /** Saves title starting on 2030-06-15 at hour, with the 当天上午9点 reminder. */
    private static void save(String title, int hour) {
        Calendar start = Calendar.getInstance();
        start.clear();
        // Calendar months start at 0, so 5 is June. clear() first zeroes the seconds and
        // milliseconds, so two saves at the same hour give the same start to the millisecond.
        start.set(2030, 5, 15, hour, 0);
        CalendarSync.title = title;
        CalendarSync.startTime = start.getTime();
        // Cleared first, so each save carries only the one reminder entry.
        CalendarSync.reminderTimes.clear();
        CalendarSync.reminderTimes.put("当天上午9点", DialogHelper.reminderTime(0));
        CalendarSync.saveEvent();
    }

    @Test
    public void newMatterSavesRecordRemindersAndCalendarEvent() {
        openEventDialog();
        ((EditText) DialogHelper.dialog.findViewById(R.id.et_name)).setText("考试");
        // The wheel month counts from 1: 6 is June, and the date later reads 2030-06-15.
        pick(2030, 6, 15, 15, "确定");
        click(R.id.reminder_repeat);
        // Both reminder choices are picked, which matches the two reminder rows checked below in
        // the DAO and in the provider.
        click(R.id.reminder_today);
        click(R.id.reminder_one);
        // This first positive press must leave the dialog showing the name and the picked date;
        // the second press below saves.
        click(R.id.reminder_posbtn);
        assertEquals("考试", text(R.id.et_name));
        assertEquals("2030-06-15", text(R.id.reminder_repeat_time));
        click(R.id.reminder_posbtn);

        List<EventRecord> records = session.eventInfoDao.queryBuilder().list();
        assertEquals(1, records.size());
        EventRecord record = records.get(0);
        assertEquals("考试", record.title);
        assertEquals(2, record.eventType);
        // The end time is the start plus 3600000 ms, which is one hour.
        assertEquals(record.startTime + 3600000, record.endTime);
        List<ReminderRecord> reminders = session.remindInfoDao.queryBuilder()
                .where(RemindInfoDao.Properties.ParentId.eq(record.id)).list();
        assertEquals(2, reminders.size());

        long eventId;
        try (Cursor events = query(CalendarContract.Events.CONTENT_URI, "title = ?", "考试")) {
            assertEquals(1, events.getCount());
            events.moveToFirst();
            eventId = events.getLong(events.getColumnIndexOrThrow("_id"));
            // The provider event starts at the same millisecond as the DAO record.
            assertEquals(record.startTime, events.getLong(events.getColumnIndexOrThrow("dtstart")));
        }
        try (Cursor rows = query(CalendarContract.Reminders.CONTENT_URI, "event_id = ?", eventId)) {
            int minutes = 0;
            while (rows.moveToNext()) {
                minutes += rows.getInt(rows.getColumnIndexOrThrow("minutes"));
            }
            // 15:00 back to 09:00 the same day (360) and the day before (1800)
            assertEquals(2, rows.getCount());
            assertEquals(2160, minutes);
        }

        RecyclerView days = activity.findViewById(R.id.days_item_view);
        // The new event shows up in the 倒数日 tab's list without the activity being restarted.
        assertTrue(((EventAdapter) days.getAdapter()).getData().stream().anyMatch(item -> "考试".equals(item.title)));
    }

    @Test
    public void pickerConfirmSetsDateCancelKeepsItAndEmptyNameSavesNothing() {
        openEventDialog();
        pick(2031, 3, 9, 10, "确定");
        // Confirm writes the picked date into reminder_value_time.
        assertEquals("2031-03-09", text(R.id.reminder_value_time));
        // Cancel, pressed after other values were set, leaves the dialog open and the earlier date
        // unchanged.
        pick(2032, 4, 1, 10, "取消");
        assertTrue(DialogHelper.dialog.isShowing());
        assertEquals("2031-03-09", text(R.id.reminder_value_time));

        // The name field was never filled, so saving shows the toast and writes neither a record
        // nor a provider event.
        click(R.id.reminder_posbtn);
        assertEquals("请输入事件名称", ShadowToast.getTextOfLatestToast());
        assertTrue(DialogHelper.dialog.isShowing());
        assertEquals(0, session.eventInfoDao.count());
        // Counts provider rows whose title differs from the empty string, so zero means no titled
        // event reached the provider.
        assertEquals(0, count(CalendarContract.Events.CONTENT_URI, "title != ?", ""));
    }

    @Test
    public void withoutReadCalendarSameTitleMakesSecondEvent() {
        // setUp granted READ_CALENDAR. With it denied here, two identical saves give two provider
        // events.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_CALENDAR);
        save("复习", 15);
        save("复习", 15);
        assertEquals(2, count(CalendarContract.Events.CONTENT_URI, "title = ?", "复习"));
    }

    @Test
    public void sameTitleAtNewStartGetsOwnEventAndLateReminderAddsNothing() {
        save("体检", 15);
        // A second start with the same title adds an event. Repeating that exact save does not, so
        // the count stays at 2.
        save("体检", 8);
        save("体检", 8);
        assertEquals(2, count(CalendarContract.Events.CONTENT_URI, "title = ?", "体检"));
        // CalendarSync.startTime still holds the 8:00 start of the last save, which selects that
        // one event; after two saves it has a single reminder row.
        try (Cursor events = query(CalendarContract.Events.CONTENT_URI, "dtstart = ?", CalendarSync.startTime.getTime())) {
            assertEquals(1, events.getCount());
            events.moveToFirst();
            assertEquals(1, count(CalendarContract.Reminders.CONTENT_URI, "event_id = ?",
                    events.getLong(events.getColumnIndexOrThrow("_id"))));
        }
    }

    @Test
    public void replacingDropsOldReminderRowsAndCalendarEvent() {
        save("复诊", 15);
        // With lookupTitle set, the next save replaces the 15:00 entry, leaving one record, one
        // reminder and one provider event at the new start.
        CalendarSync.lookupTitle = "复诊";
        save("复诊", 10);
        assertEquals(1, session.eventInfoDao.count());
        assertEquals(1, session.remindInfoDao.count());
        try (Cursor events = query(CalendarContract.Events.CONTENT_URI, "title = ?", "复诊")) {
            assertEquals(1, events.getCount());
            events.moveToFirst();
            assertEquals(CalendarSync.startTime.getTime(), events.getLong(events.getColumnIndexOrThrow("dtstart")));
        }
        // With -1 as the excluded id, this counts the reminder rows of every saved event; a count
        // of 1 means the old event's rows were removed along with it.
        assertEquals(1, count(CalendarContract.Reminders.CONTENT_URI, "event_id != ?", -1));
    }
}

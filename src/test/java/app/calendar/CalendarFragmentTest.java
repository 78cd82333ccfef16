/*
 * Drives the calendar tab of MainActivity under Robolectric by selecting dates, sending synthetic
 * touches to the calendar layout and checking the header labels, the selected CalendarDate and the
 * rows the adapter builds for that day. setUp marks the agreement as given, starts the activity
 * and picks the CalendarFragment out of its fragments. Each step then relies on idle() to finish
 * posted layout and scroll work before asserting. Row type 1 carries the lunar text and row type 4
 * the TodayInHistory entry.
 */
package app.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.haibin.calendarview.MonthView;
import com.lorvolix.calendar.MainActivity;
import com.lorvolix.calendar.R;
import com.lorvolix.calendar.ShareHistoryDay;
import com.lorvolix.calendar.webActivityForHistory;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.calendar.reminder.CalendarDbHelper;
import app.calendar.reminder.TodayInHistory;
import app.date.CalendarDate;
import app.sticky.CalendarItem;
import d.e.a.b_2;

@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    private ActivityController<MainActivity> controller;
    private CalendarFragment fragment;

    @Before
    public void setUp() {
        // The agreement is stored before the activity starts; with it false, MainActivity opens
        // the agreement dialog instead, as MineFragmentTest checks.
        CalendarDbHelper.InstanceHolder.instance.put("PRIVATE_PREFERENCE", true);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) fragment = (CalendarFragment) f;
        }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        // idleFor advances the clock by 100 ms rather than just draining the queue, so runnables
        // posted with a delay by scrolling or paging also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** A touch on the calendar layout from (x1, y1) to (x2, y2); a tap when they are equal. */
    private void touch(float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // Only DOWN and UP are sent, with no MOVE between them, and the UP is stamped 50 ms after
        // the shared down time t.
        fragment.mCalendarLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        fragment.mCalendarLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x2, y2, 0));
        idle();
    }

    private MonthView monthView() {
        // Reaches the month grid as the second child of the calendar view's first child, so this
        // follows the view tree the library builds.
        return (MonthView) ((ViewGroup) fragment.calendarView.getChildAt(0)).getChildAt(1);
    }

    private void select(int year, int month, int day) {
        CalendarDate date = new CalendarDate();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        fragment.calendarView.select(date, true);
        idle();
    }

    private CalendarItem row(int type) {
        for (CalendarItem item : fragment.adapter.getData()) {
            if (item.type == type) return item;
        }
        // Returns the first row of the requested type and fails the test when the day's list has
        // none.
        throw new AssertionError("no row of type " + type);
    }

    /** The history row shows the TodayInHistory entry of that month and day, whatever the year. */
    private int assertHistory(String monthDay) {
        // TodayInHistory stores its dates under the year 2021, so the entry is found through that
        // year and the row is expected to show the entry's own year from years[i]. For example,
        // selecting 2019-02-12 still finds the entry stored as 2021年02月12日.
        int i = Arrays.asList(TodayInHistory.dates).indexOf("2021年" + monthDay);
        CalendarItem history = row(4);
        assertEquals(TodayInHistory.years[i] + "年" + monthDay, history.date);
        assertEquals(TodayInHistory.imageUrls[i], history.imageUrl);
        assertEquals(TodayInHistory.events[i], history.title);
        assertEquals(TodayInHistory.eventLinks[i], history.linkUrl);
        return i;
    }

    @Test
    public void yearViewTapThenDayTapRebuildTheList() {
        select(2021, 7, 20);
        fragment.mTextYear.performClick();
        idle();
        assertEquals(View.GONE, fragment.mTextYear.getVisibility());
        assertEquals("2021", fragment.mTextMonthDay.getText().toString());

        // February: the middle column of the first row of months
        View yearView = fragment.calendarView.getChildAt(1);
        // Tapping a month in the year view returns to the month view on the first day of that
        // month, which is why the selected date becomes 20210201.
        touch(yearView.getWidth() / 2f, yearView.getTop() + 10, yearView.getWidth() / 2f, yearView.getTop() + 10);
        assertEquals(View.VISIBLE, fragment.mTextYear.getVisibility());
        assertEquals("2月", fragment.mTextMonthDay.getText().toString());
        assertEquals("2021", fragment.mTextYear.getText().toString());
        assertEquals("20210201", fragment.mCalendarDate.toString());

        MonthView month = monthView();
        int index = 0;
        while (!month.o.get(index).t() || month.o.get(index).e() != 12) index++;
        // The cell centre comes from its index: column index % 7 times month.q plus half of q, and
        // row index / 7 times month.p plus half of p, offset by the grid's top. For example, index
        // 10 is column 3 of row 1.
        float x = index % 7 * month.q + month.q / 2f, y = month.getTop() + index / 7 * month.p + month.p / 2f;
        touch(x, y, x, y);
        assertEquals("20210212", fragment.mCalendarDate.toString());
        // The lunar row joins the lunar date and any festival with " | "; 2021-02-12 is the first
        // day of the first lunar month.
        assertEquals("农历 正月初一 | 春节", row(1).title);
        assertHistory("02月12日");
    }

    @Test
    public void lunarRowsOfSolarTermAndLeapMonthAndHistoryOfOtherYears() {
        select(2021, 4, 4);
        // A solar term is appended after the separator in the same way a festival is.
        assertEquals("农历 二月廿三 | 清明", row(1).title);
        select(2020, 5, 22);
        // In 2020, 05-22 is the last day of the ordinary fourth month and 05-23 opens the leap
        // fourth month, whose name carries the 闰 prefix.
        assertEquals("农历 四月三十", row(1).title);
        select(2020, 5, 23);
        assertEquals("农历 闰四月初一", row(1).title);
        assertHistory("05月23日");
    }

    @Test
    public void octoberHolidaySchemesReachTheGrid() {
        // The October 2021 schemes are loaded under their yyyyMM key before a day in that month is
        // selected, so the grid shows them once the month is drawn.
        fragment.loadSchemes("202110");
        select(2021, 10, 20);
        int marked = 0;
        for (b_2 day : monthView().o) {
            // Only cells with t() true and e() between 1 and 7 may carry the 假 text and the red
            // colour. Every other cell must carry no text, and exactly seven cells must be marked.
            boolean holiday = day.t() && day.e() <= 7;
            assertEquals(day.toString(), holiday ? "假" : null, day.i());
            if (holiday) {
                assertEquals(0xFFCA0B16, day.j());
                marked++;
            }
        }
        assertEquals(7, marked);
    }

    @Test
    public void historyTapsOpenTheirScreensWithTheDay() {
        select(2019, 2, 12);
        // a swipe up shrinks the calendar to the week so the list has room; the month label expands it again
        touch(100, 200, 100, 20);
        assertFalse(fragment.mCalendarLayout.isExpand());
        int i = assertHistory("02月12日");
        // Adapter positions count the header views, so the history row's data index is shifted by
        // the header count before its view holder is looked up.
        int position = fragment.adapter.getData().indexOf(row(4)) + fragment.adapter.getHeaderLayoutCount();
        View item = fragment.mRecyclerView.findViewHolderForAdapterPosition(position).itemView;

        // The image opens the web screen with the entry's link, description, image and
        // year-qualified date. The share button below sends the same fields, without the link, to
        // ShareHistoryDay.
        item.findViewById(R.id.image).performClick();
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(webActivityForHistory.class.getName(), web.getComponent().getClassName());
        assertEquals(TodayInHistory.eventLinks[i], web.getStringExtra("link_url"));
        assertEquals(TodayInHistory.events[i], web.getStringExtra("event_des"));
        assertEquals(TodayInHistory.imageUrls[i], web.getStringExtra("event_url"));
        assertEquals(TodayInHistory.years[i] + "年02月12日", web.getStringExtra("event_date"));

        item.findViewById(R.id.share).performClick();
        Intent share = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ShareHistoryDay.class.getName(), share.getComponent().getClassName());
        assertEquals(TodayInHistory.events[i], share.getStringExtra("event_des"));
        assertEquals(TodayInHistory.imageUrls[i], share.getStringExtra("event_url"));
        assertEquals(TodayInHistory.years[i] + "年02月12日", share.getStringExtra("event_date"));

        fragment.mTextMonthDay.performClick();
        assertTrue(fragment.mCalendarLayout.isExpand());
        assertEquals(View.VISIBLE, fragment.mTextYear.getVisibility());
    }

    @Test
    public void swipeToNextMonthAndBackButtonsSetTheLabels() {
        select(2021, 12, 15);
        // A leftward swipe on a December day pages to the next month, which selects 1 January of
        // the following year.
        touch(300, 100, 20, 100);
        assertEquals("20220101", fragment.mCalendarDate.toString());
        assertEquals("1月", fragment.mTextMonthDay.getText().toString());
        assertEquals("2022", fragment.mTextYear.getText().toString());

        fragment.mTextYear.performClick();
        // Opening the year view and then tapping the selected-day label must bring back the month
        // view with the year shown and the same month label.
        fragment.mTextSelecteDay.performClick();
        assertEquals(View.VISIBLE, fragment.mTextYear.getVisibility());
        assertEquals("1月", fragment.mTextMonthDay.getText().toString());

        // The current-day button jumps to today, so the expected values are read from the clock at
        // run time.
        fragment.mTextCurrentDay.performClick();
        idle();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.MONTH) + 1 + "月", fragment.mTextMonthDay.getText().toString());
        assertEquals(now.get(Calendar.DAY_OF_MONTH), fragment.mCalendarDate.getDay());
    }
}

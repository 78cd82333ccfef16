/*
 * Handles a click by closing the calendar's year view and then scrolling the calendar to the
 * current date, both through the fragment's public calendarView field.
 */
package app.calendar;

import android.view.View;

/**
 * Goes back to today's month with today selected.
 */
public class TodayClickListener implements View.OnClickListener {
    public CalendarFragment fragment;

    public TodayClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.calendarView.closeYearSelectLayout();
        fragment.calendarView.scrollToCurrent();
    }
}

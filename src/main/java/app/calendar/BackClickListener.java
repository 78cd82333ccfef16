package app.calendar;

import android.view.View;

/**
 * Closes the year view back to the selected day's month and restores the month and year labels.
 */
public class BackClickListener implements View.OnClickListener {
    public CalendarFragment fragment;

    public BackClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.calendarView.closeYearSelectLayout();
        fragment.mTextYear.setVisibility(View.VISIBLE);
        fragment.mTextMonthDay.setText(fragment.mCalendarDate.getMonth() + "月");
        fragment.mTextYear.setText(String.valueOf(fragment.mCalendarDate.getYear()));
    }
}

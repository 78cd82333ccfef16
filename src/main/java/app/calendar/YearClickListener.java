package app.calendar;

import android.view.View;

/**
 * Opens the year view for the fragment's year, hides the year label and shows the year in the month
 * label.
 */
public class YearClickListener implements View.OnClickListener {
    public CalendarFragment fragment;

    public YearClickListener(CalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.calendarView.showYearSelectLayout(fragment.mYear);
        fragment.mTextYear.setVisibility(View.GONE);
        fragment.mTextMonthDay.setText(String.valueOf(fragment.mYear));
    }
}

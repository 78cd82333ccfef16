package app.calendar;

import android.view.View;

/**
 * Expands the calendar when it is shrunk to a week; otherwise opens the year view as the year label
 * does.
 */
public class MonthClickListener extends YearClickListener {

    public MonthClickListener(CalendarFragment fragment) {
        super(fragment);
    }

    @Override
    public void onClick(View v) {
        if (!fragment.mCalendarLayout.isExpand()) {
            fragment.mCalendarLayout.expand();
            return;
        }
        super.onClick(v);
    }
}

package app.calendar.reminder;

import android.view.View;

/**
 * Closes the current shared dialog and empties every stored reminder time in
 * CalendarSync.reminderTimes.
 */
public final class ClearEventsListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        DialogHelper.dialog.dismiss();
        CalendarSync.reminderTimes.clear();
    }
}

/*
 * Each time the checkbox changes, stores its state under "HISTORY_NOTIFY". MineFragment reads this
 * key, defaulting to true, to set the initial state.
 */
package app.calendar;

import android.widget.CompoundButton;

import app.calendar.reminder.CalendarDbHelper;

public class HistoryNotifySwitchListener implements CompoundButton.OnCheckedChangeListener {

    public HistoryNotifySwitchListener(MineFragment mineFragment) {
        // nothing
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CalendarDbHelper.InstanceHolder.instance.put("HISTORY_NOTIFY", isChecked);
    }
}

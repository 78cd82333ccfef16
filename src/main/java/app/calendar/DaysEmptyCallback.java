/*
 * A dialog callback for DaysMatterFragment that ignores both confirm and cancel and keeps no
 * reference.
 */
package app.calendar;

import app.calendar.reminder.DialogHelper;

public class DaysEmptyCallback implements DialogHelper.ActionCallback {

    public DaysEmptyCallback(DaysMatterFragment fragment) {
    }

    @Override
    public void onConfirm() {
        // nothing
    }

    @Override
    public void onCancel() {
        // nothing
    }
}

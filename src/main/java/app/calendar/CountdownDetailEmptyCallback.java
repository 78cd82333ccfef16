/*
 * A dialog callback that does nothing on either confirm or cancel and does not keep the activity
 * it is given.
 */
package app.calendar;

import com.lorvolix.calendar.CountdowndetailActivity;

import app.calendar.reminder.DialogHelper;

public class CountdownDetailEmptyCallback implements DialogHelper.ActionCallback {

    public CountdownDetailEmptyCallback(CountdowndetailActivity activity) {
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

/*
 * A dialog callback for the tip detail screen that ignores both confirm and cancel and keeps no
 * reference.
 */
package app.calendar;

import com.lorvolix.calendar.TipdetailActivity;

import app.calendar.reminder.DialogHelper;

public class TipDetailEmptyCallback implements DialogHelper.ActionCallback {

    public TipDetailEmptyCallback(TipdetailActivity activity) {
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

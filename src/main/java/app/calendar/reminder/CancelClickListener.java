/*
 * Runs the callback's cancel hook, then dismisses whatever dialog DialogHelper.dialog currently
 * holds, so the callback must be non-null.
 */
package app.calendar.reminder;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final DialogHelper.ActionCallback callback;

    public CancelClickListener(DialogHelper.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onCancel();
        DialogHelper.dialog.dismiss();
    }
}

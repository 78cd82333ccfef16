package app.calendar.reminder;

import android.view.View;

/**
 * Runs the callback's confirm hook, then dismisses whatever dialog DialogHelper.dialog currently
 * holds, so the callback must be non-null.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final DialogHelper.ActionCallback callback;

    public ConfirmClickListener(DialogHelper.ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.onConfirm();
        DialogHelper.dialog.dismiss();
    }
}

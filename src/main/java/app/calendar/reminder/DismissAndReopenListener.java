/*
 * Optionally runs the callback's confirm hook, closes the current shared dialog, and rebuilds the
 * event dialog with the title settings DialogHelper stored last. The reminder dialog's confirm
 * button uses it with a null callback.
 */
package app.calendar.reminder;

import android.app.Activity;
import android.view.View;

public final class DismissAndReopenListener implements View.OnClickListener {
    public final DialogHelper.ActionCallback callback;
    public final Activity activity;

    public DismissAndReopenListener(DialogHelper.ActionCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (callback != null) {
            callback.onConfirm();
        }

        DialogHelper.dialog.dismiss();
        DialogHelper.showEventDialog(activity, true, null, DialogHelper.titleVisible, DialogHelper.dialogTitle);
    }
}

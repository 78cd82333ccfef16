/*
 * On click, rebuilds the event dialog from the title settings stored in DialogHelper. The held
 * context must be an Activity because it is cast to one.
 */
package app.calendar.reminder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class ReopenDialogListener implements View.OnClickListener {
    public final Context context;

    public ReopenDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showEventDialog((Activity) context, true, null, DialogHelper.titleVisible, DialogHelper.dialogTitle);
    }
}

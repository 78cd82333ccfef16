package app.calendar.reminder;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Date;

/**
 * Holds the Activity given to the time picker options. It is fixed at construction.
 */
public final class ContextHolder implements d.b.a.c.b_2 {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    /**
     * The picked date becomes the event's start, and the event dialog reopens with the stored
     * title settings.
     */
    @Override
    public void a(Date date, View v) {
        CalendarSync.startTime = date;
        DialogHelper.showEventDialog((Activity) context, true, null, DialogHelper.titleVisible, DialogHelper.dialogTitle);
    }
}

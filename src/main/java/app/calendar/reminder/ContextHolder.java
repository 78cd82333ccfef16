package app.calendar.reminder;

import android.content.Context;

/**
 * Holds the Activity given to the time picker options. It is fixed at construction.
 */
public final class ContextHolder implements d.b.a.c.b_2 {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}

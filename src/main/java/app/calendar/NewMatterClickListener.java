/*
 * On a click, records the NEW_MATTER event and builds a d.g.a.f_2 from the fragment's context. It
 * calls b twice on it and hands c a callback. When that callback's a runs, it prepares
 * CalendarSync and opens the event dialog with a DaysEmptyCallback.
 */
package app.calendar;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.calendar.reminder.CalendarSync;
import app.calendar.reminder.DialogHelper;

public class NewMatterClickListener implements View.OnClickListener {

    public final DaysMatterFragment fragment;

    public NewMatterClickListener(DaysMatterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Analytics.InstanceHolder.INSTANCE.recordEvent(fragment.getContext(), "NEW_MATTER");

        Context context = fragment.getContext();
        d.g.a.f_2 permissionRequest = new d.g.a.f_2(context);
        permissionRequest.b(d.g.a.d_2.a.b);
        permissionRequest.b(d.g.a.d_2.a.a);
        permissionRequest.c(new d.g.a.c_2() {
            @Override
            public void a(List<String> permissions, boolean all) {
                // reset() runs first so that the eventType value of 2 set next is not cleared
                // by it.
                CalendarSync.reset();
                CalendarSync.eventType = 2;
                DialogHelper.showEventDialog(fragment.getActivity(), true, new DaysEmptyCallback(fragment), false, null);
            }
        });
    }
}

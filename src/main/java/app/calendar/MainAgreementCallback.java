/*
 * Handles the agreement dialog. Confirming stores PRIVATE_PREFERENCE as true, saves one type-2
 * event dated 1 October through CalendarSync's static fields, and posts a StringHolder. Cancelling
 * finishes MainActivity.
 */
package app.calendar;

import com.lorvolix.calendar.MainActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.Calendar;

import app.calendar.reminder.CalendarDbHelper;
import app.calendar.reminder.CalendarSync;
import app.calendar.reminder.DialogHelper;
import app.calendar.reminder.StringHolder;

public class MainAgreementCallback implements DialogHelper.ActionCallback {
    public final MainActivity activity;

    public MainAgreementCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        CalendarDbHelper.InstanceHolder.instance.put("PRIVATE_PREFERENCE", true);
        CalendarSync.title = "国庆日";
        CalendarSync.lookupTitle = "";
        CalendarSync.eventType = 2;
        Calendar cal = Calendar.getInstance();
        // Only the month and day are changed, so the current year and time of day from getInstance
        // are kept.
        cal.set(Calendar.MONTH, Calendar.OCTOBER);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        CalendarSync.startTime = cal.getTime();
        // saveEvent takes no arguments, so the static fields above must all be set before this
        // call.
        CalendarSync.saveEvent();
        CalendarSync.reset();
        EventBus.getDefault().post(new StringHolder(""));
    }

    @Override
    public void onCancel() {
        // Declining the agreement closes the main activity.
        activity.finish();
    }
}

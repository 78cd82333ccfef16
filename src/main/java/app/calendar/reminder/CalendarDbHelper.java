package app.calendar.reminder;

import android.content.Context;

import com.lorvolix.calendar.calendarApplication;

/**
 * Preference store of the calendar module.
 */
public class CalendarDbHelper extends f.a.a.a {

    public CalendarDbHelper(Context context) {
        super(context, "myCalendarModule", 1);
    }

    public void saveBoolean(String key,boolean value)
    {
        // Writes only when canWrite() returns true. Otherwise the value is dropped without a log entry.
        if(canWrite())
        {
            f.a.a.b.f_2.a("put '" + key + "=" + value + "' into " + this);
            write(key, value);
        }
    }

    /**
     * instance is built on first access to InstanceHolder, and class initialization makes that
     * happen once. appContext must be set by then.
     */
    public static class InstanceHolder{
        public static final CalendarDbHelper instance=new CalendarDbHelper(calendarApplication.appContext);
    }
}

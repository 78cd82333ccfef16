/*
 * Finds or creates a calendar for inserting events. It first queries the calendar provider's
 * Calendars table, and only when that returns no row does it insert a local calendar and return
 * the new row's id.
 */
package app.calendarprovider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

public class CalendarProviderUtil {

    public static final String ACCOUNT_NAME = "calendar";

    /**
     * The id of the phone's first calendar. When there is none, a local calendar is created and
     * its id returned; -1 when that fails.
     */
    public static long getCalendarId(Context context) {
        // try-with-resources closes the cursor even when the early return below is taken. No
        // selection or sort order is given, so the id is whichever row the provider returns first,
        // from any account.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // The resolver's query can return null, which is treated the same as an empty result.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "日历");
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // The provider accepts inserts into Calendars only from a sync adapter, so the URI has to
        // carry CALLER_IS_SYNCADAPTER together with the same account name and type as the values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, values);
        // A null result from insert means no row was created.
        return created == null ? -1 : ContentUris.parseId(created);
    }
}

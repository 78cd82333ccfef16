/*
 * Saves one reminder entry from static fields to two places: a local greenDAO database, as one
 * event row plus one reminder row per date, and the device calendar through CalendarContract. It
 * then posts an EventSavedMessage on the default EventBus. Callers fill title, startTime,
 * eventType, reminderTimes and optionally lookupTitle, call saveEvent, then call reset to clear
 * them for the next entry. All state is static, so every caller shares one pending entry. Calendar
 * reads and writes are skipped when the matching calendar permission is not granted, while the
 * database writes still happen.
 */
package app.calendar.reminder;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.jalteza.greendaodemo.db.RemindInfoDao;
import com.lorvolix.calendar.calendarApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.QueryBuilder;

import app.calendarprovider.CalendarEvent;
import app.calendarprovider.CalendarProviderUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class CalendarSync {
    /**
     * When non-empty, the stored event with this message is deleted, with its reminder rows and
     * its calendar event, before the new one is inserted, so saveEvent acts as a replace.
     */
    public static String lookupTitle;
    /**
     * Stored as the record's title and used as the calendar event's title and description; later
     * saves find this record by it through lookupTitle.
     */
    public static String title = "";

    /**
     * Its millisecond value becomes dtstart, and the event ends one hour later. Defaults to the
     * moment the class loads, and reset sets it to the current time.
     */
    public static Date startTime = new Date();
    /**
     * Reminder instants keyed by label; saveEvent uses only the values, each giving one reminder
     * row and one calendar reminder. HashMap order is unspecified, so which date creates the
     * calendar event is not fixed.
     */
    public static HashMap<String, Date> reminderTimes = new HashMap<>();
    /**
     * The stored record's type: 0 a note, 2 a countdown.
     */
    public static int eventType = 0;

    /**
     * Stores the pending entry, optionally replacing an earlier one, and mirrors it and its
     * reminders into the device calendar. With an empty reminderTimes only the database row is
     * written and the message is posted; no calendar event is created.
     */
    public static void saveEvent() {
        EventRecord event = new EventRecord();
        event.title = title;
        event.eventType = eventType;
        event.startTime = startTime.getTime();
        // End is start plus 1000 * 60 * 60 = 3,600,000 ms, one hour; the int product fits without
        // overflow before it is widened to long.
        event.endTime = startTime.getTime() + 1000 * 60 * 60;

        long existEventId = 0;
        long existStartTime = 0;
        if (!TextUtils.isEmpty(lookupTitle)) {
            // Find the stored event whose message matches the title being replaced
            existEventId = -1;
            // Loads every stored event and scans them in memory; the first record with an equal
            // title wins, and with no match existEventId stays -1 so nothing is deleted.
            List<EventRecord> eventRecordList = EventStore.InstanceHolder.instance.daoSession.eventInfoDao.queryBuilder().list();
            Log.i("Constraints", "queryAllEventInfoData: list::" + eventRecordList);
            for (EventRecord eventRecord : eventRecordList) {
                if (lookupTitle.equals(eventRecord.title)) {
                    existEventId = eventRecord.id;
                    existStartTime = eventRecord.startTime;
                    break;
                }
            }
            if (existEventId > 0) {
                Log.d("Constraints", "delete\u3000EventInfo===>id" + existEventId);
                EventStore.InstanceHolder.instance.daoSession.eventInfoDao.deleteByKey(existEventId);
                // Reminder rows point to their event through ParentId, so they are removed with it
                // and none are left referring to the deleted id.
                EventStore.InstanceHolder.instance.daoSession.remindInfoDao.deleteInTx(EventStore.InstanceHolder.instance.daoSession
                        .remindInfoDao.queryBuilder().where(RemindInfoDao.Properties.ParentId.eq(existEventId)).list());
                Context ctx = calendarApplication.appContext;
                // The old calendar event is found by calendar id, title and the stored start time.
                // Without the permission the local rows are still deleted but the calendar event
                // remains.
                if (ctx.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    // The provider deletes the event's reminders with it
                    ctx.getContentResolver().delete(CalendarContract.Events.CONTENT_URI, "(calendar_id = ?) AND (title = ?) AND (dtstart = ?)",
                            new String[]{String.valueOf(CalendarProviderUtil.getCalendarId(ctx)), lookupTitle, String.valueOf(existStartTime)});
                }
            }
        }

        Log.d("Constraints", "insert EventInfo===>" + event);
        // insert returns the new row id, which becomes the parent id of every reminder row added
        // below.
        long eventId = EventStore.InstanceHolder.instance.daoSession.eventInfoDao.insert(event);
        QueryBuilder<ReminderRecord> queryBuilder = EventStore.InstanceHolder.instance.daoSession.remindInfoDao.queryBuilder();
        queryBuilder.where(RemindInfoDao.Properties.ParentId.eq(eventId));
        // Removes any reminder rows already carrying the new id before adding fresh ones, so the
        // rows for this id come only from this save.
        List<ReminderRecord> reminderRecordList = queryBuilder.list();
        Log.i("Constraints", "queryChildrenDataAccordField: list::" + reminderRecordList);
        for (ReminderRecord reminderRecord : reminderRecordList) {
            EventStore.InstanceHolder.instance.daoSession.remindInfoDao.delete(reminderRecord);
        }

        // Each date yields one stored reminder row and, when the calendar permissions allow, one
        // calendar reminder.
        for (Date date : new ArrayList<>(CalendarSync.reminderTimes.values())) {
            ReminderRecord childReminderRecord = new ReminderRecord();
            childReminderRecord.eventId = eventId;
            childReminderRecord.time = date.getTime();
            Log.d("Constraints", "insert children===>" + childReminderRecord);
            EventStore.InstanceHolder.instance.daoSession.remindInfoDao.insert(childReminderRecord);
            // Minutes before start, truncated by integer division: a 10:00 start with a reminder
            // at 9:00 the same day gives 3,600,000 / 60,000 = 60; a reminder after the start gives
            // a negative value.
            long beforeEvent = ((event.startTime - childReminderRecord.time) / DateUtils.MINUTE_IN_MILLIS);

            String title = event.title;
            long startTime = event.startTime;
            long endTime = event.endTime;
            // The create branch stores this int value, while the else branch uses the long
            // beforeEvent.
            int minutes = (int) beforeEvent;

            long calendarId = CalendarProviderUtil.getCalendarId(calendarApplication.appContext);
            Context context = calendarApplication.appContext;
            if (context == null) {
                throw new IllegalArgumentException("context can not be null");
            }

            // Read the events of the calendar, each with its reminders
            List<CalendarEvent> events = null;
            // Without READ_CALENDAR, events stays null, so no existing event can be found and each
            // date takes the create branch.
            if (context.checkSelfPermission(Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                String[] eventProjection = {"calendar_id", "title", "description", "eventLocation", "displayColor", "eventStatus",
                        "dtstart", "dtend", "duration", "eventTimezone", "eventEndTimezone", "allDay", "accessLevel",
                        "availability", "hasAlarm", "rrule", "rdate", "hasAttendeeData", "lastDate", "organizer",
                        "isOrganizer", "_id"};
                // Every event of the configured calendar is read, and a second query per event
                // loads its reminders, so the cost grows with the calendar's size and is paid
                // again for each reminder date.
                Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, eventProjection,
                        "(calendar_id = ?)", new String[]{String.valueOf(calendarId)}, null);
                // A null cursor also leaves events null; an empty cursor gives an empty list.
                if (cursor != null) {
                    events = new ArrayList<>();
                    if (cursor.moveToFirst()) {
                        do {
                            CalendarEvent calendarEvent = new CalendarEvent();
                            events.add(calendarEvent);
                            calendarEvent.id = cursor.getLong(cursor.getColumnIndex("_id"));
                            calendarEvent.calendarId = cursor.getLong(cursor.getColumnIndex("calendar_id"));
                            calendarEvent.title = cursor.getString(cursor.getColumnIndex("title"));
                            calendarEvent.description = cursor.getString(cursor.getColumnIndex("description"));
                            calendarEvent.eventLocation = cursor.getString(cursor.getColumnIndex("eventLocation"));
                            calendarEvent.displayColor = cursor.getInt(cursor.getColumnIndex("displayColor"));
                            calendarEvent.status = cursor.getInt(cursor.getColumnIndex("eventStatus"));
                            calendarEvent.start = cursor.getLong(cursor.getColumnIndex("dtstart"));
                            calendarEvent.end = cursor.getLong(cursor.getColumnIndex("dtend"));
                            calendarEvent.duration = cursor.getString(cursor.getColumnIndex("duration"));
                            calendarEvent.eventTimezone = cursor.getString(cursor.getColumnIndex("eventTimezone"));
                            calendarEvent.eventEndTimezone = cursor.getString(cursor.getColumnIndex("eventEndTimezone"));
                            calendarEvent.allDay = cursor.getInt(cursor.getColumnIndex("allDay"));
                            calendarEvent.accessLevel = cursor.getInt(cursor.getColumnIndex("accessLevel"));
                            calendarEvent.availability = cursor.getInt(cursor.getColumnIndex("availability"));
                            calendarEvent.hasAlarm = cursor.getInt(cursor.getColumnIndex("hasAlarm"));
                            calendarEvent.rrule = cursor.getString(cursor.getColumnIndex("rrule"));
                            calendarEvent.rdate = cursor.getString(cursor.getColumnIndex("rdate"));
                            calendarEvent.hasAttendeeData = cursor.getInt(cursor.getColumnIndex("hasAttendeeData"));
                            calendarEvent.lastDate = cursor.getInt(cursor.getColumnIndex("lastDate"));
                            calendarEvent.organizer = cursor.getString(cursor.getColumnIndex("organizer"));
                            calendarEvent.isOrganizer = cursor.getString(cursor.getColumnIndex("isOrganizer"));
                            String[] reminderProjection = {"_id", "event_id", "minutes", "method"};
                            String[] reminderArgs = {String.valueOf(calendarEvent.id)};
                            // try-with-resources closes each reminder cursor; the outer event
                            // cursor is closed explicitly after its loop.
                            try (Cursor reminderCursor = context.getContentResolver().query(CalendarContract.Reminders.CONTENT_URI,
                                    reminderProjection, "(event_id = ?)", reminderArgs, null)) {
                                if (reminderCursor != null && reminderCursor.moveToFirst()) {
                                    // One EventReminder is added per reminder row, so the list
                                    // size matches the row count.
                                    ArrayList<CalendarEvent.EventReminder> reminders = new ArrayList<>();
                                    do {
                                        reminders.add(new CalendarEvent.EventReminder());
                                        reminderCursor.getLong(reminderCursor.getColumnIndex("_id"));
                                        reminderCursor.getLong(reminderCursor.getColumnIndex("event_id"));
                                        reminderCursor.getInt(reminderCursor.getColumnIndex("minutes"));
                                        reminderCursor.getInt(reminderCursor.getColumnIndex("method"));
                                    } while (reminderCursor.moveToNext());
                                    calendarEvent.reminders = reminders;
                                }
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }
            }

            // -1 means no calendar event with this title and start was found.
            long calendarEventId = -1;
            if (null != events) {
                for (CalendarEvent vo : events) {
                    // Matches on exact title and start, so only the event this save created is
                    // found, and the first match wins. TextUtils.equals also accepts null titles.
                    if (TextUtils.equals(vo.title, title) && vo.start == startTime) {
                        calendarEventId = vo.id;
                        break;
                    }
                }
            }

            // Inside the loop, the first reminder date creates the event. Later dates re-query,
            // find it by title and start, and take the else branch to add further reminders.
            if (calendarEventId < 0) {
                // No matching calendar event yet: create it with an alert reminder
                Context ctx = calendarApplication.appContext;
                if (ctx == null) throw new IllegalArgumentException("context can not be null");
                long calendarId1 = CalendarProviderUtil.getCalendarId(ctx);
                ContentValues eventValues = new ContentValues();
                eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId1);
                eventValues.put(CalendarContract.Events.DTSTART, startTime);
                eventValues.put(CalendarContract.Events.DTEND, endTime);
                eventValues.put(CalendarContract.Events.TITLE, title);
                eventValues.put(CalendarContract.Events.DESCRIPTION, title);
                eventValues.put(CalendarContract.Events.EVENT_LOCATION, "");
                String timeZone = TimeZone.getDefault().getID();
                eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone);
                eventValues.put(CalendarContract.Events.ACCESS_LEVEL, CalendarContract.Events.ACCESS_DEFAULT);
                // The event is written as tentative and busy, with default access and HAS_ALARM
                // set, in the device's default time zone.
                eventValues.put(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_TENTATIVE);
                eventValues.put(CalendarContract.Events.HAS_ALARM, 1);
                eventValues.put(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY);
                if (ctx.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
                    Uri uri = ctx.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, eventValues);
                    // Without WRITE_CALENDAR nothing is written to the calendar. The reminder is
                    // added unless the insert returned null or minutes equals -2, so a zero or
                    // negative offset is still written here, unlike in the else branch.
                    if (uri != null && -2 != minutes) {
                        // The new event's id is the last path segment of the returned URI.
                        long event_id = ContentUris.parseId(uri);

                        ContentValues mReminders = new ContentValues();
                        mReminders.put(CalendarContract.Reminders.EVENT_ID, event_id);
                        mReminders.put(CalendarContract.Reminders.MINUTES, minutes);
                        mReminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                        ctx.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, mReminders);
                    }
                }
            } else {
                // Calendar event exists: only add another reminder to it
                Context ctx = calendarApplication.appContext;
                // Only positive offsets are added, so a reminder at or after the start stays in
                // the database but gets no calendar reminder on an existing event.
                if (beforeEvent > 0) {
                    ContentValues mReminders = new ContentValues();
                    mReminders.put(CalendarContract.Reminders.EVENT_ID, calendarEventId);
                    mReminders.put(CalendarContract.Reminders.MINUTES, beforeEvent);
                    mReminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    Uri uri3 = ctx.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, mReminders);
                    if (uri3 != null) {
                        ContentUris.parseId(uri3);
                    }
                }
            }

        }

        // Posted after all writes, whether or not any calendar call ran, carrying the saved title
        // for subscribers.
        EventBus.getDefault().post(new EventSavedMessage(event.title));
    }

    /**
     * eventType is not cleared here and keeps its previous value.
     */
    public static void reset() {
        title = "";
        // An empty lookupTitle means the next saveEvent inserts without deleting anything.
        lookupTitle = "";
        startTime = new Date();
        // The shared map is emptied in place, so any code holding the same map sees it empty.
        reminderTimes.clear();
    }

    /**
     * Returns null when none of the five labels below is a key; dates stored under any other label
     * are never returned, even if the map holds them.
     */
    public static Date findReminderDate() {
        // 后面依次查找并返回
        if (reminderTimes.containsKey("当天上午9点")) {
            return reminderTimes.get("当天上午9点");
        }
        if (reminderTimes.containsKey("提前1天上午9点")) {
            return reminderTimes.get("提前1天上午9点");
        }
        if (reminderTimes.containsKey("提前2天上午9点")) {
            return reminderTimes.get("提前2天上午9点");
        }
        if (reminderTimes.containsKey("提前3天上午9点")) {
            return reminderTimes.get("提前3天上午9点");
        }
        if (reminderTimes.containsKey("提前5天上午9点")) {
            return reminderTimes.get("提前5天上午9点");
        }

        return null;
    }

}

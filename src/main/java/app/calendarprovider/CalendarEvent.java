/*
 * A data holder for one event row of the phone calendar. All fields are public and mutable and it
 * has no behaviour, so code that reads or writes the provider fills in its fields directly.
 */
package app.calendarprovider;

import java.util.List;

/**
 * One row of the phone calendar's events, with its reminders.
 */
public class CalendarEvent {
    public long id;
    public long calendarId;
    public String title;
    public String description;
    public String eventLocation;
    public int displayColor;
    public int status;
    public long start;
    public long end;
    public String duration;
    public String eventTimezone;
    public String eventEndTimezone;
    /**
     * allDay, hasAlarm and hasAttendeeData are kept as ints rather than booleans, while
     * isOrganizer is a String.
     */
    public int allDay;
    public int accessLevel;
    public int availability;
    public int hasAlarm;
    public String rrule;
    public String rdate;
    public int hasAttendeeData;
    public int lastDate;
    public String organizer;
    public String isOrganizer;
    public List<EventReminder> reminders;

    /**
     * One reminder of an event.
     */
    public static class EventReminder {
    }
}

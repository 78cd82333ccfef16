package app.calendar.reminder;

/**
 * Posted by CalendarSync.saveEvent with the saved event's title.
 */
public class EventSavedMessage {

    public String msg;

    public EventSavedMessage(String msg) {
        this.msg = msg;
    }
}

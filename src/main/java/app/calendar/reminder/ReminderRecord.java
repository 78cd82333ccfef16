/*
 * One reminder, holding an id, a time as a long, and its event's id.
 */
package app.calendar.reminder;

public class ReminderRecord{

    public Long id;
    public long time;
    public Long eventId;

    public ReminderRecord() {

    }

    public ReminderRecord(Long id, long time, Long eventId) {
        this.id = id;
        this.time = time;
        this.eventId = eventId;
    }
}

/*
 * A plain event entity with id, title, start and end times as longs, a type number, a checked flag
 * and its reminder list. daoSession is transient, so Java serialization skips it.
 */
package app.calendar.reminder;

import java.util.List;

import app.db.DaoSession;

public class EventRecord{

    public boolean checked;
    public Long id;
    public String title;
    public long startTime;
    public long endTime;
    public int eventType;

    public List<ReminderRecord> reminders;

    public EventRecord(Long id, String title, long startTime, long endTime, int eventType, boolean checked) {
        this.id = id;
        this.title = title;
        this.startTime = startTime;
        this.endTime = endTime;
        this.eventType = eventType;
        this.checked = checked;
    }

    public EventRecord(){}

    /**
     * Used to resolve relations
     */
    public transient DaoSession daoSession;
}

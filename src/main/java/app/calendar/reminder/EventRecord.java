package app.calendar.reminder;

import java.util.List;

import app.db.DaoSession;

/**
 * Plain record. daoSession is transient, so Java serialization skips it. id is boxed and may be
 * null.
 */
public class EventRecord{

    public boolean enabled;
    public Long id;
    public String title;
    public long remindTime;
    public long eventTime;
    public int repeatType;

    public List<ReminderRecord> reminders;

    public EventRecord(Long id, String title, long remindTime, long eventTime, int repeatType, boolean enabled) {
        this.id = id;
        this.title = title;
        this.remindTime = remindTime;
        this.eventTime = eventTime;
        this.repeatType = repeatType;
        this.enabled = enabled;
    }

    public EventRecord(){}

    /**
     * Used to resolve relations
     */
    public transient DaoSession daoSession;
}

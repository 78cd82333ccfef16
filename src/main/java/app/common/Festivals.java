package app.common;

import com.jalteza.greendaodemo.db.EventInfoDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.calendar.reminder.EventRecord;
import app.calendar.reminder.EventStore;
import app.sticky.CalendarItem;

/**
 * The stored events as list items.
 */
public class Festivals {

    /**
     * One item per stored event of the given type, earliest start first. Notes (type 0) become
     * checkable rows (itemType 4), the rest event rows (itemType 3). dateText counts whole calendar
     * days from date to the event's start day (see daysText).
     */
    public static ArrayList<CalendarItem> getItems(int type, Date date) {
        EventInfoDao dao = EventStore.InstanceHolder.instance.daoSession.eventInfoDao;
        List<EventRecord> records = dao.queryBuilder().where(EventInfoDao.Properties.Event_type.eq(type))
                .orderAsc(EventInfoDao.Properties.Start_time).list();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        ArrayList<CalendarItem> items = new ArrayList<>();
        for (EventRecord record : records) {
            CalendarItem item = new CalendarItem(type == 0 ? 4 : 3);
            item.type = type;
            item.title = record.title;
            item.checked = record.checked;
            item.date = format.format(new Date(record.startTime));
            item.dateText = daysText(record.startTime, date);
            items.add(item);
        }
        return items;
    }

    /**
     * "还有N天" when time falls N calendar days after date (also for the same day, N = 0), "已过N天"
     * when N days before it.
     */
    public static String daysText(long time, Date date) {
        long days = Math.round((startOfDay(time) - startOfDay(date.getTime())) / 86400000.0);
        return days < 0 ? "已过" + -days + "天" : "还有" + days + "天";
    }

    static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}

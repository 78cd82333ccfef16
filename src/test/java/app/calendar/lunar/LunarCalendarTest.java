/*
 * Checks LunarCalendar against ICU's ChineseCalendar and against known dates. It converts every
 * seventh day from 1901 to 2099, checks solar-term days including years at both ends of the range,
 * and checks the Chinese names of lunar days. Both calendars use GMT, so the same instant falls on
 * the same day in each.
 */
package app.calendar.lunar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LunarCalendarTest {

    private final LunarCalendar lunar = new LunarCalendar();

    @Test
    public void solarToLunarMatchesIcu() {
        ChineseCalendar chinese = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT"));
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        day.clear();
        day.set(1901, 0, 1);
        int leapDays = 0;
        while (day.get(Calendar.YEAR) < 2100) {
            chinese.setTimeInMillis(day.getTimeInMillis());
            // ICU counts years within 60-year eras, so (era - 1) * 60 + year counts years from its
            // epoch, and subtracting 2637 gives the lunar year in the Gregorian numbering the test
            // expects. For example, era 78 and year 37 give 4657 - 2637 = 2020.
            int year = (chinese.get(ChineseCalendar.ERA) - 1) * 60 + chinese.get(ChineseCalendar.YEAR) - 2637;
            // The expected value packs the year, month and day as yyyyMMdd digits. Leap months are
            // not marked in it, so the first day of 2020's leap fourth month is 20200401, as
            // asserted below.
            int expected = year * 10000 + (chinese.get(ChineseCalendar.MONTH) + 1) * 100
                    + chinese.get(ChineseCalendar.DAY_OF_MONTH);
            assertEquals(day.getTime().toString(), expected, lunar.solarToLunar(day.get(Calendar.YEAR),
                    day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH)));
            // IS_LEAP_MONTH is 1 on days in a leap month, so the sum counts sampled leap-month
            // days. Requiring more than 100 proves the sweep really passed through leap months.
            leapDays += chinese.get(ChineseCalendar.IS_LEAP_MONTH);
            day.add(Calendar.DATE, 7);
        }
        assertTrue(leapDays > 100);
        // 2020-05-23 is the first day of 闰四月
        assertEquals(20200401, lunar.solarToLunar(2020, 5, 23));
        assertEquals(4, lunar.leapMonth(2020));
    }

    @Test
    public void solarTermsFallOnKnownDays() {
        assertEquals(3, lunar.solarTermDay(2021, 2));   // 立春 3 Feb
        assertEquals(4, lunar.solarTermDay(2021, 6));   // 清明 4 Apr
        assertEquals(21, lunar.solarTermDay(2021, 23)); // 冬至 21 Dec, at 23:59 Beijing time
        assertEquals(20, lunar.solarTermDay(2000, 5));  // 春分 20 Mar 2000
        assertEquals(7, lunar.solarTermDay(1900, 12));  // 小暑 7 Jul 1900
        assertEquals(22, lunar.solarTermDay(2100, 23)); // 冬至 22 Dec 2100
        assertEquals("立春", LunarCalendar.SOLAR_TERMS[2]);
        assertEquals("冬至", LunarCalendar.SOLAR_TERMS[23]);
    }

    @Test
    public void dayNames() {
        assertEquals("初一", LunarCalendar.lunarDayName(1));
        assertEquals("初十", LunarCalendar.lunarDayName(10));
        assertEquals("十九", LunarCalendar.lunarDayName(19));
        assertEquals("二十", LunarCalendar.lunarDayName(20));
        assertEquals("廿一", LunarCalendar.lunarDayName(21));
        assertEquals("三十", LunarCalendar.lunarDayName(30));
    }
}

/*
 * A mutable record for one day cell. Plain setters fill it in, addScheme appends marks, and the
 * single-letter overrides expose selected fields through the implemented interface. Apart from
 * getTimeInMillis and toString it holds no logic, and both of those are derived only from year,
 * month and day.
 */
package app.date;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * One day of the month grid: its date, flags, lunar text and scheme marks. toString() is yyyyMMdd,
 * the key of the scheme map.
 */
public class CalendarDate implements d.e.a.b_2 {
    private int year, month, day, week, schemeColor;
    private boolean currentMonth, currentDay, weekend;
    /**
     * The text fields default to "" so their getters never return null until something is set;
     * schemeText has no default and starts as null.
     */
    private String lunar = "", solarTerm = "", gregorianFestival = "", traditionFestival = "", schemeText;
    /**
     * Final, so addScheme only ever appends; no member shown removes or replaces entries.
     */
    private final List<Scheme> schemes = new ArrayList<>();

    public static class Scheme {
        public int color;
        public String text;

        /**
         * The no-argument constructor lets callers fill the public color and text fields later.
         */
        public Scheme() {
        }

        public Scheme(int color, String text) {
            this.color = color;
            this.text = text;
        }
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }
    public String getLunar() { return lunar; }
    public void setYear(int year) { this.year = year; }
    public void setMonth(int month) { this.month = month; }
    public void setDay(int day) { this.day = day; }
    public void setWeek(int week) { this.week = week; }
    public void setCurrentMonth(boolean currentMonth) { this.currentMonth = currentMonth; }
    public void setCurrentDay(boolean currentDay) { this.currentDay = currentDay; }
    public void setWeekend(boolean weekend) { this.weekend = weekend; }
    public void setLunar(String lunar) { this.lunar = lunar; }
    public void setSolarTerm(String solarTerm) { this.solarTerm = solarTerm; }
    public void setGregorianFestival(String festival) { this.gregorianFestival = festival; }
    public void setTraditionFestival(String festival) { this.traditionFestival = festival; }
    public void setSchemeColor(int schemeColor) { this.schemeColor = schemeColor; }
    public void setSchemeText(String schemeText) { this.schemeText = schemeText; }

    public void addScheme(Scheme scheme) {
        schemes.add(scheme);
    }

    public void addScheme(int color, String text) {
        schemes.add(new Scheme(color, text));
    }

    /** Local midnight of this day. */
    public long getTimeInMillis() {
        // month is stored 1-based here, while GregorianCalendar counts months from 0, hence month
        // - 1. The time is taken in the default time zone.
        return new GregorianCalendar(year, month - 1, day).getTimeInMillis();
    }

    @Override
    public String toString() {
        // Zero-padding to 4, 2 and 2 digits gives every key the same length, so for years up to
        // 9999 the keys sort in date order as plain strings.
        return String.format("%04d%02d%02d", year, month, day);
    }

    @Override public int e() { return day; }
    @Override public String g() { return lunar; }
    @Override public String i() { return schemeText; }
    @Override public int j() { return schemeColor; }
    @Override public boolean s() { return currentDay; }
    @Override public boolean t() { return currentMonth; }
    @Override public boolean v() { return weekend; }
    @Override public String l() { return solarTerm; }
    @Override public String f() { return gregorianFestival; }
    @Override public String n() { return traditionFestival; }
    @Override public int o() { return week; }
}

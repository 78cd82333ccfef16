// Stand-in for com.haibin.calendarview.CalendarView (library not served): the week bar, month, week
// and year views named by the layout's attributes, the days of the shown month with their lunar text
// and schemes, selection by tap, a month per horizontal swipe, and the listeners the project sets.
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.calendar.lunar.LunarCalendar;
import app.date.CalendarDate;

public class CalendarView extends LinearLayout {

    /**
     * Declares only the select callback. The library's listener also declares
     * onCalendarOutOfRange, which this stub never calls because it has no date range.
     */
    public interface OnCalendarSelectListener {
        void onCalendarSelect(CalendarDate calendar, boolean isClick);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /** The project declares no method for it. */
    public interface OnMonthChangeListener {
    }

    final WeekBar weekBar;
    final MonthView monthView, weekView;
    final YearView yearView;
    final LinearLayout days;
    final CalendarDate today = new CalendarDate();
    CalendarDate selected;
    private final LunarCalendar lunarCalendar = new LunarCalendar();
    private Map<String, CalendarDate> schemes = new HashMap<>();
    private int weekStart = 1;
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private float downX, downY;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        weekBar = (WeekBar) create(a.getString(R.styleable.CalendarView_week_bar_view));
        monthView = (MonthView) create(a.getString(R.styleable.CalendarView_month_view));
        weekView = (MonthView) create(a.getString(R.styleable.CalendarView_week_view));
        yearView = (YearView) create(a.getString(R.styleable.CalendarView_year_view));
        a.recycle();
        days = new LinearLayout(context);
        days.setOrientation(VERTICAL);
        days.addView(weekBar);
        days.addView(monthView);
        days.addView(weekView);
        addView(days);
        addView(yearView);
        weekView.setVisibility(GONE);
        yearView.setVisibility(GONE);
        yearView.calendarView = this;
        Calendar now = Calendar.getInstance();
        today.setYear(now.get(Calendar.YEAR));
        today.setMonth(now.get(Calendar.MONTH) + 1);
        today.setDay(now.get(Calendar.DAY_OF_MONTH));
        weekBar.b(weekStart);
        show(today, false);
    }

    /**
     * A missing view attribute makes this throw during construction, whereas the library falls
     * back to its default views.
     */
    private View create(String className) {
        try {
            return (View) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        // OnMonthChangeListener declares no method, so there is nothing to call back
    }

    public void setWeekStarWithMon() {
        weekStart = 2;
        weekBar.b(weekStart);
        show(selected, false);
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public CalendarDate getSelectedCalendar() {
        return selected;
    }

    public void setSchemeDate(Map<String, CalendarDate> map) {
        schemes = map;
        show(selected, false);
    }

    public void scrollToCurrent() {
        select(today, false);
    }

    public void showYearSelectLayout(int year) {
        yearView.year = year;
        days.setVisibility(GONE);
        yearView.setVisibility(VISIBLE);
        yearView.invalidate();
    }

    public void closeYearSelectLayout() {
        yearView.setVisibility(GONE);
        days.setVisibility(VISIBLE);
    }

    /** Selects a day: its month is shown, the year listener hears of a new year, then the select listener. */
    public void select(CalendarDate day, boolean isClick) {
        if (day.getYear() != selected.getYear() && yearListener != null) {
            yearListener.onYearChange(day.getYear());
        }
        show(day, isClick);
        if (selectListener != null) {
            selectListener.onCalendarSelect(selected, isClick);
        }
    }

    private void show(CalendarDate day, boolean isClick) {
        List<CalendarDate> list = month(day.getYear(), day.getMonth());
        for (CalendarDate d : list) {
            if (d.toString().equals(day.toString())) {
                selected = d;
            }
        }
        int index = list.indexOf(selected);
        monthView.set(list, index);
        weekView.set(list.subList(index / 7 * 7, index / 7 * 7 + 7), index % 7);
        yearView.invalidate();
        weekBar.a(selected, weekStart, isClick);
    }

    /** The grid of a month: whole weeks from weekStart, covering all its days. */
    List<CalendarDate> month(int year, int month) {
        List<CalendarDate> list = new ArrayList<>();
        Calendar c = new GregorianCalendar(year, month - 1, 1);
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7));
        do {
            list.add(day(c, month));
            c.add(Calendar.DAY_OF_MONTH, 1);
        } while (list.size() % 7 != 0 || c.get(Calendar.MONTH) == month - 1);
        return list;
    }

    private CalendarDate day(Calendar c, int shownMonth) {
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        int week = c.get(Calendar.DAY_OF_WEEK) - 1;
        CalendarDate day = new CalendarDate();
        day.setYear(y);
        day.setMonth(m);
        day.setDay(d);
        day.setWeek(week);
        day.setCurrentMonth(m == shownMonth);
        day.setCurrentDay(day.toString().equals(today.toString()));
        day.setWeekend(week == 0 || week == 6);
        int lunar = lunarCalendar.solarToLunar(y, m, d);
        int lunarMonth = lunar / 100 % 100, lunarDay = lunar % 100;
        int term = (m - 1) * 2;
        term = d == lunarCalendar.solarTermDay(y, term) ? term : d == lunarCalendar.solarTermDay(y, term + 1) ? term + 1 : -1;
        day.setSolarTerm(term < 0 ? "" : LunarCalendar.SOLAR_TERMS[term]);
        day.setLunar(term >= 0 ? day.l() : lunarDay == 1 ? LunarCalendar.LUNAR_MONTHS[lunarMonth - 1] + "月"
                : LunarCalendar.lunarDayName(lunarDay));
        day.setGregorianFestival(festival(LunarCalendar.SOLAR_FESTIVALS, m * 100 + d));
        day.setTraditionFestival(festival(LunarCalendar.LUNAR_FESTIVALS, lunarMonth * 100 + lunarDay));
        CalendarDate scheme = schemes.get(day.toString());
        if (scheme != null) {
            day.setSchemeColor(scheme.j());
            day.setSchemeText(scheme.i());
        }
        return day;
    }

    private static String festival(String[] table, int monthDay) {
        for (String entry : table) {
            if (entry.startsWith(String.format("%04d ", monthDay))) {
                return entry.substring(5);
            }
        }
        return "";
    }

    /** A tap selects the day under it (a month in the year view); a horizontal swipe moves a month. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        float dx = event.getX() - downX, dy = event.getY() - downY;
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        if (Math.abs(dx) < slop && Math.abs(dy) < slop) {
            tap(event.getX(), event.getY());
        } else if (Math.abs(dx) > Math.abs(dy) && days.getVisibility() == VISIBLE) {
            Calendar c = new GregorianCalendar(selected.getYear(), selected.getMonth() - (dx < 0 ? 0 : 2), 1);
            select(date(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, 1), false);
        }
        return true;
    }

    private void tap(float x, float y) {
        if (yearView.getVisibility() == VISIBLE) {
            closeYearSelectLayout();
            select(date(yearView.year, yearView.monthAt(x, y - yearView.getTop()), 1), false);
            return;
        }
        MonthView view = monthView.getVisibility() == VISIBLE ? monthView : weekView;
        CalendarDate day = (CalendarDate) view.dayAt(x, y - days.getTop() - view.getTop());
        if (day != null) {
            select(day, true);
        }
    }

    private static CalendarDate date(int year, int month, int day) {
        CalendarDate date = new CalendarDate();
        date.setYear(year);
        date.setMonth(month);
        date.setDay(day);
        return date;
    }
}

// Stand-in for com.haibin.calendarview.YearView (library not served): a year of twelve small months,
// three to a row, drawn through the hooks and letter names the project's custom year view uses.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

import app.date.CalendarDate;
import d.e.a.b_2;

public abstract class YearView extends View {
    /** r cell width, q cell height; t month title, s day text and u weekday header baselines. */
    public int r, q;
    public float t, s, u;
    /** b day text, i selected fill, j scheme text, k selected text, l today text, n month title, o weekday header. */
    public Paint b, i, j, k, l, n, o;
    int year;
    CalendarView calendarView;

    public YearView(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        b = MonthView.paint(0xFF333333, 10 * dp);
        j = MonthView.paint(0xFFCA0B16, 10 * dp);
        k = MonthView.paint(0xFFFFFFFF, 10 * dp);
        l = MonthView.paint(0xFF489DFF, 10 * dp);
        o = MonthView.paint(0xFF999999, 9 * dp);
        i = MonthView.paint(0xFF489DFF, 0);
        n = MonthView.paint(0xFF333333, 14 * dp);
        n.setTextAlign(Paint.Align.LEFT);
        q = (int) (14 * dp);
        s = q * 3 / 4f;
        u = s;
        t = q * 3 / 2f;
    }

    public abstract void c(Canvas canvas, int year, int month, int x, int y, int width, int height);

    public abstract void d(Canvas canvas, b_2 calendar, int x, int y);

    public abstract boolean e(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme);

    public abstract void f(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme, boolean isSelected);

    public abstract void g(Canvas canvas, int weekStart, int x, int y, int width, int height);

    /** The month (1 to 12) under a point of this view. */
    int monthAt(float x, float y) {
        return Math.min(3, (int) (y / (q * 9))) * 3 + Math.min(2, (int) (x * 3 / getWidth())) + 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), q * 9 * 4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        r = getWidth() / 21;
        for (int month = 1; month <= 12; month++) {
            int mx = (month - 1) % 3 * r * 7, my = (month - 1) / 3 * q * 9;
            c(canvas, year, month, mx, my, r * 7, q * 2);
            List<CalendarDate> days = calendarView.month(year, month);
            for (int col = 0; col < 7; col++) {
                g(canvas, days.get(col).o(), mx + col * r, my + q * 2, r, q);
            }
            for (int index = 0; index < days.size(); index++) {
                CalendarDate day = days.get(index);
                if (!day.t()) {
                    continue;
                }
                int x = mx + index % 7 * r, y = my + q * 3 + index / 7 * q;
                boolean hasScheme = !TextUtils.isEmpty(day.i());
                boolean selected = day.toString().equals(calendarView.selected.toString());
                if ((!selected || e(canvas, day, x, y, hasScheme)) && hasScheme) {
                    d(canvas, day, x, y);
                }
                f(canvas, day, x, y, hasScheme, selected);
            }
        }
    }
}

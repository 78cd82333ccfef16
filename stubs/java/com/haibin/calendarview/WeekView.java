// Stand-in for com.haibin.calendarview.WeekView (library not served): one row of seven days, drawn
// like a month row at y 0 through the week hooks the project's custom week view implements.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import d.e.a.b_2;

public abstract class WeekView extends MonthView {

    public WeekView(Context context) {
        super(context);
    }

    public abstract void j();

    public abstract void l(Canvas canvas, b_2 calendar, int x);

    public abstract boolean m(Canvas canvas, b_2 calendar, int x, boolean hasScheme);

    public abstract void n(Canvas canvas, b_2 calendar, int x, boolean hasScheme, boolean isSelected);

    @Override
    public void l() {
        j();
    }

    @Override
    public boolean n(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme) {
        return m(canvas, calendar, x, hasScheme);
    }

    @Override
    public void m(Canvas canvas, b_2 calendar, int x, int y) {
        l(canvas, calendar, x);
    }

    @Override
    public void o(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        n(canvas, calendar, x, hasScheme, isSelected);
    }
}

// Stand-in for com.haibin.calendarview.WeekBar (library not served): the weekday header row above the
// month; the subclass fills it and marks the selected day's weekday.
package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

import d.e.a.b_2;

public abstract class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
    }

    /** Called on each selection. */
    public abstract void a(b_2 calendar, int weekStart, boolean isClick);

    /** Called when the first day of the week is set: 1 Sunday, 2 Monday. */
    public abstract void b(int weekStart);
}

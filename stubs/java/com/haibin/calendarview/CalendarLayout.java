// Stand-in for com.haibin.calendarview.CalendarLayout (library not served): holds the CalendarView
// (first child) above the list; a vertical swipe up shrinks the calendar to the selected week, down
// expands it to the month.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    private float downX, downY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private CalendarView calendarView() {
        return (CalendarView) getChildAt(0);
    }

    public boolean isExpand() {
        return calendarView().monthView.getVisibility() == VISIBLE;
    }

    /**
     * Switches the views at once; the library's CalendarLayout animates the change between month
     * and week.
     */
    public void expand() {
        calendarView().monthView.setVisibility(VISIBLE);
        calendarView().weekView.setVisibility(GONE);
    }

    public void shrink() {
        calendarView().monthView.setVisibility(GONE);
        calendarView().weekView.setVisibility(VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        float dx = event.getX() - downX, dy = event.getY() - downY;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP
                && Math.abs(dy) > Math.max(Math.abs(dx), ViewConfiguration.get(getContext()).getScaledTouchSlop())) {
            if (dy < 0) {
                shrink();
            } else {
                expand();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}

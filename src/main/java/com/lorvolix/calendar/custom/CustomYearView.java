/*
 * Paints the year overview for the com.haibin.calendarview YearView. c() writes each month's title
 * from custom_month_string_array, adding a label after February in leap years. e() fills a circle
 * with paint i, f() writes day numbers with a paint picked from selection, scheme and isToday, and
 * g() writes one weekday label from week_string_array. d() draws nothing.
 */
package com.lorvolix.calendar.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.YearView;
import com.lorvolix.calendar.R;

import d.e.a.b_2;

public class CustomYearView extends YearView {

    public Paint leapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public int leapSpacing;

    public CustomYearView(Context context) {
        super(context);
        leapSpacing = dpToPx(context, 3);
        leapPaint.setTextSize(dpToPx(context, 12));
        leapPaint.setColor(0xFFD1D1D1);
        leapPaint.setAntiAlias(true);
        leapPaint.setFakeBoldText(true);
    }

    @Override
    public void c(Canvas canvas, int year, int month, int x, int y, int width, int height) {
        // month is used 1-based: 1 reads index 0. A value outside 1 to the array length would
        // throw ArrayIndexOutOfBoundsException.
        String monthStr = getContext().getResources().getStringArray(R.array.custom_month_string_array)[month - 1];
        canvas.drawText(monthStr, x + r / 2 - leapSpacing, y + t, n);

        // Gregorian leap rule: 2024 qualifies, 1900 does not (divisible by 100 but not 400), and
        // 2000 does (divisible by 400).
        if (month == 2 && ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)) {
            final float width1 = n.measureText(monthStr);
            // The label starts after the measured month title plus a 6dp gap, on the same
            // baseline.
            canvas.drawText("闰年", x + r / 2 - leapSpacing + width1 + dpToPx(getContext(), 6), y + t, leapPaint);
        }
    }

    @Override
    public void d(Canvas canvas, b_2 calendar, int x, int y) {

    }

    @Override
    public boolean e(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme) {
        final int centerX = x + r / 2;
        final int centerY = y + q / 2;
        // Truncating division: min(40, 32) / 8 = 4, times 5 gives 20.
        final int radius = Math.min(r, q) / 8 * 5;

        canvas.drawCircle(centerX, centerY, radius, i);
        return true;
    }

    @Override
    public void f(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final float baselineY = y + s;
        final int cx = x + r / 2;

        if (isSelected) {
            // Selected cells use j when there is a scheme and k when there is not.
            canvas.drawText(String.valueOf(calendar.e()), cx, baselineY, hasScheme ? j : k);
        } else {
            final String dayStr = String.valueOf(calendar.e());
            final boolean isToday = calendar.s();
            // Today uses l regardless of scheme; other days use j with a scheme and b
            // without one.
            canvas.drawText(dayStr, cx, baselineY, hasScheme ?
                    isToday ? l : j :
                    isToday ? l : b);
        }
    }

    @Override
    public void g(Canvas canvas, int weekStart, int x, int y, int width, int height) {

        String[] weeks= getContext().getResources().getStringArray(R.array.week_string_array);
        // weekStart is used directly as the array index, so it must lie within week_string_array's
        // bounds. The label is centred on width only if paint o is centre-aligned.
        canvas.drawText(weeks[weekStart] , x + width / 2, y + u, o);
    }

    /**
     * Adding 0.5 before truncating rounds positive values: 12dp at density 2.75 is 33.0 + 0.5,
     * which gives 33.
     */
    public static int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}

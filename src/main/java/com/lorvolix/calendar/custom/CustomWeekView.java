/*
 * Paints each cell of a single-row week strip for the com.haibin.calendarview WeekView. Vertical
 * positions are measured from the top of the row (0) rather than from a cell y, and horizontal
 * ones from x. j() sets schemeLunarPaint's text size and derives radius from q and p. m() fills a
 * circle at the cell centre with paint i, and n() draws the cell: an optional background circle, a
 * top-right badge, then the day number and calendar.g() text with paints recoloured first. l()
 * draws a small dot near the bottom.
 */
package com.lorvolix.calendar.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;

import com.haibin.calendarview.WeekView;

import d.e.a.b_2;

public class CustomWeekView extends WeekView {
    public int radius;
    public Paint schemeTextPaint = new Paint();
    public Paint schemeLunarPaint = new Paint();
    public Paint pointPaint = new Paint();
    public Paint selectedCirclePaint = new Paint();
    public Paint schemeCirclePaint = new Paint();
    public float schemeRadius;
    public float lunarBaseline;
    public float pointRadius;

    public int pointOffset;

    public CustomWeekView(Context context) {
        super(context);
        schemeTextPaint.setTextSize(dpToPx(context, 8));
        schemeTextPaint.setColor(0xFFFFFFFF);
        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setFakeBoldText(true);

        schemeLunarPaint.setColor(0xFF489DFF);
        schemeLunarPaint.setAntiAlias(true);
        schemeLunarPaint.setTextAlign(Paint.Align.CENTER);

        schemeCirclePaint.setAntiAlias(true);
        schemeCirclePaint.setStyle(Paint.Style.FILL);
        schemeCirclePaint.setTextAlign(Paint.Align.CENTER);
        schemeCirclePaint.setFakeBoldText(true);
        schemeCirclePaint.setColor(Color.WHITE);

        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setColor(Color.RED);

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xFFEAEAEA);

        schemeRadius = dpToPx(getContext(), 7);

        pointOffset = dpToPx(getContext(),3);
        pointRadius = dpToPx(context,2);
        Paint.FontMetrics metrics = schemeCirclePaint.getFontMetrics();
        float schemeBaseLine = schemeRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);
        // Baseline for the badge text, derived from schemeCirclePaint's metrics at its default
        // size. Example: schemeRadius 14, descent 3, bottom-top 14 and 1dp = 2 give 20 px below
        // pointOffset.
        lunarBaseline = schemeBaseLine;
    }

    @Override
    public void l(Canvas canvas, b_2 calendar, int x) {
        // The dot is white only when o is non-null and this calendar's equals-based index in o
        // equals v. Otherwise it is gray.
        pointPaint.setColor((o != null && o.indexOf(calendar) == v)? Color.WHITE: Color.GRAY);
        // With p = 120 and pointOffset 6, the dot's centre is at 102, near the bottom of the row.
        canvas.drawCircle(q / 2 + x, p - 3 * pointOffset, pointRadius, pointPaint);
    }

    @Override
    public void j() {
        schemeLunarPaint.setTextSize(d_4.getTextSize());
        // Integer division truncates first: min(150, 120) / 11 = 10, times 5 gives 50. radius is 0
        // until j() runs.
        radius = Math.min(q, p) / 11 * 5;
    }

    @Override
    public boolean m(Canvas canvas, b_2 calendar, int x, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, p / 2, radius, i);
        return true;
    }

    @Override
    public void n(Canvas canvas, b_2 calendar, int x, boolean hasScheme, boolean isSelected) {
        final int cx = x + q / 2;
        // A negative top places the day number's baseline p/6 above r. With p = 120, the day sits
        // at r - 20 and the second line at r + 12.
        final int top = -p / 6;
        if (calendar.s()) {
            if (!isSelected) {
                // Drawn before any text so the text stays visible. It appears only when s() is
                // true and the cell is not selected.
                canvas.drawCircle(cx, p/2, radius, selectedCirclePaint);
            }
        }
        if (hasScheme) {
            // With q = 150, pointOffset 6 and schemeRadius 14, the badge's centre is at (x + 137,
            // 20). Its text starts at x + 130 with left alignment.
            canvas.drawCircle(x + q - pointOffset - schemeRadius / 2, pointOffset + schemeRadius,
                    schemeRadius, schemeCirclePaint);

            schemeTextPaint.setColor(calendar.j());
            canvas.drawText(calendar.i(), x + q - pointOffset - schemeRadius, pointOffset + lunarBaseline, schemeTextPaint);
        }
        // Every branch sets all six shared inherited paints, so each cell's colours do not depend
        // on the cell drawn before it.
        if ( calendar.v() && calendar.t()) {
            b.setColor(0xFFCA0B16);
            d_4.setColor(0xFF489DFF);
            j.setColor(0xFF489DFF);
            g.setColor(0xFF489DFF);
            f.setColor(0xFF489DFF);
            c.setColor(0xFF489DFF);

        } else {
            b.setColor(0xFF333333);
            d_4.setColor(0xFFCFCFCF);
            j.setColor(0xFF333333);
            g.setColor(0xFFCFCFCF);
            c.setColor(0xFFE1E1E1);
            f.setColor(0xFFE1E1E1);
        }
        String day = String.valueOf(calendar.e());
        if (isSelected){
            canvas.drawText(day, cx, top + r, k);
            canvas.drawText(calendar.g(), cx, p / 10 + r, e);


        }
        else if (hasScheme) {
            canvas.drawText(day, cx, top + r, calendar.t() ? j : c);
            canvas.drawText(calendar.g(), cx, p / 10 + r, TextUtils.isEmpty(calendar.l()) ? g : schemeLunarPaint);
        } else {
            // With no selection and no scheme, the day number uses l when s() is true, else b when
            // t() is true, else c.
            canvas.drawText(day, cx, top+r, calendar.s() ? l :
                    calendar.t() ? b : c);
            // The second line uses m when s() is true. Otherwise, when l() is empty it uses d_4 if
            // t() is true and f if not. When l() is not empty, it uses schemeLunarPaint.
            canvas.drawText(calendar.g(), cx, p / 10 + r, calendar.s() ? m :
                    (TextUtils.isEmpty(calendar.l()) ? (calendar.t() ? d_4 : f) : schemeLunarPaint));
        }

    }
    /**
     * Rounds positive values to the nearest pixel: 2dp at density 1.5 is 3.0 + 0.5 = 3.5, which
     * gives 3.
     */
    public static int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}

/*
 * Paints each cell of a month grid for the com.haibin.calendarview MonthView, using inherited
 * fields as they stand together with its own paints and dp-based sizes. l() sets
 * schemeLunarPaint's text size and derives radius from the cell size q and p. n() fills a circle
 * of that radius with paint i, and o() draws the cell: an optional background circle, a small
 * badge circle with text at the top right, then the day number and calendar.g() text, recolouring
 * the inherited paints first. m() draws a small dot near the bottom of the cell.
 */
package com.lorvolix.calendar.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.haibin.calendarview.MonthView;

import d.e.a.b_2;

public class CustomMonthView extends MonthView {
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

    public CustomMonthView(Context context) {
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

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xFFEAEAEA);

        pointPaint.setAntiAlias(true);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setTextAlign(Paint.Align.CENTER);
        pointPaint.setColor(Color.RED);
        schemeRadius = dpToPx(getContext(), 7);

        pointOffset = dpToPx(getContext(),3);
        pointRadius = dpToPx(context,2);
        Paint.FontMetrics metrics = schemeCirclePaint.getFontMetrics();
        // The badge text baseline uses the metrics of schemeCirclePaint at its default text size,
        // not schemeTextPaint's 8dp. Example: schemeRadius 14, descent 3, bottom-top 14 and 1dp =
        // 2 give 14 - 3 + 7 + 2 = 20 px below the badge's top offset.
        float schemeBaseLine = schemeRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1);
        lunarBaseline = schemeBaseLine;
    }

    @Override
    public void m(Canvas canvas, b_2 calendar, int x, int y) {
        // The dot is white only when o is non-null and indexOf (which matches by equals) finds
        // this calendar at position v; otherwise, including when o is null, it is gray.
        pointPaint.setColor((o != null && o.indexOf(calendar) == v)? Color.WHITE: Color.GRAY);
        // The dot sits 3 pointOffsets above the cell bottom: with p = 120 and pointOffset 6, its
        // centre is at y + 102.
        canvas.drawCircle(q / 2 + x, y + p - 3 * pointOffset, pointRadius, pointPaint);
    }

    @Override
    public void l() {
        schemeLunarPaint.setTextSize(d_4.getTextSize());
        // Division happens before multiplication, so the result is truncated and is always a
        // multiple of 5: q = 150, p = 120 gives 120 / 11 = 10, then 50. radius stays 0 until l()
        // runs.
        radius = Math.min(q, p) / 11 * 5;
    }

    @Override
    public boolean n(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + q / 2, y + p / 2, radius, i);
        return true;
    }

    @Override
    public void o(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + q / 2;
        final int cy = y + p / 2;
        // Both text lines share the baseline offset r. With p = 120, the day number's baseline is
        // y - 20 + r and the second line's is y + 12 + r, 32 px lower.
        final int top = y - p / 6;

        // The grey circle is drawn before any text so the text lands on top. It is skipped when
        // the cell is selected.
        if (calendar.s()) {
            if (!isSelected) {
                canvas.drawCircle(cx, cy, radius, selectedCirclePaint);
            }
        }

        if (hasScheme) {
            // With q = 150, pointOffset 6 and schemeRadius 14, the badge's centre is at (x + 137,
            // y + 20). schemeTextPaint keeps the default left alignment, so the badge text starts
            // at x + 130.
            canvas.drawCircle(x + q - pointOffset - schemeRadius / 2, y + pointOffset + schemeRadius,
                    schemeRadius, schemeCirclePaint);

            schemeTextPaint.setColor(calendar.j());
            canvas.drawText(calendar.i(), x + q - pointOffset - schemeRadius, y + pointOffset + lunarBaseline, schemeTextPaint);
        }
        // These paints are inherited and shared by every cell. Both branches set all six of them,
        // so no colour carries over from the previous cell.
        if (calendar.v() && calendar.t()) {
            b.setColor(0xFFCA0B16);
            d_4.setColor(0x4C000000);
            j.setColor(0xFF489DFF);
            g.setColor(0xFF489DFF);
            f.setColor(0xFF489DFF);
            c.setColor(0xFF489DFF);
        } else {
            b.setColor(0xFF333333);
            d_4.setColor(0x4C000000);
            j.setColor(0xFF333333);
            g.setColor(0xFFCFCFCF);
            c.setColor(0xFFE1E1E1);
            f.setColor(0xFFE1E1E1);
        }
        Log.d("monthview", "isSelected:" + isSelected);
        Log.d("monthview", "calendar.getLunar():" + calendar.g());
        Log.d("monthview", "isSelected:" + isSelected);
        Log.d("monthview", "hasScheme:" + hasScheme);
        String day = String.valueOf(calendar.e());
        // Paint choice by case: when selected, k and e are used. With a scheme, the day uses j
        // when t() is true and c otherwise, and the second line uses g when l() is empty and
        // schemeLunarPaint otherwise.
        if (isSelected){
            canvas.drawText(day, cx, top + r, k);
            canvas.drawText(calendar.g(), cx, y + p / 10 + r, e);
        }
        else if (hasScheme) {
            canvas.drawText(day, cx, top + r, calendar.t() ? j : c);
            canvas.drawText(calendar.g(), cx, y + p / 10 + r, TextUtils.isEmpty(calendar.l()) ? g : schemeLunarPaint);
        } else {
            canvas.drawText(day, cx, top + r, calendar.s() ? l :
                    calendar.t() ? b : c);
            // With no selection and no scheme: when s() is true, m is used. Otherwise, when t() is
            // true, d_4 is used if l(), f() and n() are all empty, and schemeLunarPaint if not.
            // When t() is false, f is used.
            canvas.drawText(calendar.g(), cx, y + p / 10 + r, calendar.s() ? m :
                    calendar.t() ? (TextUtils.isEmpty(calendar.l()) && TextUtils
                            .isEmpty(calendar.f()) && TextUtils
                            .isEmpty(calendar.n())) ? d_4 : schemeLunarPaint : f);
        }

    }
    /**
     * Adding 0.5 before truncating rounds positive values to the nearest pixel: 7dp at density
     * 2.75 is 19.25 + 0.5 = 19.75, which gives 19.
     */
    public static int dpToPx(Context context, float dp) {
        final float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

}

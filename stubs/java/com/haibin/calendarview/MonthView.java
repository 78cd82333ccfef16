// Stand-in for com.haibin.calendarview.MonthView (library not served): draws the days of o in rows of
// seven through the subclass's hooks, under the letter names the project's custom views use.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import d.e.a.b_2;

public abstract class MonthView extends View {
    /** q cell width, p cell height, v index of the selected day in o. */
    public int q, p, v = -1;
    /** Text baseline within a cell. */
    public float r;
    public List<? extends b_2> o = new ArrayList<>();
    /** b day text, c other-month text, d_4 lunar, e selected lunar, f other-month lunar, g scheme lunar,
     *  i selected fill, j scheme text, k selected text, l today text, m today lunar. */
    public Paint b, c, d_4, e, f, g, i, j, k, l, m;

    public MonthView(Context context) {
        super(context);
        float dp = getResources().getDisplayMetrics().density;
        b = paint(0xFF333333, 16 * dp);
        c = paint(0xFFE1E1E1, 16 * dp);
        j = paint(0xFF333333, 16 * dp);
        k = paint(0xFFFFFFFF, 16 * dp);
        l = paint(0xFFCA0B16, 16 * dp);
        d_4 = paint(0xFF999999, 10 * dp);
        e = paint(0xFFFFFFFF, 10 * dp);
        f = paint(0xFFE1E1E1, 10 * dp);
        g = paint(0xFF489DFF, 10 * dp);
        m = paint(0xFFCA0B16, 10 * dp);
        i = paint(0xFF489DFF, 0);
        p = (int) (56 * dp);
        Paint.FontMetrics metrics = b.getFontMetrics();
        r = p / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    static Paint paint(int color, float size) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.CENTER);
        return paint;
    }

    /** Called once before the days are drawn. */
    public abstract void l();

    /** Draws the selected day's mark; true lets its scheme be drawn too. */
    public abstract boolean n(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme);

    public abstract void m(Canvas canvas, b_2 calendar, int x, int y);

    public abstract void o(Canvas canvas, b_2 calendar, int x, int y, boolean hasScheme, boolean isSelected);

    void set(List<? extends b_2> days, int selected) {
        o = days;
        v = selected;
        requestLayout();
        invalidate();
    }

    /** The day under a point of this view, or null. */
    b_2 dayAt(float x, float y) {
        int index = (int) (y / p) * 7 + Math.min(6, (int) (x / q));
        return q == 0 || y < 0 || index >= o.size() ? null : o.get(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (o.size() + 6) / 7 * p);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        q = w / 7;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        l();
        for (int index = 0; index < o.size(); index++) {
            b_2 day = o.get(index);
            int x = index % 7 * q, y = index / 7 * p;
            boolean hasScheme = !TextUtils.isEmpty(day.i());
            if ((index != v || n(canvas, day, x, y, hasScheme)) && hasScheme) {
                m(canvas, day, x, y);
            }
            o(canvas, day, x, y, hasScheme, index == v);
        }
    }
}

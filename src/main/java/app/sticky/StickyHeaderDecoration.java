/*
 * Three passes share the headers map, which the caller fills with group values keyed by the
 * adapter position of each group's first row. getItemOffsets reserves headerHeight above those
 * rows and headerGap below a row whose next position does not start a group. onDraw paints a
 * header band into each reserved space, and onDrawOver then paints the current group's header at
 * the top, pushing it up as the next group arrives. findHeader scans backwards to map any position
 * to its group.
 */
package app.sticky;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws group headers over a RecyclerView. A row whose adapter position is a key in headers gets a
 * header band above it. The group of the nearest header at or before the first fully visible row
 * is pinned at the top. The list must use a LinearLayoutManager, because onDrawOver casts to it.
 */
public class StickyHeaderDecoration<Group, Child> extends RecyclerView.ItemDecoration {
    /**
     * Keys must match the adapter's current positions, so the map has to be rebuilt whenever rows
     * are added, removed or moved.
     */
    @SuppressLint("UseSparseArrays")
    public Map<Integer, Group> headers = new HashMap<>();

    public Paint backgroundPaint;
    public Paint textPaint;
    /**
     * 头部的高度
     */
    public int headerHeight;
    /**
     * Space left below a row whose next position does not start a group.
     */
    public int headerGap;
    /**
     * 头部文字基线距离头部顶部的距离
     */
    public float textOffset;
    /**
     * 是否水平居中绘制头部文字
     */
    public boolean centerText;
    /**
     * Left x of the header text when centerText is false.
     */
    public int textX;

    public StickyHeaderDecoration() {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xfff5f7f8);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);//去除锯齿
        textPaint = new Paint();
        textPaint.setColor(0xff353535);
        textPaint.setAntiAlias(true);//抗锯齿
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Resets first because the Rect may carry values from an earlier call. Example: with
        // headers at 0 and 3, row 0 gets headerHeight above and headerGap below, row 2 gets
        // nothing below since row 3 starts a group, and row 3 gets headerHeight above.
        outRect.set(0, 0, 0, 0);
        int adapterPosition = parent.getChildViewHolder(view).getAdapterPosition();


        if(headers.containsKey(adapterPosition)){
            outRect.set(0, headerHeight, 0, headers.containsKey(adapterPosition + 1) ? 0 : headerGap);
        }else{
            outRect.set(0,0,0,headers.containsKey(adapterPosition + 1) ? 0 : headerGap);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);


            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            int position = params.getViewLayoutPosition();
            if (headers.containsKey(position)) {
                // The band fills the space reserved above the child by the offsets set in getItemOffsets.
                int top = child.getTop() - params.topMargin - headerHeight;
                c.drawRect(left, top, right, top + headerHeight, backgroundPaint);
                Group header = headers.get(params.getViewLayoutPosition());
                String headerStr = header.toString();
                float ypos = top + textOffset;
                // Centering subtracts half the text width from half the list width. For example, a
                // list 1080 wide and text 200 wide gives x = 540 - 100 = 440.
                float xpos= centerText
                        ? parent.getMeasuredWidth() / 2 - measureTextWidth(headerStr)
                        : textX;
                c.drawText(headerStr, xpos, ypos, textPaint);

            }

        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        //获取顶部可见条目在适配器中的position
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // A partly hidden top row is skipped, so the pinned group is that of the first row fully
        // on screen.
        int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();

        if (findFirstCompletelyVisibleItemPosition != RecyclerView.NO_POSITION) {
            Group header = findHeader(findFirstCompletelyVisibleItemPosition);
            if (header != null) {
                String headerStr = header.toString();
                // An empty header text pins nothing.
                if (TextUtils.isEmpty(headerStr)) return;

                boolean isCanvasSaved = false;

                Group nextHeader = findHeader(findFirstCompletelyVisibleItemPosition + 1);

                // 下一header内容不相同时，将悬浮头部向上推移
                if (nextHeader != null && !header.equals(nextHeader)) {
                    // When the top row is the last of its group and its bottom is above
                    // headerHeight, the canvas moves up by the overlap. For example, with
                    // headerHeight 40 and a row bottom at 35, the header is drawn 5 pixels higher.
                    // Groups are compared with equals, so equal values at separate keys do not
                    // push.
                    View child = parent.findViewHolderForAdapterPosition(findFirstCompletelyVisibleItemPosition).itemView;
                    // 向上推移
                    if ((child.getTop() + child.getMeasuredHeight()) < headerHeight) {
                        c.save();
                        isCanvasSaved = true;
                        float top = child.getTop() + child.getMeasuredHeight() - headerHeight;
                        c.translate(0, top);
                    }
                }
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // Drawn at the list's top padding, shifted by the translate above when one was
                // applied.
                int top = parent.getPaddingTop();
                int bottom = top + headerHeight;
                c.drawRect(left, top, right, bottom, backgroundPaint);
                float ypos = top + textOffset;
                float xpos=centerText
                            ? parent.getMeasuredWidth() / 2 - measureTextWidth(headerStr)
                            : textX;
                c.drawText(headerStr, xpos, ypos, textPaint);
                // The restore happens only when the save above ran, keeping the canvas state
                // balanced.
                if (isCanvasSaved) {
                    c.restore();
                }
            }
        }
    }
    /**
     * Walks from position down to 0 and returns the value of the first key found, or null when no
     * group starts at or before position. The cost grows with the distance to the nearest header.
     */
    public Group findHeader(int position) {
        for (int i = position; i >= 0; i--) {
            if (headers.containsKey(i)) return headers.get(i);
        }
        return null;
    }
    /**
     * Returns half the text's bounding width, truncated by integer division, so text 101 wide
     * gives 50.
     */
    public float measureTextWidth(String text) {
        Rect bound = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), bound);
        return bound.width() / 2;
    }
}

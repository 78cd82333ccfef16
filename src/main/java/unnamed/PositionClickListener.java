/*
 * Routes a click on a RecyclerView row, or on a view inside it, to the adapter's item or child
 * click handler. The constructor fixes the kind, adapter and holder. Each click reads the holder's
 * current adapter position, ignores the click when the holder is unbound, and subtracts one when
 * the adapter has a header.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import adapter.base.ClickableAdapter;

public final class PositionClickListener implements View.OnClickListener {
    // 0 dispatches to onItemClick, 1 to onChildClick
    public final int kind;
    public final Object adapter;
    public final Object holder;

    public PositionClickListener(int kind, Object adapter, Object holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        if (kind != 0) {
            if (kind != 1) {
                throw null;
            }
            BaseViewHolder viewHolder = (BaseViewHolder)this.holder;
            int pos = viewHolder.getAdapterPosition();
            // NO_POSITION means the holder is not bound to a row right now, so no handler fires.
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            // skip the header row when the adapter has one
            pos -= ((ClickableAdapter)this.adapter).hasHeaderLayout() ? 1 : 0;
            ((ClickableAdapter)this.adapter).onChildClick(view, pos);
            return;
        }
        // With a header, adapter position 3 becomes data position 2 before onItemClick.
        BaseViewHolder viewHolder = (BaseViewHolder)this.holder;
        int pos = viewHolder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        // skip the header row when the adapter has one
        pos -= ((ClickableAdapter)this.adapter).hasHeaderLayout() ? 1 : 0;
        ((ClickableAdapter)this.adapter).onItemClick(view, pos);
    }
}

package adapter.base;

import android.view.View;

/**
 * An adapter that PositionClickListener hands its clicks to, positions counted without the header.
 */
public interface ClickableAdapter {

    boolean hasHeaderLayout();

    void onItemClick(View view, int position);

    void onChildClick(View view, int position);
}

package app.sticky;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * itemType is what getItemType() returns. The adapter's row click switches on type instead.
 */
public class CalendarItem implements MultiItemEntity {

    public String title;
    public String dateText;
    public String imageUrl;
    public String linkUrl;
    public boolean checked;
    public int type;
    public String date;

    public int itemType;

    public CalendarItem() {
    }
    public CalendarItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}

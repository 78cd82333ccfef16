package app.sticky;

/**
 * itemType is what a() returns. The adapter's row click switches on type instead.
 */
public class CalendarItem implements d.c.a.b.a.c.a {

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
    public int a() {
        return itemType;
    }

}

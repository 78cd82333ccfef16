package app.calendar;

import com.lorvolix.calendar.MainActivity;

public class MainPagerAdapter extends b.l.a.m {
    /**
     * The page count comes from this array, so positions run from 0 to 2.
     */
    public String[] titles = {"月视图", "倒数日", "我的"};
    public MainPagerAdapter(MainActivity activity, b.l.a.g_2 fm) {
        super(fm);
    }

    @Override
    public int c() {
        return titles.length;
    }

    @Override
    public CharSequence e(int position) {
        return titles[position];
    }
}

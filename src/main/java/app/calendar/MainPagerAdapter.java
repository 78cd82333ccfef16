/*
 * Supplies three pages to a pager. The titles array sets both the page count and the tab titles,
 * and getItem builds a new fragment for each position.
 */
package app.calendar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lorvolix.calendar.MainActivity;

public class MainPagerAdapter extends FragmentPagerAdapter {
    public String[] titles = {"月视图", "倒数日", "我的"};
    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public Fragment getItem(int position) {
        // The pages in title order.
        if (position == 0) {
            return new CalendarFragment();
        }
        // Any position other than 0 or 1 gets MineFragment, so a fourth title would show a second
        // MineFragment.
        return position == 1 ? new DaysMatterFragment() : new MineFragment();
    }
}

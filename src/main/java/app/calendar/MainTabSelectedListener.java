/*
 * Updates a tab's custom view when it is selected or unselected. It swaps the icon from the
 * activity's arrays, changes the label colour, and then asks the activity to refresh. Reselecting
 * a tab does nothing.
 */
package app.calendar;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lorvolix.calendar.MainActivity;
import com.lorvolix.calendar.R;

public class MainTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public MainTabSelectedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab needs a custom view containing img_tab and txt_tab, or this lookup fails.
        View tabView = tab.getCustomView();
        View image = tabView.findViewById(R.id.img_tab);
        // The tab position indexes selectedIcons, so the array needs one entry per tab.
        // unselectedIcons has the same requirement below.
        int selectedIcon = activity.selectedIcons[tab.getPosition()];
        image.setBackgroundResource(selectedIcon);
        TextView txtTab = tabView.findViewById(R.id.txt_tab);
        txtTab.setTextColor(Color.parseColor("#CA0B16"));
        // Called after every selection change, so on one switch it runs twice: once for the
        // unselected tab and once for the selected one.
        activity.refreshTab();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        View image = tabView.findViewById(R.id.img_tab);
        int unselectedIcon = activity.unselectedIcons[tab.getPosition()];
        image.setBackgroundResource(unselectedIcon);
        TextView txtTab = tabView.findViewById(R.id.txt_tab);
        txtTab.setTextColor(Color.parseColor("#000000"));
        activity.refreshTab();
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}

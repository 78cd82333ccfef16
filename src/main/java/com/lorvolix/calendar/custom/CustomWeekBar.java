/*
 * Header row of seven labels, inflated from custom_week_bar, whose children are addressed by index
 * 0 to 6 and cast to TextView. b() fills each child from week_string_array, rotated according to
 * weekStart. a() moves the selected state from the child stored in curSelected (initially 0) to
 * the column matching the calendar's o() value.
 */
package com.lorvolix.calendar.custom;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.lorvolix.calendar.R;

import d.e.a.b_2;

public class CustomWeekBar extends WeekBar {
    public int curSelected;
    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public void a(b_2 calendar, int weekStart, boolean isClick) {
        // The previous column is cleared first, so at most one child stays selected.
        getChildAt(curSelected).setSelected(false);

        // The mapping mirrors b(), so the column chosen is the one b() labelled weekStr[o()].
        // Example with o() = 0 (calendarDay 1): weekStart 1 gives column 0, weekStart 2 gives 6
        // through the wrap, and any other value gives 1.
        int calendarDay = calendar.o() + 1;
        int finalDay=0;
        if(weekStart==1){
            finalDay=calendarDay-1;
        }else if(weekStart==2){
            if(calendarDay==1)
                finalDay=6;
            else
                finalDay=calendarDay-2;
        }else{
            if(calendarDay==7)
                finalDay=0;
            else
                finalDay=calendarDay;
        }
        getChildAt(finalDay).setSelected(true);
        curSelected=finalDay;
    }


    @Override
    public void b(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv=(TextView)getChildAt(i);

            String[] weekStr=getContext().getResources().getStringArray(R.array.week_string_array);
            String finalStr="";
            // For weekStart 1, the labels are in array order. For 2, the array shifts left by one
            // and weekStr[0] moves to the last column. For any other value, it shifts right by one
            // and weekStr[6] moves to column 0.
            if(weekStart==1) {

                finalStr = weekStr[i];
            }else if(weekStart==2){
                if(i==6)
                    finalStr=weekStr[0];
                else
                    finalStr=weekStr[i+1];
            }else{
                if(i==0)
                    finalStr=weekStr[6];
                else
                    finalStr = weekStr[i-1];
            }
            tv.setText(finalStr);
        }
    }
}

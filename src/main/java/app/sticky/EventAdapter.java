/*
 * Binds a list of CalendarItem rows to five layouts chosen by each item's view type, and routes
 * taps on them. convert fills the row's views, setOnItemClick opens a detail screen based on the
 * item's type field, and setOnItemChildClick handles the image, share and checkbox views
 * registered in the constructor. The checkbox path changes the item in place, saves its new state
 * through EventStore and redraws the list. Each screen launch casts getContext() to Activity to
 * turn off the transition animation.
 */
package app.sticky;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvolix.calendar.CountdowndetailActivity;
import com.lorvolix.calendar.R;
import com.lorvolix.calendar.ShareHistoryDay;
import com.lorvolix.calendar.TipdetailActivity;
import com.lorvolix.calendar.webActivityForHistory;

import app.calendar.Analytics;
import app.calendar.reminder.EventStore;

import java.util.List;

public class EventAdapter extends BaseMultiItemQuickAdapter<CalendarItem, BaseViewHolder> {
    /**
     * Each type number registered here pairs with a case in the binding switch of
     * convert(BaseViewHolder, CalendarItem). Add both together.
     */
    public EventAdapter(List data) {
        super(data);
        this.addItemType(0, R.layout.item_note);
        this.addItemType(2, R.layout.item_image_with_date);
        this.addItemType(4, R.layout.item_note_todo);
        this.addItemType(3, R.layout.item_event_solo);
        this.addItemType(1, R.layout.item_event_countdown);

        // 注册可点击的子控件
        for (int id : new int[]{R.id.image, R.id.share, R.id.checked}) {
            addChildClickViewIds(id);
        }
    }

    @Override
    public void convert(BaseViewHolder holder, CalendarItem calendarItem) {
        // The view type comes from the item's itemType through getItemType, not from its type
        // field.
        int type=holder.getItemViewType();
        switch(type)
        {
            case 0:
                //笔记
                holder.setText(R.id.note, calendarItem.title);
                break;
            // dateText holds a marker word, a number and a day character. With the passed marker
            // it shows that marker and strips it; otherwise it shows the remaining marker and
            // strips that. For example, "还有12天" shows "还有" and "12", and "已过3天" shows "已过" and
            // "3".
            case 1:
                holder.setText(R.id.countdown_eventname,calendarItem.title);
                String date;
                if(calendarItem.dateText.contains("已过"))
                {
                    holder.setText(R.id.reminder_countdown,"已过");
                    date=calendarItem.dateText.replace("已过","");
                    date=date.replace("天","");
                }
                else
                {
                    holder.setText(R.id.reminder_countdown,"还有");
                    date=calendarItem.dateText.replace("还有","");
                    date=date.replace("天","");

                }

                holder.setText(R.id.reminder_disdays,date);
                break;
            case 2:
                // Glide loads imageUrl into the row's image view, so the picture may appear after
                // binding returns.
                Glide.with(getContext()).load(calendarItem.imageUrl).into((ImageView)holder.getView(R.id.image));
                holder.setText(R.id.date,calendarItem.dateText);
                break;
            case 3:
                //事件个人
                holder.setText(R.id.note,calendarItem.title);
                holder.setText(R.id.time,calendarItem.dateText);
                break;
            case 4:
                //可以打勾的笔记
                holder.setText(R.id.note,calendarItem.title);
                // Both branches set the paint flags and text color because views are reused, and
                // without the reset a recycled row would keep an earlier strike-through and gray
                // color.
                CheckBox checkBox=holder.getView(R.id.checked);
                checkBox.setChecked(calendarItem.checked);
                if(calendarItem.checked)
                {
                    ((TextView)holder.getView(R.id.note)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中横线
                    holder.setTextColor(R.id.note, Color.GRAY);
                }
                else
                {
                    ((TextView)holder.getView(R.id.note)).getPaint().setFlags(0);//恢复
                    holder.setTextColor(R.id.note, Color.parseColor("#b3000000"));

                }
                break;
            default:
                break;

        }
    }

    @Override
    public void setOnItemClick(View view, int position) {
        Intent i;
        // Switches on type, not itemType, and only 0 and 2 open a screen. The item click listener,
        // when set, is still called for every row afterwards.
        switch (getData().get(position).type) {
            // Type 0 opens the tip detail screen and type 2 the countdown detail screen, each
            // given the row title as titleName.
            case 0:
                i=new Intent(getContext(),TipdetailActivity.class);
                i.putExtra("titleName",getData().get(position).title);
                // The cast needs the context from getContext() to be an Activity. The transition call
                // turns off the open animation.
                getContext().startActivity(i);
                ((Activity) getContext()).overridePendingTransition(0, 0);
                break;
            case 2:
                i=new Intent(getContext(),CountdowndetailActivity.class);
                i.putExtra("titleName",getData().get(position).title);
                getContext().startActivity(i);
                ((Activity) getContext()).overridePendingTransition(0, 0);
                break;

        }

        if (getOnItemClickListener() != null) {
            getOnItemClickListener().onItemClick(this, view, position);
        }
    }

    /**
     * Handles the three child ids registered in the constructor, and position must index
     * getData().
     */
    @Override
    public void setOnItemChildClick(View view, int position) {
        Intent i;
        switch (view.getId()) {
            // The image opens the web screen with the link, the date, the title as both titleName
            // and event_des, and the image URL.
            case R.id.image:
                //打开链接
                i = new Intent(getContext(), webActivityForHistory.class);
                i.putExtra("titleName",getData().get(position).title);
                i.putExtra("link_url",getData().get(position).linkUrl);
                i.putExtra("event_date",getData().get(position).date);
                i.putExtra("event_des",getData().get(position).title);
                i.putExtra("event_url",getData().get(position).imageUrl);
                getContext().startActivity(i);
                ((Activity) getContext()).overridePendingTransition(0, 0);
                break;
            case R.id.share:
                //分享
                Analytics.InstanceHolder.INSTANCE.recordEvent(getContext(),"SHARE_HOSTORY_DAY");
                i = new Intent(getContext(), ShareHistoryDay.class);
                i.putExtra("event_date",getData().get(position).date);
                i.putExtra("event_des",getData().get(position).title);
                i.putExtra("event_url",getData().get(position).imageUrl);
                getContext().startActivity(i);
                ((Activity) getContext()).overridePendingTransition(0, 0);
                break;
            case R.id.checked:
                // Flips the stored flag, passes the title and new state to EventStore, then
                // rebinds every row so case 4 redraws the strike-through and checkbox.
                getData().get(position).checked=!getData().get(position).checked;
                EventStore.InstanceHolder.instance.updateByMsg(getData().get(position).title,getData().get(position).checked);

                notifyDataSetChanged();
                break;

        }
    }

}

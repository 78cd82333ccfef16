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
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvolix.calendar.CountdowndetailActivity;
import com.lorvolix.calendar.R;
import com.lorvolix.calendar.ShareHistoryDay;
import com.lorvolix.calendar.TipdetailActivity;
import com.lorvolix.calendar.webActivityForHistory;

import app.calendar.Analytics;
import app.calendar.reminder.EventStore;

import java.util.List;

public class EventAdapter extends d.c.a.b.a.a<CalendarItem, BaseViewHolder> {
    /**
     * Each type number registered here pairs with a case in the binding switch of
     * a(BaseViewHolder, CalendarItem). Add both together.
     */
    public EventAdapter(List data) {
        super(data);
        this.l(0, R.layout.item_note);
        this.l(2, R.layout.item_image_with_date);
        this.l(4, R.layout.item_note_todo);
        this.l(3, R.layout.item_event_solo);
        this.l(1, R.layout.item_event_countdown);

        // 注册可点击的子控件
        for (int id : new int[]{R.id.image, R.id.share, R.id.checked}) {
            j.add(id);
        }
    }

    @Override
    public void a(BaseViewHolder holder, CalendarItem calendarItem) {
        int type=holder.getItemViewType();
        switch(type)
        {
            case 0:
                //笔记
                holder.setText(R.id.note, calendarItem.title);
                break;
            case 1:
                holder.setText(R.id.countdown_eventname,calendarItem.title);
                String date;
                // dateText carries a prefix and a day suffix, and only the number is kept.
                // Example: "已过12天" shows the label "已过" and "12". Any other text is treated as
                // "还有".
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
                Glide.with(c()).load(calendarItem.imageUrl).into((ImageView)holder.getView(R.id.image));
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
                CheckBox checkBox1=((CheckBox)holder.getView(R.id.checked));
                checkBox1.setChecked(calendarItem.checked);
                // Both branches set flags and color because holders are reused. A recycled row
                // would otherwise keep the previous row's strike-through. setFlags replaces the
                // whole flag set.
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
    public void k(View view, int position) {
        Intent i;
        // Switches on type, not itemType, and only 0 and 2 open a screen. f, when set, is still
        // called for every row afterwards.
        switch (a_4.get(position).type) {
            case 0:
                i=new Intent(c(),TipdetailActivity.class);
                i.putExtra("titleName",a_4.get(position).title);
                // The cast needs the context from c() to be an Activity. The transition call turns
                // off the open animation.
                c().startActivity(i);
                ((Activity) c()).overridePendingTransition(0, 0);
                break;
            case 2:
                i=new Intent(c(),CountdowndetailActivity.class);
                i.putExtra("titleName",a_4.get(position).title);
                c().startActivity(i);
                ((Activity) c()).overridePendingTransition(0, 0);
                break;

        }

        if (f != null) {
            f.a(this, view, position);
        }
    }

    @Override
    public void j(View view, int position) {
        Intent i;
        switch (view.getId()) {
            case R.id.image:
                //打开链接
                i = new Intent(c(), webActivityForHistory.class);
                i.putExtra("titleName",a_4.get(position).title);
                i.putExtra("link_url",a_4.get(position).linkUrl);
                i.putExtra("event_date",a_4.get(position).date);
                i.putExtra("event_des",a_4.get(position).title);
                i.putExtra("event_url",a_4.get(position).imageUrl);
                c().startActivity(i);
                ((Activity) c()).overridePendingTransition(0, 0);
                break;
            case R.id.share:
                //分享
                Analytics.InstanceHolder.INSTANCE.recordEvent(c(),"SHARE_HOSTORY_DAY");
                i = new Intent(c(), ShareHistoryDay.class);
                i.putExtra("event_date",a_4.get(position).date);
                i.putExtra("event_des",a_4.get(position).title);
                i.putExtra("event_url",a_4.get(position).imageUrl);
                c().startActivity(i);
                ((Activity) c()).overridePendingTransition(0, 0);
                break;
            case R.id.checked:
                // Flips the flag in memory, persists it by title, then rebinds every row so the
                // strike-through and color refresh.
                a_4.get(position).checked=!a_4.get(position).checked;
                EventStore.InstanceHolder.instance.updateByMsg(a_4.get(position).title,a_4.get(position).checked);

                notifyDataSetChanged();
                break;

        }
    }

}

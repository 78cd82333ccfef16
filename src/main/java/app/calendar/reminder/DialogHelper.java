/*
 * Builds the module's dialogs and keeps the one now showing in a static field, so listener classes
 * can close it without a reference. The event dialog collects a name, a start date and reminder
 * choices. Picking a date or opening the reminder settings closes it, and each of those paths ends
 * by rebuilding it. The rebuild refills the fields from the static state in CalendarSync, and
 * confirming with a name stores it and calls CalendarSync.saveEvent.
 */
package app.calendar.reminder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.lorvolix.calendar.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DialogHelper {

    /**
     * Holds the most recently created dialog. Every show overwrites it and listeners dismiss
     * whatever it holds, so an earlier dialog still open can no longer be closed through it.
     */
    public static AlertDialog dialog;
    /**
     * Together with dialogTitle, holds the last values given to showEventDialog, which the reopen
     * listeners pass back to rebuild the dialog the same way.
     */
    public static boolean titleVisible = true;
    public static String dialogTitle = "";

    public interface ActionCallback {
        void onConfirm();
        void onCancel();
    }

    /**
     * Needs a layout with the title, titleHide, content, reminder_posbtn and reminder_negbtn ids,
     * since each found view is used without a null check. Both buttons run the callback before
     * dismissing, so callback must be non-null here.
     */
    public static void showCustomDialog(Activity activity, String posText, String negaText, boolean cancelable,
                                         final ActionCallback callback, int layoutResId, String extraText, String message) {
        // 使用布局文件创建自定义的对话框内容
        View dialogView = LayoutInflater.from(activity).inflate(layoutResId, null);

// 获取对话框布局中的文本框
        TextView tvTitle = dialogView.findViewById(R.id.title);
        ViewGroup vgTitleHide = dialogView.findViewById(R.id.titleHide);
        TextView tvMessage = dialogView.findViewById(R.id.content);
        Button btnPos = dialogView.findViewById(R.id.reminder_posbtn);
        Button btnNeg = dialogView.findViewById(R.id.reminder_negbtn);
// 没有标题时隐藏标题栏
        if (TextUtils.isEmpty(null)) {
            vgTitleHide.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(null);
        }
        tvMessage.setText(message);
        btnPos.setText(posText);
        btnNeg.setText(negaText);
        btnPos.setOnClickListener(new ConfirmClickListener(callback));
        btnNeg.setOnClickListener(new CancelClickListener(callback));
// 创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(dialogView);
        builder.setCancelable(true);
        dialog = builder.create();
        // The transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The builder always allows the back key to close the dialog, so cancelable only decides
        // whether a touch outside does.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /**
     * callback may be null, because the reopen paths pass null, and it runs only on a confirm with
     * a non-empty name.
     */
    public static void showEventDialog(Activity activity, boolean cancelable,
                                       final ActionCallback callback,boolean showTitle,String title) {
        final Button btnConfirm;
        final TextView tvDateNew,tvRemind;
        ViewGroup vgTitleHide,vDateNew,vRemind;
        final EditText etEventCon;
        View eventDialogView = LayoutInflater.from(activity).inflate(R.layout.reminderevent, null);
        btnConfirm = eventDialogView.findViewById(R.id.reminder_posbtn);
        tvDateNew = eventDialogView.findViewById(R.id.reminder_value_time);
        tvRemind = eventDialogView.findViewById(R.id.reminder_repeat_time);
        TextView tvTitle = eventDialogView.findViewById(R.id.title);
        vgTitleHide = eventDialogView.findViewById(R.id.titleLayout);
        vDateNew = eventDialogView.findViewById(R.id.reminder_date_new);
        vRemind = eventDialogView.findViewById(R.id.reminder_repeat);
        etEventCon=eventDialogView.findViewById(R.id.et_name);
        // Stored before any listener can fire, so the date picker, the reminder dialog and the
        // reopen listeners rebuild this dialog with the same title settings.
        titleVisible=showTitle;
        dialogTitle=title;
        if (!showTitle) {
            vgTitleHide.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(dialogTitle)) {
            tvTitle.setText(dialogTitle);
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断name是否有输入，无则提示
                if(TextUtils.isEmpty(etEventCon.getText().toString()))
                {
                    // An empty name keeps the dialog open with a toast and saves nothing.
                    Toast.makeText(activity,"请输入事件名称",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // The order is callback, dismiss, store the typed name, then saveEvent, so
                    // saveEvent sees the current name together with startTime and reminderTimes.
                    if (callback != null){
                        callback.onConfirm();
                    }
                    dialog.dismiss();
                    CalendarSync.title=etEventCon.getText().toString();
                    CalendarSync.saveEvent();
                }

            }
        });

        vDateNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed name is kept in CalendarSync.title before the dialog closes, so the
                // dialog rebuilt after the picker can refill the field.
                dialog.dismiss();
                CalendarSync.title=etEventCon.getText().toString();
                // 显示时间选择器
                ContextHolder contextHolder = new ContextHolder(activity);
                d.b.a.b.a pickerOptions = new d.b.a.b.a(2);
                pickerOptions.g = activity;
                pickerOptions.a_4 = contextHolder;
                pickerOptions.b = new ReopenDialogListener(activity);
                d.b.a.e.b_2 timePicker = new d.b.a.e.b_2(pickerOptions);
                timePicker.d_4.d = Calendar.getInstance();
                timePicker.f();
                timePicker.k = v;
                timePicker.c();
                if (!timePicker.d()) {
                    timePicker.h = true;
                    timePicker.d_4.f.addView(timePicker.c);
                    if (timePicker.l) {
                        timePicker.b.startAnimation(timePicker.g);
                    }
                    timePicker.c.requestFocus();
                }
            }
        });



        vRemind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否已选择时间
                if(CalendarSync.startTime==null)
                {
                    // reminderTime derives every reminder from startTime, so the reminder settings
                    // open only once a date is chosen.
                    Toast.makeText(activity,"请先选择时间",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    dialog.dismiss();
                    CalendarSync.title=etEventCon.getText().toString();
                    View reminderevent = LayoutInflater.from(activity).inflate(R.layout.reminderset, null);
                    final TextView btnConfirm,btnCancle;
                    btnConfirm = reminderevent.findViewById(R.id.reminder_posbtn);
                    btnCancle = reminderevent.findViewById(R.id.reminder_negbtn);
                    final CheckBox checkBoxToday, checkBoxOneDay, checkBoxTwoDays, checkBoxThreeDays, checkBoxFiveDays;
                    checkBoxToday = reminderevent.findViewById(R.id.reminder_today);
                    checkBoxOneDay = reminderevent.findViewById(R.id.reminder_one);
                    checkBoxTwoDays = reminderevent.findViewById(R.id.reminder_two);
                    checkBoxThreeDays = reminderevent.findViewById(R.id.reminder_three);
                    checkBoxFiveDays = reminderevent.findViewById(R.id.reminder_five);

                    // Each box starts checked when its key is already stored; the five boxes use
                    // day offsets 0, 1, 2, 3 and 5.
                    checkBoxToday.setChecked(CalendarSync.reminderTimes.containsKey("当天上午9点"));
                    checkBoxOneDay.setChecked(CalendarSync.reminderTimes.containsKey("提前1天上午9点"));
                    checkBoxTwoDays.setChecked(CalendarSync.reminderTimes.containsKey("提前2天上午9点"));
                    checkBoxThreeDays.setChecked(CalendarSync.reminderTimes.containsKey("提前3天上午9点"));
                    checkBoxFiveDays.setChecked(CalendarSync.reminderTimes.containsKey("提前5天上午9点"));
                    // Listeners are attached only after the initial states are set, so restoring
                    // the checks fires no put or remove.
                    checkBoxToday.setOnCheckedChangeListener(reminderCheckListener);
                    checkBoxOneDay.setOnCheckedChangeListener(reminderCheckListener);
                    checkBoxTwoDays.setOnCheckedChangeListener(reminderCheckListener);
                    checkBoxThreeDays.setOnCheckedChangeListener(reminderCheckListener);
                    checkBoxFiveDays.setOnCheckedChangeListener(reminderCheckListener);
                    // Confirm keeps reminderTimes and rebuilds the event dialog. Cancel clears
                    // every stored reminder, including ones chosen on earlier visits, and does not
                    // reopen the event dialog.
                    btnConfirm.setOnClickListener(new DismissAndReopenListener(null,activity));
                    btnCancle.setOnClickListener(new ClearEventsListener());
                    AlertDialog.Builder builders = new AlertDialog.Builder(activity);
                    builders.setView(reminderevent);
                    builders.setCancelable(true);
                    dialog = builders.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // An outside touch cannot close this dialog, so it ends through its buttons or
                    // the back key.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }



            }
        });

        // 创建AlertDialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(eventDialogView);
        builder.setCancelable(true);

// 设置文本框内容
        if (!TextUtils.isEmpty(CalendarSync.title)) {
            etEventCon.setText(CalendarSync.title);
        }
        if(!TextUtils.isEmpty(formatDate(CalendarSync.startTime)))
        {
            tvDateNew.setText(formatDate(CalendarSync.startTime));

        }
        if(!TextUtils.isEmpty(formatDate(CalendarSync.findReminderDate())))
        {
            tvRemind.setText(formatDate(CalendarSync.findReminderDate()));
        }

        // 在这里使用Builder对象来显示对话框
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
    }

    /**
     * Checking a box puts its key with a time from reminderTime, replacing any earlier value for
     * that key; unchecking removes the key. Ids other than the five reminder boxes are ignored.
     */
    public static CompoundButton.OnCheckedChangeListener reminderCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            long id = buttonView.getId();

            if (id == R.id.reminder_today) {
                if (isChecked) {
                    CalendarSync.reminderTimes.put("当天上午9点", reminderTime(0));
                } else {
                    CalendarSync.reminderTimes.remove("当天上午9点");
                }
            } else if (id == R.id.reminder_one) {
                if (isChecked) {
                    CalendarSync.reminderTimes.put("提前1天上午9点", reminderTime(1));
                } else {
                    CalendarSync.reminderTimes.remove("提前1天上午9点");
                }
            } else if (id == R.id.reminder_two) {
                if (isChecked) {
                    CalendarSync.reminderTimes.put("提前2天上午9点", reminderTime(2));
                } else {
                    CalendarSync.reminderTimes.remove("提前2天上午9点");
                }
            } else if (id == R.id.reminder_three) {
                if (isChecked) {
                    CalendarSync.reminderTimes.put("提前3天上午9点", reminderTime(3));
                } else {
                    CalendarSync.reminderTimes.remove("提前3天上午9点");
                }
            } else if (id == R.id.reminder_five) {
                if (isChecked) {
                    CalendarSync.reminderTimes.put("提前5天上午9点", reminderTime(5));
                } else {
                    CalendarSync.reminderTimes.remove("提前5天上午9点");
                }
            }
        }
    };

    /**
     * Returns 9:00 on the day that is dayOffset days before startTime, keeping startTime's seconds
     * and milliseconds. For example, a start on day D at 15:30:20 with offset 2 gives day D-2 at
     * 09:00:20, and Calendar.add moves back across a month start. startTime must be non-null.
     */
    public static Date reminderTime(int dayOffset) {


        Calendar calendar = Calendar.getInstance();

// 设置日期为事件开始时间
        calendar.setTime(CalendarSync.startTime);

// 将日期向前推dayOffset天
        calendar.add(Calendar.DATE, 0-dayOffset);

// 设置为上午9点
        calendar.set(Calendar.HOUR_OF_DAY, 9);


        calendar.set(Calendar.MINUTE, 0);

// 获取提醒时间
        Date previousDayDate = calendar.getTime();
        System.out.println("前一天时间为"+previousDayDate.toString());
        return previousDayDate;
    }

    /**
     * Formats the date only, with no time part, in the default time zone and locale.
     */
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

}

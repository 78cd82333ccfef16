// Stand-in for Android-PickerView's time picker view (not served), under the names its callers use:
// year, month, day, hour and minute wheels with 取消 and 确定, laid over the activity's content.
package d.b.a.e;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class b_2 {
    /** Options. */
    public d.b.a.b.a d_4;
    /** The view that opened the picker, handed to the time-select listener. */
    public View k;
    /** Showing. */
    public boolean h;
    /** Root view, covering the content. */
    public ViewGroup c;
    /** Content: the buttons and wheels at the bottom of the root. */
    public ViewGroup b;
    /** Whether b animates in, and the animation. */
    public boolean l = true;
    public Animation g;

    public NumberPicker year, month, day, hour, minute;

    public b_2(d.b.a.b.a options) {
        d_4 = options;
        Context context = options.g;
        if (options.f == null) {
            options.f = ((Activity) context).findViewById(android.R.id.content);
        }
        g = new AlphaAnimation(0f, 1f);
        g.setDuration(200);

        c = new FrameLayout(context);
        c.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        c.setBackgroundColor(0x60000000);
        c.setClickable(true);
        c.setFocusable(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        b = content;
        c.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout buttons = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (d_4.b != null) {
                d_4.b.onClick(v);
            }
            dismiss();
        });
        Button confirm = new Button(context);
        confirm.setText("确定");
        confirm.setOnClickListener(v -> {
            if (d_4.a_4 != null) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
                d_4.a_4.a(picked.getTime(), k);
            }
            dismiss();
        });
        View gap = new View(context);
        buttons.addView(cancel);
        buttons.addView(gap, new LinearLayout.LayoutParams(0, 1, 1f));
        buttons.addView(confirm);
        content.addView(buttons);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        year = wheel(wheels, 1900, 2100);
        month = wheel(wheels, 1, 12);
        day = wheel(wheels, 1, 31);
        hour = wheel(wheels, 0, 23);
        minute = wheel(wheels, 0, 59);
        NumberPicker.OnValueChangeListener monthLength = (picker, oldVal, newVal) -> fitDays();
        year.setOnValueChangedListener(monthLength);
        month.setOnValueChangedListener(monthLength);
        content.addView(wheels);
    }

    private static NumberPicker wheel(LinearLayout parent, int min, int max) {
        NumberPicker picker = new NumberPicker(parent.getContext());
        picker.setMinValue(min);
        picker.setMaxValue(max);
        parent.addView(picker);
        return picker;
    }

    /** Limits the day wheel to the length of the chosen month. */
    private void fitDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Shows the options' date on the wheels. */
    public void f() {
        Calendar date = d_4.d;
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        hour.setValue(date.get(Calendar.HOUR_OF_DAY));
        minute.setValue(date.get(Calendar.MINUTE));
    }

    /** Is-dialog: this picker is always laid over the content. */
    public boolean c() {
        return false;
    }

    /** Is-showing. */
    public boolean d() {
        return c.getParent() != null || h;
    }

    private void dismiss() {
        d_4.f.removeView(c);
        h = false;
    }
}

// Stand-in for Android-PickerView's time-select listener (not served), under the name its callers use.
package d.b.a.c;

import android.view.View;

import java.util.Date;

public interface b_2 {
    /** Called with the picked date and the view that opened the picker. */
    void a(Date date, View v);
}

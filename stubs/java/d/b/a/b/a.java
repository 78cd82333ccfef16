// Stand-in for Android-PickerView's picker options (not served), under the names its callers use.
package d.b.a.b;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

public class a {
    /** The activity the picker is shown in. */
    public Context g;
    /** Time-select listener, called on confirm. */
    public d.b.a.c.b_2 a_4;
    /** Cancel listener. */
    public View.OnClickListener b;
    /** The date shown. */
    public Calendar d;
    /** The view the picker is added to; the activity's content when not given. */
    public ViewGroup f;

    /** type 2 is the time picker, the only kind used. */
    public a(int type) {
    }
}

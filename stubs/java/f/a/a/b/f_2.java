// Stand-in for the Tray preferences library's log (not served).
package f.a.a.b;

import android.util.Log;

public class f_2 {
    public static void a(String message) {
        Log.v("Tray", message);
    }
}

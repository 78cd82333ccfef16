// Stand-in for XXPermissions' permission names (not served), under the names its callers use.
package d.g.a;

import android.Manifest;

public class d_2 {
    /** Permission groups. */
    public static class a {
        public static final String[] a = {Manifest.permission.WRITE_CALENDAR};
        public static final String[] b = {Manifest.permission.READ_CALENDAR};
    }
}

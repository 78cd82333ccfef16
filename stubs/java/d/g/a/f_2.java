// Stand-in for XXPermissions' request builder (not served), under the name its callers use.
package d.g.a;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class f_2 {
    public final Context context;
    public final List<String> permissions = new ArrayList<>();

    public f_2(Context context) {
        this.context = context;
    }

    /** Adds a permission group to the request. */
    public void b(String[] group) {
        permissions.addAll(Arrays.asList(group));
    }

    /**
     * Answers at once with what the host has granted (the host's prompt is not shown here): the
     * callback runs when any of the permissions is granted, all tells whether every one is.
     */
    public void c(c_2 callback) {
        List<String> granted = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.a(granted, granted.size() == permissions.size());
        }
    }
}

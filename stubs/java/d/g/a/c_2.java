// Stand-in for XXPermissions' permission callback (not served), under the name its callers use.
package d.g.a;

import java.util.List;

public interface c_2 {
    /** Called with the granted permissions; all is true when every requested one is granted. */
    void a(List<String> granted, boolean all);
}

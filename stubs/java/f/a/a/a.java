// Stand-in for the Tray preferences library (not served): a module's preferences, kept in the
// host's SharedPreferences named after the module.
package f.a.a;

import android.content.Context;

public class a extends f.a.a.b.a {
    public final String module;

    public a(Context context, String module, int version) {
        super(context.getSharedPreferences(module, Context.MODE_PRIVATE));
        this.module = module;
    }

    @Override
    public String toString() {
        return module;
    }
}

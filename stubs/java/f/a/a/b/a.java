// Stand-in for the Tray preferences library (not served): its preference base, under the letter
// names the callers use. Values are booleans kept in the host's SharedPreferences.
package f.a.a.b;

import android.content.SharedPreferences;

public abstract class a {
    protected final SharedPreferences preferences;

    protected a(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Reads a boolean, def when the key was never stored. */
    public boolean b(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    /** Stores a boolean when the store can be written; false when it was not stored. */
    public boolean g(String key, boolean value) {
        if (!c()) {
            return false;
        }
        f_2.a("put '" + key + "=" + value + "' into " + this);
        return f(key, value);
    }

    /** Whether the store can be written. */
    public boolean c() {
        return preferences != null;
    }

    /** Writes a boolean to the store. */
    public boolean f(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }
}

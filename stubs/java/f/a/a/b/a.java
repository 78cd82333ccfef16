// Stand-in for the Tray preferences library (not served): its preference base, under the class
// name the callers use. Values are booleans kept in the host's SharedPreferences.
package f.a.a.b;

import android.content.SharedPreferences;

public abstract class a {
    protected final SharedPreferences preferences;

    protected a(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** Reads a boolean, def when the key was never stored. */
    public boolean getBoolean(String key, boolean def) {
        return preferences.getBoolean(key, def);
    }

    /** Stores a boolean when the store can be written; false when it was not stored. */
    public boolean put(String key, boolean value) {
        if (!canWrite()) {
            return false;
        }
        f_2.a("put '" + key + "=" + value + "' into " + this);
        return write(key, value);
    }

    /** Whether the store can be written. */
    public boolean canWrite() {
        return preferences != null;
    }

    /** Writes a boolean to the store. */
    public boolean write(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }
}

/*
 * Declares only a constructor taking a key string and holds no fields.
 */
package app.calendar.reminder;

public class StringHolder {

    public StringHolder(String key) {

    }
}

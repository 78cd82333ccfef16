/*
 * Wraps a single name string given to its constructor.
 */
package app.calendar.reminder;

public class NameHolder {

    public String name;
    public NameHolder(String name) {
        this.name = name;
    }
}

/*
 * A plain holder for an event's title, content text and tag list.
 */
package app.calendar.reminder;

import java.util.List;

public class EventInfo {
    public String title;
    public String content;
    public List<String> tags;
}

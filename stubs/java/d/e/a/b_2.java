// Stand-in for the day class of the com.haibin.calendarview library (not served), as the project's
// custom views read it; app.date.CalendarDate implements it.
package d.e.a;

public interface b_2 {
    int e();          // day of month
    String g();       // lunar text
    String i();       // scheme text
    int j();          // scheme colour
    boolean s();      // today
    boolean t();      // in the shown month
    boolean v();      // weekend
    String l();       // solar term
    String f();       // Gregorian festival
    String n();       // lunar festival
    int o();          // weekday, 0 = Sunday
}

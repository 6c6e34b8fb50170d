/*
 * A single callback taking a CalendarConfig and a completed flag.
 */
package app.calendar.model;

public interface EventListener {
    void onEventChanged(CalendarConfig config, boolean completed);
}

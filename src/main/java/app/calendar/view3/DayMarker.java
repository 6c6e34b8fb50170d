/*
 * Empty marker interface, held by CalendarHeader as parentHolder.
 */
package app.calendar.view3;

public interface DayMarker {


}

/*
 * A list row: month 0 marks a year title, otherwise it holds a month number.
 */
package app.calendar.header;

import app.calendar.model.DayEntry;

public class CalendarItem {
    public int month;

    public DayEntry info;
}

package ui.text;

import app.calendar.model.DayCell;
import app.calendar.model.EventFormatter;

/**
 * A day as text, in the calendars and formats of EventFormatter.formatDay.
 */
public class DayStrings {
    public static final EventFormatter formatter = new EventFormatter();

    public static String text(DayCell day, int calendar, int format) {
        return formatter.formatDay(day, calendar, format);
    }
}

package app.state;

import app.calendar.model.DayCell;

/**
 * Today and the day selected in the day strip, shared by its cells.
 */
public class SelectionState {
    public static DayCell today;
    public static DayCell selected;
}

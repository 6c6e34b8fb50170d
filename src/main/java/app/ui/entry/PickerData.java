package app.ui.entry;

import java.util.ArrayList;

import app.calendar.model.DayCell;

/**
 * One card of a list of days: its day, an optional header title, its choices, and how many days
 * it is from the card before it.
 */
public class PickerData {
    public DayCell date;
    public String title;
    public ArrayList<ChoiceItem> choices;
    public int pageCount;
}

package app.calendar.event;

/**
 * An occasion of the year from the shipped data file. calendar 1 is solar, 2 Hijri, 3 Gregorian.
 */
public class EventItem {
    public int id;
    // 1 is an official holiday
    public int type;
    public boolean special;
    // 1 shows the "offDay" label
    public int status;
    public boolean hasMore;
    // 1 is underlined
    public int category;
    public String title;
    public int position;
    // the longer text shown in the description dialog
    public String text;
    public int calendar;
    public int month;
    public int day;
}

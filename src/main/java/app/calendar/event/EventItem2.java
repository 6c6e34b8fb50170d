package app.calendar.event;

/**
 * How a recurring entry repeats: type 1 every year on month/day, type 2 every day from its start
 * date to its end date.
 */
public class EventItem2 {
    public int type;
    public int month;
    public int day;

    public EventItem2(int type, int month, int day) {
        this.type = type;
        this.month = month;
        this.day = day;
    }
}

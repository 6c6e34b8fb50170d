package app.calendar.event;

/**
 * How a recurring entry repeats: type 1 every year on month/day, type 2 every day from its start
 * date to its end date.
 */
public class Recurrence {
    public int type;
    public int month;
    public int day;

    public Recurrence(int type, int month, int day) {
        this.type = type;
        this.month = month;
        this.day = day;
    }
}

package app.calendar.model;

import java.util.HashMap;

/**
 * The days of one month, keyed by day of month.
 */
public class MonthData {
    public int month;
    public int year;
    public HashMap<Integer, DayCell> days = new HashMap<>();
    // start outside 1..31 so the first added day sets both
    public int firstDay = 32;
    public int lastDay = 0;

    public MonthData(int month, int year) {
        this.month = month;
        this.year = year;
    }

    /** @return the day, or null when the month has no such day. */
    public DayCell getDay(int day) {
        return days.get(day);
    }

    public int getDayCount() {
        return days.size();
    }

    public DayCell getFirstDay() {
        return days.get(firstDay);
    }

    public DayCell getLastDay() {
        return days.get(lastDay);
    }
}

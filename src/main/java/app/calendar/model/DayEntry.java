package app.calendar.model;

import java.util.HashMap;

/**
 * One year of the calendar: its months keyed by month number.
 */
public class DayEntry {
    public int year;
    public HashMap<Integer, MonthData> months = new HashMap<>();
    // the last month added
    public int currentMonth;

    public DayEntry(int year) {
        this.year = year;
    }

    public MonthData getMonth(int month) {
        return months.get(month);
    }

    public DayCell getFirstDay() {
        return months.get(1).getFirstDay();
    }
}

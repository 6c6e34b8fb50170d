package app.calendar.model;

import java.util.ArrayList;
import java.util.HashMap;

/** Structures a continuous range of years in a calendar.
 */
public class YearRange {
    /** First year of the range. */
    public int firstYear;
    /** Last year of the range. */
    public int lastYear;
    /** All years mapped by their year number. */
    public HashMap<Integer, DayEntry> years;


    public ArrayList<DayCell> getDaysIn(int month, int day) {
        ArrayList<DayCell> arr = new ArrayList<>();
        // Every year from firstYear to lastYear must be present in years.
        for (int i = firstYear; i <= lastYear ; i++) {
            MonthData md = years.get(i).months.get(month);
            if (md != null) {
                DayCell dc = md.days.get(day);
                // Day 30 falls back to day 29 in months that have no 30th day.
                if (dc == null && day == 30) {
                    dc = md.getDay(29);
                }
                if (dc != null) {
                    arr.add(dc);
                }
            }
        }
        return arr;
    }

    /** @return the last day of the calendar. */
    public DayCell getLastDay() {
        // Uses the last year's current month, which is not necessarily its final month.
        DayEntry dd = years.get(lastYear);
        MonthData md = dd.months.get(dd.currentMonth);
        return md.getLastDay();
    }

    public YearRange(HashMap<Integer, DayEntry> years) {
        this.years = years;
    }

    /** @return the first day of the calendar. */
    public DayCell getFirstDay() {
        return years.get(firstYear).getFirstDay();
    }

    /** @return the {@link DayCell} from {@link #years} that holds the given {@link DateHolder} date */
    public DayCell findDay(DateHolder gDate) {
        // Null when the year or month is absent; the month decides what a missing day gives.
        DayEntry gregorianYear = getYear(gDate.year);
        if (gregorianYear == null) {
            return null;
        }
        MonthData monthData = gregorianYear.getMonth(gDate.month);
        if (monthData == null) {
            return null;
        }
        return monthData.getDay(gDate.day);
    }

    public DayEntry getYear(int gregorianYear) {
        return years.get(gregorianYear);
    }

}

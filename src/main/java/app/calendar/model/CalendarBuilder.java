package app.calendar.model;

public class CalendarBuilder {

    /** Builds and returns a {@link MonthData} for the given month and days.
     * @param month used to initialize the new {@link MonthData}.
     * @param year used to initialize the new {@link MonthData}.
     * @param days the number of days of this month.
     */
    public final MonthData buildMonth(int month, int year, int days) {
        MonthData monthData = new MonthData(month, year);
        // Every cell gets week day 0; with days of 0 or less, no cells are added and firstDay and
        // lastDay keep MonthData's initial values.
        for (int day = 1 ; day <= days ; day++) {
            DayCell pDay = new DayCell(day, monthData.month, monthData.year, 0);
            monthData.days.put(day, pDay);
            if (monthData.firstDay > day) {
                monthData.firstDay = day;
            }
            if (monthData.lastDay < day) {
                monthData.lastDay = day;
            }
        }
        return monthData;
    }
}

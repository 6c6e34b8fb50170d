package app.calendar.model;

import app.Strings;

/** Stores data of a cell of the calendar.
 *
 * <p>However there are three members for holding the date(Gregorian, Lunar and Solar dates),
 * {@link #getFieldValue} can be used to get a value by a field index.</p>
 */
public class DayCell {

    public int day;
    public int month;
    public int gregorianDay;
    public int year;
    public int gregorianMonth;
    public int gregorianYear;
    public int weekDay;
    public int index; //sequential day index

    public DayEvents events;

    public int altYear; //Lunar date
    public int altMonth;
    public int altDay;
    /**
     * Cells are linked in order; EventManager walks next across multi-day events.
     */
    public DayCell next = null;
    public DayCell prev = null;

    /**
     * -1 marks an unset date; the Gregorian and alt fields stay 0 in both constructors.
     */
    public DayCell() {
        this.events = new DayEvents();
        this.weekDay = -1;
        this.day = -1;
        this.month = -1;
        this.year = -1;
    }

    public DayCell(int day, int month, int year, int weekDay) {
        this.events = new DayEvents();
        this.weekDay = weekDay;
        this.day = day;
        this.month = month;
        this.year = year;
    }

    /** @return the value of the given field index for this instance. */
    public int getFieldValue(int field) {
        // Indexes 0-2 give the Gregorian date, 3-5 the cell's own date and 6-8 the alt date, each
        // as day, month, year; DateHolder relies on this order.
        switch (field) {
            case 0:
                return gregorianDay;
            case 1:
                return gregorianMonth;
            case 2:
                return gregorianYear;

            case 3:
                return day;
            case 4:
                return month;
            case 5:
                return year;

            case 6:
                return altDay;
            case 7:
                return altMonth;
            case 8:
                return altYear;

            case 9:
                return weekDay;
            case 10:
            // A cell has no time of day, so DateHolder copies get 00:00.
            case 11:
                // minute and hour
                return 0;
            // Any other index gives -1.
            default:
                return -1;
        }
    }

    @Override
    public String toString() {
        // weekDay must be a valid index; the -1 from the default constructor throws.
        return new StringBuilder("w:").append(Strings.weekDayNames[weekDay]).append("   ").append(day)
                .append("/").append(month).append("/").append(year)
                .append(" ***  G:").append(gregorianDay)
                .append("/").append(gregorianMonth)
                .append("/").append(gregorianYear)
                .append(" ***  H:").append(altDay)
                .append("/").append(altMonth).append("/").append(altYear).toString();
    }
}

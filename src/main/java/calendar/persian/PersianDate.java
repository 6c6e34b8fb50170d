package calendar.persian;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Class to represent a Persian date
 */
public class PersianDate {
    /* Persian year */
    public int year;
    /* Persian month */
    public int month;
    /* Persian day within the month */
    public int day;

    /**
     * Construct the Persian date from today's date, which is determined from current date.
     */
    public PersianDate() {
        // Uses the device's current date in the default time zone.
        GregorianCalendar gc = new GregorianCalendar();
        int julianDays = toJulianDay(gc);
        setFromJulianDay(julianDays);
    }

    /**
     * @return the Gregorian date of 1 Farvardin of this date's year
     */
    public final GregorianCalendar toGregorianCalendar() {
        /* Break years of the leap year cycles */
        final int[] leapYears = {
                -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181,
                1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178
        };

        // Gregorian year in which this Persian year begins, e.g. 1400 + 621 = 2021.
        int gregorianYear = this.year + 621;
        int leapN = -14;
        int march = 0;
        int jp = leapYears[0];

        // Find number of leap years from year 1 to the given year.
        for (int j = 1; j <= 19; j++) {
            // Each break year passed adds the leap years of that whole span: 8 per 33 years plus
            // one per 4 leftover years.
            int leap = leapYears[j];
            int jm = leap - jp;
            if (this.year >= leap) {
                leapN = leapN + ((jm / 33) * 8) + ((jm % 33) / 4);
                jp = leap;
                continue;
            }
            // Years since the last break year that is not after this year.
            int jump = this.year - jp;
            // Find how many years have passed since very last leap year.
            leapN = leapN + ((jump / 33) * 8) + (((jump % 33) + 3) / 4);
            // One extra leap year when the span leaves 4 spare years and this year is exactly 4
            // before the next break.
            if ((jm % 33) == 4 && jm - jump == 4) {
                leapN += 1;
            }
            // Gregorian leap days to take into account
            int leapG = (gregorianYear / 4) - ((((gregorianYear / 100) + 1) * 3) / 4) - 150;
            march = 20 + leapN - leapG;
            if (jm - jump < 6) {
                jump = jump - jm + ((jm + 4) / 33) * 33;
            }
            break;
        }
        // Day of March (zero-based month 2) on which the year begins
        return new GregorianCalendar(gregorianYear, 2, march);
    }

    /**
     * Converts this Persian date to its Gregorian equivalent.
     *
     * @return The {@link GregorianCalendar} object representing the Gregorian date
     */
    public GregorianCalendar toGregorianShifted() {
        int m = this.month;
        int d = this.day;

        /* Gregorian date of 1 Farvardin of this year */
        GregorianCalendar gc = toGregorianCalendar();
        // Calendar.MONTH is zero-based; the formula below wants 1 to 12.
        int gy = gc.get(Calendar.YEAR);
        int gm = gc.get(Calendar.MONTH) + 1;
        int gd = gc.get(Calendar.DAY_OF_MONTH);

        /* Day number of 1 Farvardin plus the days passed since then in this year */
        int lp = (gm - 14) / 12;
        // Integer day-number formula; lp is -1 for January and February, which count as months 13
        // and 14 of the previous year, else 0.
        int tmp = (gy + 4800 + lp) * 1461 / 4
                + 367 * (gm - 2 - 12 * lp) / 12
                - 3 * ((gy + 4900 + lp) / 100) / 4
                + gd - 32075;
        // The first six months have 31 days and the rest 30, so month 8 day 10 adds 7*31 - 1 + 9 =
        // 225 days.
        int daysSinceEpoch = tmp + (m - 1) * 31 - (m - 7) * (m / 7) + d - 1;

        return fromJulianDay(daysSinceEpoch);
    }

    public PersianDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Returns this so calls can be chained.
     */
    public PersianDate setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        return this;
    }

    /**
     * Calculates the day number of a given Gregorian date, as used by the Persian conversion
     *
     * @param calendar The calendar that gives date
     * @return the day number of the date
     */
    public final int toJulianDay(GregorianCalendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // (j - 14) / 12 shifts January and February to the previous year; the large year offsets
        // keep the divisions on positive values.
        int i = year;
        int j = month;
        int k = day;

        return k
                - 32075
                + 1461
                * (i + 4800 + (j - 14) / 12)
                / 4
                + 367
                * (j - 2 - (j - 14) / 12 * 12)
                / 12
                - (3 * ((i + 4900 + (j - 14) / 12) / 100))
                / 4
                - (3 * ((i + 100100 + (j - 8) / 6) / 100)) / 4
                + 1505
                - 753;
    }

    /**
     * Calculates corresponding date of a given Persian day, namely julianDay
     *
     * @param julianDay day number as returned by {@link #toJulianDay}
     */
    public final void setFromJulianDay(int julianDay) {
        GregorianCalendar gc = fromJulianDay(julianDay);
        // Persian year k + 1 begins in this Gregorian year, e.g. 2021 - 621 = 1400.
        int pn = gc.get(Calendar.YEAR);
        int k = pn - 622;

        //Seek present Farvardin 1 date in Gregorian
        PersianDate start = new PersianDate(k + 1, 1, 1);
        GregorianCalendar startGregorian = start.toGregorianCalendar();
        int startJulian = toJulianDay(startGregorian);

        // Days since 1 Farvardin; a negative value means the date is still in the previous Persian
        // year.
        int n3 = julianDay - startJulian;
        int l = 1;
        if (n3 >= 0) {
            // Offsets 0 to 185 fall in the six 31-day months; e.g. 200 is 14 past month 7's start,
            // giving month 7 day 15.
            if (n3 <= 185) {
                l = 1 + n3 / 31;
                n3 = n3 % 31;
            } else {
                n3 = n3 - 186;
                l = 7 + n3 / 30;
                n3 = n3 % 30;
            }
        } else {
            // 179 = 365 - 186 days from the start of month 7 to the end of a 365-day year; -1
            // becomes 178, month 12 day 29.
            n3 = n3 + 179;
            // A leapOffset of 1 adds one day, so -1 maps to day 30.
            if (leapOffset(k + 1) == 1) {
                n3 = n3 + 1;
            }
            // The date belongs to the previous Persian year.
            k--;
            l = 7 + (n3) / 30;
            n3 = n3 % 30;
        }
        day = n3 + 1;
        month = l;
        year = k + 1;
    }

    /**
     * @return the position of the given Persian year in its leap cycle
     */
    public final int leapOffset(int year) {
        /* Break years of the leap year cycles */
        final int[] leapYears = {
                -61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181,
                1210, 1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178
        };
        // Stays 0 when the year is at or past the last break year, because the loop then never
        // breaks.
        int f = 0;
        int jp = leapYears[0];

        for (int j = 1; j <= 19; j++) {
            int leap = leapYears[j];
            int jm = leap - jp;

            if (year >= leap) {
                //Update the year of the last break
                jp = leap;
                continue;
            }
            int jump = year - jp;
            // Within 5 years of the next break, jump is counted from that break, offset by whole
            // 33-year cycles.
            if ((jm - jump) < 6) {
                jump = jump - jm + ((jm + 4) / 33) * 33;
            }

            // Position in the 4-year pattern; e.g. jump 0 gives 0, jump 32 gives -1, which maps to
            // 4.
            f = ((((jump + 1) % 33) - 1) % 4);
            if (f == -1) {
                f = 4;
            }
            break;
        }
        return f;
    }

    /**
     * Converts a day number to the Gregorian date it stands for
     */
    public final GregorianCalendar fromJulianDay(int julianDay) {
        int j = 4 * julianDay + 139361631;
        j = j + (4 * julianDay + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        int i = (j % 1461) / 4 * 5 + 308;
        int gDay = (i % 153) / 5 + 1;
        int gMonth = (i / 153) % 12 + 1;
        int gYear = j / 1461 - 100100 + (8 - gMonth) / 6;

        return new GregorianCalendar(gYear, gMonth - 1, gDay);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Exact class match, so a subclass instance never equals a PersianDate.
        if (obj == null || PersianDate.class != obj.getClass()) return false;
        PersianDate pd = (PersianDate) obj;
        return (this.year == pd.year
                && this.month == pd.month
                && this.day == pd.day);
    }

    @Override
    public String toString() {
        // Zero-padded, e.g. 1400-01-05.
        return String.format("%04d-%02d-%02d", year, month, day);
    }
}

/*
 * Checks the CalendarConfig built from Robolectric's application: month lengths and the link
 * across a year end, the Gregorian, Hijri and weekday fields of known days, today's selection, and
 * DateFormatter's digit output.
 */
package app.calendar.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar.text.DateFormatter;
import app.calendar.text.SettingsStore;
import calendar.persian.PersianDate;

@RunWith(RobolectricTestRunner.class)
public class CalendarConfigTest {
    /**
     * A field initializer, so JUnit builds a new config for each test method.
     */
    final CalendarConfig calendar = new CalendarConfig(RuntimeEnvironment.getApplication(),
            new SettingsStore(RuntimeEnvironment.getApplication()));

    @Test
    public void monthsHaveTheirLengthsAndEsfandFollowsLeapYears() {
        DayEntry year = calendar.yearRange.getYear(1403);
        // Months 1 to 6 must have 31 days and 7 to 11 have 30; month 12 has 30 in 1403 and 29 in
        // 1404.
        for (int m = 1; m <= 11; m++) assertEquals(m <= 6 ? 31 : 30, year.getMonth(m).getDayCount());
        assertEquals(30, year.getMonth(12).getDayCount());
        assertEquals(29, calendar.yearRange.getYear(1404).getMonth(12).getDayCount());
        // 30 Esfand 1403 is followed by 1 Farvardin 1404
        DayCell last = year.getMonth(12).getLastDay();
        // Checks the next link, that indices step by one across the year end, and that days is
        // looked up by index.
        assertSame(calendar.yearRange.getYear(1404).getFirstDay(), last.next);
        assertEquals(last.index + 1, last.next.index);
        assertSame(calendar.days.get(last.index), last);
    }

    @Test
    public void daysCarryTheirGregorianHijriDatesAndWeekday() {
        DayCell nowruz = calendar.yearRange.getYear(1403).getFirstDay();
        // Fields 0 to 2 hold the Gregorian day, month and year, 6 to 8 the Hijri ones, and 9 the
        // weekday.
        assertEquals("20/3/2024", nowruz.getFieldValue(0) + "/" + nowruz.getFieldValue(1) + "/" + nowruz.getFieldValue(2));
        assertEquals("10/9/1445", nowruz.getFieldValue(6) + "/" + nowruz.getFieldValue(7) + "/" + nowruz.getFieldValue(8));
        assertEquals(3, nowruz.getFieldValue(9)); // Wednesday
        DayCell eid = calendar.yearRange.getYear(1403).getMonth(1).getDay(22);
        // altDay and altMonth carry a second date for the day, expected here as day 1 of month 10.
        assertEquals("1/10", eid.altDay + "/" + eid.altMonth);
        assertEquals(5, calendar.yearRange.getYear(1403).getMonth(1).getDay(3).weekDay); // Friday
    }

    @Test
    public void todayIsTheSolarDateOfNowAndIsSelected() {
        PersianDate now = new PersianDate();
        assertEquals(now.year + "/" + now.month + "/" + now.day, calendar.today.year + "/" + calendar.today.month + "/" + calendar.today.day);
        // A new config selects today and marks it with hasSpecial.
        assertSame(calendar.today, calendar.selectedDay);
        assertTrue(calendar.today.events.hasSpecial);
    }

    @Test
    public void dateFormatterWritesArabicIndicDigits() {
        assertEquals("\u0661\u0664\u0660\u0663", DateFormatter.format(1403));
        assertEquals("\u0662\u0665 \u0622\u0630\u0631", DateFormatter.format("25 \u0622\u0630\u0631"));
        assertEquals("\u0669:\u0660\u0665", DateFormatter.formatTime(9, 5));
    }
}

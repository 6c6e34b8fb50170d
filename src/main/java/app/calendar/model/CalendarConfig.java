/*
 * Builds a linked list of solar days spanning ten years either side of the current one. Each cell
 * gets its Gregorian date by walking a GregorianCalendar forward one day at a time, and its Hijri
 * date from the Julian day number. It then finds today, selects it, and loads holidays and stored
 * personal entries through EventManager. refresh later tells registered listeners of changes on
 * the main thread.
 */
package app.calendar.model;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import app.calendar.event.EntryInfo;
import app.calendar.text.SettingsStore;
import calendar.persian.PersianDate;

/**
 * The solar years around today, every day linked to the next with its Gregorian and Hijri dates,
 * plus today, the selected day, the occasions and personal entries, and the pages to tell of
 * changes.
 */
public class CalendarConfig extends CalendarCoordinator {
    public static final int YEARS_AROUND = 10;

    public SettingsStore settings;
    public YearRange yearRange;
    public ArrayList<DayCell> days = new ArrayList<>();
    public DayCell today;
    public HashMap<Integer, EventListener> listeners = new HashMap<>();
    public EventManager events;

    public CalendarConfig(Context context, SettingsStore settings) {
        this.settings = settings;
        // Points the inherited coordinator field at this object, so that selectDay can reach
        // refresh.
        config = this;
        PersianDate now = new PersianDate();
        yearRange = new YearRange(new HashMap<Integer, DayEntry>());
        yearRange.firstYear = now.year - YEARS_AROUND;
        yearRange.lastYear = now.year + YEARS_AROUND;
        CalendarBuilder builder = new CalendarBuilder();
        // g starts on the Gregorian date of day 1 of month 1 of firstYear and advances exactly one
        // day per cell below. The loop must therefore visit every solar day in order, with the
        // month lengths computed next.
        GregorianCalendar g = new PersianDate(yearRange.firstYear, 1, 1).toGregorianCalendar();
        DayCell prev = null;
        for (int y = yearRange.firstYear; y <= yearRange.lastYear; y++) {
            DayEntry year = new DayEntry(y);
            for (int m = 1; m <= 12; m++) {
                // Months 1 to 6 have 31 days and months 7 to 11 have 30. Month 12 has 30 when
                // leapOffset(y) is 0, else 29; for example, m = 7 gives 30.
                int length = m <= 6 ? 31 : m <= 11 ? 30 : now.leapOffset(y) == 0 ? 30 : 29;
                MonthData month = builder.buildMonth(m, y, length);
                year.months.put(m, month);
                year.currentMonth = m;
                for (int d = 1; d <= length; d++) {
                    DayCell cell = month.getDay(d);
                    cell.gregorianDay = g.get(Calendar.DAY_OF_MONTH);
                    cell.gregorianMonth = g.get(Calendar.MONTH) + 1;
                    cell.gregorianYear = g.get(Calendar.YEAR);
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives the
                    // 0 Sunday .. 6 Saturday index used by Strings.weekDayNames.
                    cell.weekDay = g.get(Calendar.DAY_OF_WEEK) - 1;
                    setHijri(cell, julianDay(cell.gregorianYear, cell.gregorianMonth, cell.gregorianDay));
                    // index equals the cell's position in days, and prev/next link neighbours
                    // across month and year boundaries.
                    cell.index = days.size();
                    cell.prev = prev;
                    if (prev != null) prev.next = cell;
                    prev = cell;
                    days.add(cell);
                    g.add(Calendar.DAY_OF_MONTH, 1);
                }
            }
            yearRange.years.put(y, year);
        }
        today = yearRange.getYear(now.year).getMonth(now.month).getDay(now.day);
        today.events.hasSpecial = true;
        selectedDay = today;
        events = new EventManager(this, context);
        events.coordinator = this;
        events.loadHolidays(context);
        for (EntryInfo entry : events.store.load()) {
            // Raises nextId to the highest id among the stored entries, applying each entry as it
            // is read.
            events.nextId = Math.max(events.nextId, entry.id);
            events.applyEvent(entry, true);
        }
    }

    public EntryInfo getItem(int id) {
        return events.userEvents.get(id);
    }

    /**
     * Tells every page of a change, on the main thread: isDate for a new date, else for changed
     * occasions or entries.
     */
    public void refresh(final boolean isDate) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Copies the listener values first, so a listener may register or unregister
                // during its callback without disturbing this loop.
                for (EventListener listener : new ArrayList<>(listeners.values())) {
                    listener.onEventChanged(CalendarConfig.this, isDate);
                }
            }
        });
    }

    public static int julianDay(int y, int m, int d) {
        // Relies on Java integer division truncating toward zero. For 2000-01-01, (m - 14) / 12 is
        // -1 and the result is 2451545.
        return d - 32075 + 1461 * (y + 4800 + (m - 14) / 12) / 4 + 367 * (m - 2 - (m - 14) / 12 * 12) / 12
                - 3 * ((y + 4900 + (m - 14) / 12) / 100) / 4;
    }

    /** The tabular Islamic calendar date of a Julian day number. */
    public static void setHijri(DayCell cell, int julianDay) {
        // Every division is an integer division. altMonth must be set before altDay, which is
        // derived from it.
        int l = julianDay - 1948440 + 10632;
        int n = (l - 1) / 10631;
        l = l - 10631 * n + 354;
        int j = ((10985 - l) / 5316) * ((50 * l) / 17719) + (l / 5670) * ((43 * l) / 15238);
        l = l - ((30 - j) / 15) * ((17719 * j) / 50) - (j / 16) * ((15238 * j) / 43) + 29;
        cell.altMonth = (24 * l) / 709;
        cell.altDay = l - (709 * cell.altMonth) / 24;
        cell.altYear = 30 * n + j - 30;
    }
}

/*
 * Keeps user entries and shipped occasions in memory and spreads each one onto the DayCell objects
 * of the configured calendar, so each day's DayEvents lists what falls on it. Inserting or
 * deleting an entry first changes the EventStore table, then applyEvent adds or removes it on its
 * days, then the calendar is refreshed. loadHolidays reads the asset file and attaches each
 * occasion to every matching day. The constructor does not set coordinator, so it must be assigned
 * before insertUserEvent runs.
 */
package app.calendar.model;

import android.content.ContentValues;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import app.calendar.event.EntryInfo;
import app.calendar.event.EventCursor;
import app.calendar.event.EventItem;
import app.calendar.event.EventStore;
import app.calendar.event.Recurrence;
import app.calendar.theme.Log;

public class EventManager {

    public CalendarCoordinator coordinator;
    public CalendarConfig calendar;

    public HashMap<Integer, EventItem> holidays;
    public HashMap<Integer, EntryInfo> userEvents;
    public EventStore store;
    public EventCursor cursor;
    /**
     * Last id handed out; insertUserEvent pre-increments it, so the first new entry gets id 1.
     */
    public int nextId = 0;

    public EventManager(CalendarConfig calendar, Context context) {
        this.holidays = new HashMap<>();
        this.userEvents = new HashMap<>();
        this.calendar = calendar;

        this.store = new EventStore(context);
        this.cursor = new EventCursor(context);
    }


    public final void applyEvent(EntryInfo eventInfo, boolean add) {

        // The manager's own map is updated for every entry type, so a non-recurring entry not of
        // type 10 is kept here but placed on no day.
        if (add) userEvents.put(eventInfo.id, eventInfo);
        else userEvents.remove(eventInfo.id);
        Recurrence recurrence;
        DayCell normalDay;

        if (eventInfo.recurring) {
            recurrence = eventInfo.recurrence;
            YearRange yearRange = calendar.yearRange;

            switch (recurrence.type) {
                case 2: // event spanning the days from start date to end date

                    normalDay = yearRange.findDay(eventInfo.startDate);
                    DayCell endDay = yearRange.findDay(eventInfo.endDate);

                    // Example: start index 100 and end index 102 give range 3, so the days get
                    // indexes 1 and 2 and the last day gets -1. A one-day span gets only -1. The
                    // walk follows next links and stops early if they run out.
                    int range = endDay.index - normalDay.index + 1;
                    int counter = range;

                    while (normalDay != null && counter != 0) {
                        DayEvents dayEvents = normalDay.events;
                        if (add) {
                            if (counter == 1) {
                                dayEvents.addEvent(eventInfo, -1);
                            }
                            else {
                                dayEvents.addEvent(eventInfo, range - counter + 1);
                            }
                        }
                        else {
                            dayEvents.removeEvent(eventInfo);
                        }
                        counter--;
                        normalDay = normalDay.next;
                    }
                    break;


                case 1: // event repeating each year on a month and day

                    int firstYear = yearRange.firstYear;
                    int lastYear = yearRange.lastYear;
                    int startYear = eventInfo.startDate.year;

                    int yearsSinceStart;
                    int i;

                    //startYear == -1 means event is a yearly repeating event without startYear Constraint
                    if (startYear == -1) {
                        yearsSinceStart = 0;
                    }
                    else {
                        // The count starts at the range's first year, so it can be negative: with
                        // firstYear 1400 and startYear 1402 it is -2 and reaches 0 in 1402.
                        yearsSinceStart = firstYear - startYear;
                    }

                    for (i = firstYear; i <= lastYear; i++) {
                        // Every year and the recurrence's month must exist; only a missing day is
                        // skipped.
                        normalDay = yearRange.getYear(i).getMonth(recurrence.month).getDay(recurrence.day);

                        // The count still rises for a year whose month lacks the day, so it stays
                        // tied to the year number.
                        if (normalDay == null) {
                            yearsSinceStart++;
                            continue;
                        }

                        // Entries without a start year go straight into the day's map with no
                        // index, so getEventIndex returns null for them. When a start year is set,
                        // years before it are skipped.
                        if (startYear == -1) {
                            if (add) {
                                normalDay.events.userEvents.put(eventInfo.id, eventInfo);
                            }
                            else {
                                normalDay.events.removeEvent(eventInfo);
                            }
                        }
                        else if (i >= startYear) {
                            if (add) {
                                normalDay.events.addEvent(eventInfo, yearsSinceStart);
                            }
                            else {
                                normalDay.events.removeEvent(eventInfo);
                            }
                        }
                        yearsSinceStart++;
                    }
                    break;
            }

        }
        else {
            Log.print(new StringBuilder("not recurring .............. ").append(eventInfo.title).append("  id:").append(eventInfo.id).toString());
            // Of the non-recurring entries, only type 10 is placed, on the single day of its start
            // date; a date outside the range leaves it unplaced.
            if (eventInfo.type == 10) {
                Log.print("uet_reminderEvent ..............");
                normalDay = calendar.yearRange.findDay(eventInfo.startDate);
                if (normalDay != null)
                    Log.print(normalDay.toString());
                if (normalDay != null) {
                    if (add) {
                        normalDay.events.userEvents.put(eventInfo.id, eventInfo);
                    }
                    else {
                        normalDay.events.removeEvent(eventInfo);
                    }
                }
            }
        }
    }

    public void deleteUserEvent(EntryInfo eventInfo) {
        // The stored row is deleted before the days are updated, and removal finds those days from
        // the given entry's own dates.
        store.table.deleteRow("id", eventInfo.id);
        applyEvent(eventInfo, false);
        calendar.refresh(false);
    }


    public void insertUserEvent(EntryInfo eventInfo) {

        EntryInfo stored = userEvents.get(eventInfo.id);
        // An id not yet in the map is a new entry and gets a fresh id. A known id replaces the
        // stored version, which is first removed from its old days, so a changed date leaves
        // nothing behind.
        if (stored == null) {
            Log.print("insertUserEvent ..............");
            eventInfo.id = ++nextId;//assign new id
            store.save(eventInfo);
            applyEvent(eventInfo, true);
            calendar.refresh(false);
        }
        else {

            store.table.deleteRow("id", stored.id);
            applyEvent(stored, false);

            store.save(eventInfo);
            applyEvent(eventInfo, true);
            calendar.refresh(false);
        }

        DayCell currDay = coordinator.config.yearRange.findDay(eventInfo.startDate);
        if (currDay != null) {
            int addIndex = currDay.index;
            DayCell centralDay = coordinator.selectedDay;
            // Distance in days from the selected day to the entry's start. For example, selected
            // index 200 and the entry on 203 gives 3, which reselects; a distance of 8 or more, or
            // a day before the selected one, does not.
            addIndex -= centralDay.index;
            // reselect the day when the event falls within the 8 days starting at it
            if (addIndex < 8 && addIndex >= 0) {
                coordinator.selectDay(centralDay, false);
            }
        }
    }

    /**
     * Reads the occasions shipped in assets/occasions.txt, one a line: calendar (1 solar, 2 Hijri,
     * 3 Gregorian), month, day, flags (h holiday, s special, u underlined, - none), title and an
     * optional longer text, tab-separated. Each goes on its days; a longer text gets a details row.
     */
    public void loadHolidays(Context context) {
        HashMap<Integer, ArrayList<EventItem>> byDate = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("occasions.txt"), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] f = line.split("\t");
                // Lines with fewer than five tab fields are skipped and use no id. A non-numeric
                // calendar, month or day throws NumberFormatException, which the IOException
                // handler does not catch.
                if (f.length < 5) continue;
                EventItem item = new EventItem();
                // Ids and positions follow the order of accepted lines, starting at 1, since
                // holidays grows by one per item.
                item.id = item.position = holidays.size() + 1;
                item.calendar = Integer.parseInt(f[0]);
                item.month = Integer.parseInt(f[1]);
                item.day = Integer.parseInt(f[2]);
                item.type = f[3].contains("h") ? 1 : 2;
                item.status = item.type == 1 ? 1 : 0;
                item.special = f[3].contains("s");
                item.category = f[3].contains("u") ? 1 : 0;
                item.title = f[4];
                if (f.length > 5) {
                    item.text = f[5];
                    item.hasMore = true;
                    // The details row holds the item's position and its title under column d.
                    ContentValues values = new ContentValues();
                    values.put("id", item.position);
                    values.put("d", item.title);
                    cursor.table.replace(values);
                }
                holidays.put(item.id, item);
                // Solar occasions go straight onto the matching day of every year in the range. In
                // a month without a day 30, getDaysIn puts a day-30 occasion on day 29.
                if (item.calendar == 1) {
                    for (DayCell day : calendar.yearRange.getDaysIn(item.month, item.day)) day.events.addHoliday(item);
                } else {
                    // Other calendars are grouped by a key such as 20921 for calendar 2, month 9,
                    // day 21. One pass over all days then matches them by each cell's alt or
                    // Gregorian month and day.
                    int key = item.calendar * 10000 + item.month * 100 + item.day;
                    if (byDate.get(key) == null) byDate.put(key, new ArrayList<EventItem>());
                    byDate.get(key).add(item);
                }
            }
        } catch (IOException e) {
            Log.error(this, e);
        }
        // Runs even after a read error, placing whatever was grouped before it.
        for (DayCell day : calendar.days) {
            ArrayList<EventItem> hijri = byDate.get(20000 + day.altMonth * 100 + day.altDay);
            ArrayList<EventItem> gregorian = byDate.get(30000 + day.gregorianMonth * 100 + day.gregorianDay);
            if (hijri != null) for (EventItem item : hijri) day.events.addHoliday(item);
            if (gregorian != null) for (EventItem item : gregorian) day.events.addHoliday(item);
        }
    }
}

/*
 * Collects the occasions and user entries shown on one calendar cell, keyed by their id, with
 * per-entry position numbers and flags summarizing the holidays. Holidays are only ever added
 * here, so the flags stay set once set.
 */
package app.calendar.model;

import java.util.HashMap;

import app.calendar.event.EntryInfo;
import app.calendar.event.EventItem;
import app.calendar.theme.Log;

public class DayEvents {

    public boolean hasHoliday = false;
    public boolean hasRecurringHoliday;
    public HashMap<Integer, EventItem> holidays;
    public HashMap<Integer, EntryInfo> userEvents;
    /**
     * Per user entry: its place in a multi-day span, with -1 on the span's last day, or the count
     * of years since a yearly entry began.
     */
    public HashMap<Integer, Integer> eventIndexes;
    public boolean hasSpecial;

    public DayEvents() {
        this.holidays = new HashMap<>();
        this.userEvents = new HashMap<>();
        this.eventIndexes = new HashMap<>();
    }


    /**
     * Returns null for an entry stored without an index.
     */
    public Integer getEventIndex(int id) {
        return eventIndexes.get(id);
    }

    public void addHoliday(EventItem val) {
        holidays.put(val.id, val);
        // type 1 is a holiday
        if (val.type == 1) {
            hasHoliday = true;
            if(val.special) {
                hasRecurringHoliday = true;
            }
        }
    }

    public void removeEvent(EntryInfo val) {
        userEvents.remove(val.id);
        eventIndexes.remove(val.id);
    }

    public void addEvent(EntryInfo val, int index) {
        userEvents.put(val.id, val);
        eventIndexes.put(val.id, index);
    }

    @Override
    public String toString() {
        Log.print(new StringBuilder("U Event count ").append(userEvents.size()).toString());
        String text = "";
        for (Integer key : userEvents.keySet()) {
            EntryInfo ei = userEvents.get(key);
            text = new StringBuilder(text).append(ei.id).append(" : ").append(ei.title).append("   m\n").toString();
        }
        return text;
    }

}

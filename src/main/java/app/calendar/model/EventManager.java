package app.calendar.model;

import android.content.Context;

import java.util.HashMap;

import app.calendar.event.EntryInfo;
import app.calendar.event.EventCursor;
import app.calendar.event.EventItem;
import app.calendar.event.EventItem2;
import app.calendar.event.EventStore;
import app.calendar.theme.Log;

public class EventManager {

    public CalendarCoordinator coordinator;
    public CalendarConfig calendar;

    public HashMap<Integer, EventItem> holidays;
    public HashMap<Integer, EntryInfo> userEvents;
    public EventStore store;
    public EventCursor cursor;
    public int nextId = 0;

    public EventManager(CalendarConfig calendar, Context context) {
        this.holidays = new HashMap<>();
        this.userEvents = new HashMap<>();
        this.calendar = calendar;

        this.store = new EventStore(context);
        this.cursor = new EventCursor(context);
    }


    public final void applyEvent(EntryInfo eventInfo, boolean add) {

        userEvents.put(eventInfo.id, eventInfo);
        EventItem2 listener;
        DayCell normalDay;

        if (eventInfo.recurring) {
            listener = eventInfo.listener;
            YearRange yearRange = calendar.yearRange;

            switch (listener.type) {
                case 2: // event spanning the days from start date to end date

                    // Both dates must be found in the range; a missing end day throws on the next
                    // line.
                    normalDay = yearRange.findDay(eventInfo.startDate);
                    DayCell normalDay2 = yearRange.findDay(eventInfo.endDate);

                    int range = normalDay2.index - normalDay.index + 1;
                    int counter = range;

                    // Walks next links from the start day and stops at the end of the chain.
                    while (normalDay != null && counter != 0) {
                        DayEvents dayEvents = normalDay.events;
                        if (add) {
                            // Days are numbered from 1 from the start, and the last day gets -1,
                            // e.g. a 3-day span gives 1, 2, -1.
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

                    int otherIndex;
                    int i;

                    //startYear == -1 means event is a yearly repeating event without startYear Constraint
                    if (startYear == -1) {
                        otherIndex = 0;
                    }
                    else {
                        // Years since the start year, e.g. firstYear 1400 with startYear 1402
                        // gives -2, reaching 0 at 1402.
                        otherIndex = firstYear - startYear;
                    }

                    for (i = firstYear; i <= lastYear; i++) {
                        // Every year and the listener's month must exist; only a missing day is
                        // skipped.
                        normalDay = yearRange.getYear(i).getMonth(listener.month).getDay(listener.day);

                        if (normalDay == null) {
                            continue;
                        }

                        if (startYear == -1) {
                            if (add) {
                                // Stored without an index, so getEventIndex returns null for it.
                                normalDay.events.userEvents.put(eventInfo.id, eventInfo);
                            }
                            else {
                                normalDay.events.removeEvent(eventInfo);
                            }
                        }
                        else if (i >= startYear) {
                            if (add) {
                                normalDay.events.addEvent(eventInfo, otherIndex);
                            }
                            else {
                                normalDay.events.removeEvent(eventInfo);
                            }
                        }
                        // Advances for skipped years too, which keeps it equal to i - startYear.
                        otherIndex++;
                    }
                    break;
            }

        }
        else {
            Log.print(new StringBuilder("not recurring .............. ").append(eventInfo.title).append("  id:").append(eventInfo.id).toString());
            // Among non-recurring events, only type 10 is placed on a day; the others stay only in
            // userEvents.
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
        // The row is deleted first, then the event is taken off its days before the refresh.
        store.table.deleteRow("id", (long) eventInfo.id);
        applyEvent(eventInfo, false);
        calendar.refresh(false);
    }


    public void insertUserEvent(EntryInfo eventInfo) {

        EntryInfo eventInfo2 = userEvents.get(eventInfo.id);
        if (eventInfo2 == null) {
            Log.print("insertUserEvent ..............");
            // Ids count up from nextId, starting at 1.
            eventInfo.id = ++nextId;//assign new id
            store.save(eventInfo);
            applyEvent(eventInfo, true);
            calendar.refresh(false);
        }
        else {

            // The old row and day marks are removed before saving, so days of changed dates are
            // cleared.
            store.table.deleteRow("id", (long) eventInfo2.id);
            applyEvent(eventInfo2, false);

            store.save(eventInfo);
            applyEvent(eventInfo, true);
            calendar.refresh(false);
        }

        // coordinator and its selectedDay must be set before an insert.
        DayCell currDay = coordinator.config.yearRange.findDay(eventInfo.startDate);
        if (currDay != null) {
            int addIndex = currDay.index;
            DayCell centralDay = coordinator.selectedDay;
            addIndex -= centralDay.index;
            // reselect the day when the event falls within the 8 days starting at it
            if (addIndex < 8 && addIndex >= 0) {
                coordinator.selectDay(centralDay, false);
            }
        }
    }
}

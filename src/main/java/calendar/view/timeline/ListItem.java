/*
 * One timeline row built by TimelineAdapter.setData and ordered by sortKey.
 */
package calendar.view.timeline;

import app.calendar.event.EntryInfo;
import app.calendar.event.EventItem;
import app.calendar.model.DayCell;

public class ListItem implements Comparable {
    public int kind;
    public String label;
    public int sortKey;
    public int sortOffset;
    public DayCell date;
    public EventItem eventItem;
    public int position;
    public EntryInfo scheduleItem;

    @Override
    public int compareTo(Object item2) {
        ListItem i2 = (ListItem) item2;
        int sortKey1 = this.sortKey;
        int sortKey2 = i2.sortKey;
        if (this.kind == 2 && i2.kind == 2 &&
                this.scheduleItem.type == 10 && i2.scheduleItem.type == 10) {
            sortKey1 = this.sortOffset;
            sortKey2 = i2.sortOffset;
        }
        return sortKey1 - sortKey2;
    }
}

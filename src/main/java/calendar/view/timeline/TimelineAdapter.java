/*
 * Turns one DayCell into a sorted list of timeline rows, each shown through a DayRowView. setData
 * rebuilds items from scratch: a title row, one row per holiday and per user event, then a footer
 * and a trailer. It sorts them with ListItem.compareTo and notifies the RecyclerView.
 * onCreateViewHolder builds every row with the shared PickerParams, and onBindViewHolder passes
 * each ListItem to its view.
 */
package calendar.view.timeline;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.calendar.event.EntryInfo;
import app.calendar.event.EventItem;
import app.calendar.model.DayCell;
import calendar.view.CalendarView;
import calendar.view.day.DayRowView;

import java.util.ArrayList;
import java.util.Collections;

public abstract class TimelineAdapter extends RecyclerView.Adapter {
    public PickerParams params;
    public ArrayList<ListItem> items;
    public Context context;

    /**
     * Fills one PickerParams that every row shares. Example: a spacings[1] of 40 gives an
     * itemHeight of 50.
     */
    public TimelineAdapter(Context context, AppConfig appConfig, CalendarView parentView) {
        this.context = context;
        this.items = new ArrayList<>();
        this.params = new PickerParams();
        this.params.itemHeight = (int) (appConfig.theme.spacings[1] * 1.25f);
        this.params.cellWidth = appConfig.theme.toPixels(12.0f);
        this.params.theme = appConfig.theme;
        this.params.calendarConfig = appConfig.calendarConfig;
        this.params.settings = appConfig.settings;
        this.params.parentView = parentView;
        this.params.locale = appConfig.locale;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ListItem item = this.items.get(i);
        ((ViewHolder) viewHolder).view.setData(item);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(new DayAdapter(this, context, params));
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public DayRowView view;

        public ViewHolder(View view) {
            super(view);
            this.view = (DayRowView) view;
        }
    }

    /**
     * date.events must be non-null. Sort keys fix the order: title -10, holidays 0 (type 1) or 9,
     * user entries 1 (type 20), 2 (type 10, then by time) or 3 (type 30), footer 10, trailer 20.
     * Collections.sort is stable, so rows with equal keys keep their map iteration order.
     */
    public void setData(DayCell date) {
        this.items.clear();

        ListItem title = new ListItem();
        title.sortKey = -10;
        title.kind = 1;
        title.date = date;
        this.items.add(title);

        for (Integer id : date.events.holidays.keySet()) {
            EventItem event = date.events.holidays.get(id);
            ListItem item = new ListItem();
            item.label = event.title;
            item.sortKey = event.type == 1 ? 0 : 9;
            item.kind = 3;
            item.position = event.position;
            item.eventItem = event;
            item.date = date;
            this.items.add(item);
        }

        for (Integer id : date.events.userEvents.keySet()) {
            EntryInfo entry = date.events.userEvents.get(id);
            ListItem item2 = new ListItem();
            item2.label = entry.title;
            // Any other type leaves sortKey at 0, level with type-1 holidays.
            switch (entry.type) {
                case 10:
                    item2.sortKey = 2;
                    // Minutes since midnight, e.g. 9:30 gives 570.
                    item2.sortOffset = (entry.time.hour * 60) + entry.time.minute;
                    break;
                case 20:
                    item2.sortKey = 1;
                    break;
                case 30:
                    item2.sortKey = 3;
                    break;
            }
            item2.kind = 2;
            item2.position = entry.id;
            item2.scheduleItem = entry;
            item2.date = date;
            this.items.add(item2);
        }

        ListItem footer = new ListItem();
        footer.kind = 4;
        footer.date = date;
        footer.sortKey = 10;
        this.items.add(footer);

        ListItem trailer = new ListItem();
        trailer.kind = 5;
        trailer.date = date;
        trailer.sortKey = 20;
        this.items.add(trailer);

        Collections.sort(this.items);
        notifyDataSetChanged();
    }
}

/*
 * Feeds the month list. For each year in the range it builds one title item (month 0) and twelve
 * month items that share the same year data, so year y starts at position (y - firstYear) * 13.
 * One CalendarStyle is made here and shared by every MonthView the adapter creates. Binding passes
 * the item on to MonthView.setDate.
 */
package app.calendar.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.calendar.model.YearRange;
import app.calendar.theme.Theme;

import java.util.ArrayList;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthHolder> {
    public Context context;
    public YearRange range;
    public Theme settings;
    public ArrayList<CalendarItem> items;
    public CalendarStyle calendarStyle;

    public MonthAdapter(Context context, AppConfig host, YearRange range) {
        this.context = context;
        this.range = range;
        this.settings = host.theme;
        items = new ArrayList<>();
        // The range includes lastYear, and all items are built up front.
        for (int y = range.firstYear; y <= range.lastYear; y++) {
            CalendarItem parent = new CalendarItem();
            parent.month = 0;
            parent.info = range.getYear(y);
            items.add(parent);
            for (int m = 1; m <= 12; m++) {
                CalendarItem item = new CalendarItem();
                item.month = m;
                item.info = parent.info;
                items.add(item);
            }
        }
        calendarStyle = new CalendarStyle(host.settings, settings);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MonthHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every holder gets the same calendarStyle, so reloading it reaches all rows.
        return new MonthHolder(new MonthView(context, calendarStyle, settings));
    }

    @Override
    public void onBindViewHolder(MonthHolder holder, int pos) {
        holder.monthView.setDate(items.get(pos));
    }

    public class MonthHolder extends RecyclerView.ViewHolder {
        public MonthView monthView;
        public MonthHolder(View itemView) {
            super(itemView);
            monthView = (MonthView) itemView;
        }
    }
}

/*
 * Shows the whole year range as one vertical list of title and month rows from MonthAdapter, and
 * keeps the scroll position on the selected day. It scrolls there when built, on refresh and on
 * onDateSelected. It also registers itself under key 2 in the config's listener map, so event
 * changes rebind every row.
 */
package app.calendar.header;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.calendar.model.CalendarConfig;
import app.calendar.model.DayCell;
import app.calendar.view.PickerCallback;
import app.calendar.model.EventListener;

public class CalendarRecycler extends RecyclerView implements PickerCallback, EventListener {
    public AppConfig host;
    public MonthAdapter adapter;
    public final LinearLayoutManager layoutManager;

    public CalendarRecycler(Context context, AppConfig host) {
        super(context);
        this.host = host;
        setBackground(host.theme.getColorSet(7).get(0).toDrawable());
        layoutManager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(layoutManager);
        adapter = new MonthAdapter(context, host, this.host.calendarConfig.yearRange);
        setAdapter(adapter);
        // Scrolls to the stored selected day; a null day leaves the list at its first row.
        onDateSelected(this.host.calendarConfig.selectedDay);
        this.host.calendarConfig.listeners.put(2, this);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // Halves only the vertical fling speed, so a fling travels a shorter distance.
        return super.fling(velocityX, (int) (velocityY * 0.5f));
    }

    @Override
    public void refresh() {
        onDateSelected(host.calendarConfig.selectedDay);
    }

    @Override
    public void onDateSelected(final DayCell day) {
        if (day == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                // each year takes 13 rows: the year title and its 12 months
                int y = (day.getFieldValue(5) - host.calendarConfig.yearRange.firstYear) * 13, m = day.getFieldValue(4);
                layoutManager.scrollToPositionWithOffset(y + m, 0);
            }
        });
    }

    @Override
    public void onEventChanged(CalendarConfig calendar, boolean day) {
        post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }
}

/*
 * A vertical list of year rows that scrolls so the selected date's month row is at the top. It
 * does this when built and on each refresh or date selection. Vertical fling speed is cut to a
 * quarter.
 */
package app.calendar.month;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.calendar.model.DayCell;
import app.calendar.view.PickerCallback;

public class MonthRecyclerView extends RecyclerView implements PickerCallback {
    public final MonthAdapter adapter;
    public AppConfig state;
    public final LinearLayoutManager layoutManager;

    public MonthRecyclerView(Context context, AppConfig ref) {
        super(context);
        setBackground(ref.theme.getColorSet(0).get(0).toDrawable());
        state = ref;
        layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);
        adapter = new MonthAdapter(context, ref);
        setAdapter(adapter);
        onDateSelected(state.calendarConfig.selectedDay);
    }

    @Override
    public void refresh() {
        onDateSelected(state.calendarConfig.selectedDay);
    }

    @Override
    public void onDateSelected(final DayCell date) {
        if (date != null) {
            // Runs later on the UI thread because the offset depends on getWidth, which is 0
            // before the view is laid out.
            post(new Runnable() {
                @Override
                public void run() {
                    int year = date.getFieldValue(5);
                    // The adapter's index matches year - firstYear, because years are added in
                    // that order.
                    int toScroll = year - state.calendarConfig.yearRange.firstYear;
                    // The width of one DayView, since each row holds three months.
                    int h = getWidth() / 3;
                    // scroll to the year, then down by the rows of months above the selected one
                    int actualTop = -(int) state.theme.spacings[2] - (int) (h / 7 * 6 + (int) state.theme.spacings[4] + state.theme.scaledSizes[4]) * ((date.getFieldValue(4) - 1) / 3);
                    layoutManager.scrollToPositionWithOffset(toScroll, actualTop);
                }
            });
        }
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // For example, a vertical velocity of 8000 becomes 2000; horizontal velocity is unchanged.
        return super.fling(velocityX, (int) (0.25f * velocityY));
    }
}

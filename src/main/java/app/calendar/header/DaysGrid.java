/*
 * Lays out the day cells of one month as a seven-column grid. It creates 31 DayViews once;
 * setMonthData binds the first getDayCount of them to the month's days, hides the rest and
 * requests a layout. onMeasure makes each cell a square one seventh of the width and derives the
 * grid height from the number of week rows. onLayout places the cells at the rectangles computed
 * by WeekRectLayout.
 */
package app.calendar.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.calendar.model.MonthData;
import app.calendar.theme.Theme;
import app.calendar.view.WeekRectLayout;

import java.util.ArrayList;

public class DaysGrid extends ViewGroup {
    public MonthData monthData;
    public ArrayList<DayView> dayViews;
    public int daysOffset;

    public DaysGrid(Context context, CalendarStyle style, Theme settings) {
        super(context);
        daysOffset = (int) settings.spacings[2];
        dayViews = new ArrayList<>();
        // 31 covers the longest month, so rebinding never adds or removes child views.
        for (int i = 0; i < 31; i++) {
            DayView dayView = new DayView(context, style);
            dayViews.add(dayView);
            addView(dayView);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (monthData == null) return;
        int col = r - l;
        WeekRectLayout layout = new WeekRectLayout();
        layout.layoutRects(monthData, col, 0, 0);
        for (int i = 0; i < monthData.getDayCount(); i++) {
            View view = dayViews.get(i);
            view.layout(
                    (int) layout.rects[i].left,
                    (int) layout.rects[i].top,
                    (int) layout.rects[i].right,
                    (int) layout.rects[i].bottom
            );
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before any month is bound there is nothing to size, so the default measure is used.
        if (monthData == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int width = MeasureSpec.makeMeasureSpec((int) ((float) size / 7f), MeasureSpec.EXACTLY);
        for (int i = 0; i < monthData.getDayCount(); i++) {
            DayView day = dayViews.get(i);
            day.measure(width, width);
        }
        int height = 0;
        if (monthData != null) {
            float row;
            int firstWeekday = monthData.getFirstDay().getFieldValue(9);
            // shift the first day's weekday to its column before counting rows
            firstWeekday += 8;
            // E.g. first weekday 3 becomes 11, and 11 % 7 = 4 leading cells; plus 30 days gives
            // 34, so ceil(34 / 7) = 5 rows.
            row = (float) Math.ceil((firstWeekday % 7 + monthData.getDayCount()) / 7f);
            height = (int) (row * (size / 7f));
        }
        // daysOffset, taken from a theme spacing, adds fixed extra height to the rows.
        height = MeasureSpec.makeMeasureSpec(height + daysOffset, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(height));
    }

    public void setMonthData(MonthData monthData) {
        this.monthData = monthData;
        int monthDays = monthData.getDayCount();
        for (int i = 0; i < 31; i++) {
            DayView dayView = dayViews.get(i);
            if (i < monthDays) {
                dayView.day = monthData.getDay(i + 1);
                // Invalidated because the bound day changed while the cell size may not, so onDraw
                // would not otherwise run again.
                dayView.invalidate();
                dayView.setVisibility(View.VISIBLE);
            } else dayView.setVisibility(View.GONE);
        }
        requestLayout();
    }
}

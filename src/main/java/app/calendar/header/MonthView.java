/*
 * One row of the month list, shown in one of two modes set by setDate. Month 0 gives a year title
 * row in the placeholder view; any other month gives a MonthHeader above a DaysGrid. Because rows
 * are rebound, setDate switches visibility both ways and requests a layout. onMeasure and onLayout
 * branch on monthNumber, so they size and stack only the children that are shown.
 */
package app.calendar.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.calendar.text.DateFormatter;
import app.calendar.theme.Theme;

public class MonthView extends ViewGroup {
    public MonthHeader header;
    public DaysGrid daysGrid;
    public SeparatorView placeholder;
    public int year;
    public int monthNumber;

    public void setDate(CalendarItem calendarItem) {
        year = calendarItem.info.year;
        monthNumber = calendarItem.month;
        if (monthNumber == 0) {
            // Year title text: a fixed label followed by the year formatted by DateFormatter.
            placeholder.setData("سال " + DateFormatter.format(year));
            placeholder.setVisibility(View.VISIBLE);
            header.setVisibility(View.GONE);
            daysGrid.setVisibility(View.GONE);
        } else {
            placeholder.setVisibility(View.GONE);
            header.setVisibility(View.VISIBLE);
            daysGrid.setVisibility(View.VISIBLE);
            // The grid and the header both read the same month from the year data.
            daysGrid.setMonthData(calendarItem.info.getMonth(monthNumber));
            header.setDate(calendarItem.info.getMonth(monthNumber));
        }
        requestLayout();
    }

    public MonthView(Context context, CalendarStyle style, Theme settings) {
        super(context);
        header = new MonthHeader(context, settings);
        addView(header);
        daysGrid = new DaysGrid(context, style, settings);
        addView(daysGrid);
        placeholder = new SeparatorView(context, settings);
        addView(placeholder);
        // Hidden until a title item is bound.
        placeholder.setVisibility(GONE);

    }

    public int getMonth() {
        return monthNumber;
    }

    public int getYear() {
        return year;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children stack from the top, with the grid directly under the header.
        int height = 0;
        int width = r - l;
        if (monthNumber == 0) {
            placeholder.layout(0, height, width, height + placeholder.getMeasuredHeight());
        } else {
            header.layout(0, height, width, header.getMeasuredHeight() + height);
            height += header.getMeasuredHeight();
            daysGrid.layout(0, height, width, height + daysGrid.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first call sets only a provisional size; the second super call below sets the final
        // size from the children.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        if (monthNumber == 0) {
            // An UNSPECIFIED height lets each child pick its own height. The row's
            // exact height is then the sum of the visible children, which lets a recycled row
            // resize when it switches mode.
            placeholder.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
            height = MeasureSpec.makeMeasureSpec(placeholder.getMeasuredHeight(), MeasureSpec.EXACTLY);
        } else {
            header.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
            daysGrid.measure(widthMeasureSpec, MeasureSpec.UNSPECIFIED);
            height = MeasureSpec.makeMeasureSpec(header.getMeasuredHeight() + daysGrid.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, height);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(height));
    }
}

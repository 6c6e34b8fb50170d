/*
 * Shows one solar month of the calendar's year range, with a header to move between months. Taps
 * on the grid go through onDayTapped, which subclasses can override. onDayTapped records the day,
 * marks it and tells the optional listener. showMonth falls back to today's month for a month
 * outside the range, while moveMonth refuses to step past either end.
 */
package app.main.core.dialog.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppConfig;
import app.Strings;
import app.calendar.model.DayCell;
import app.calendar.model.DayEntry;
import app.calendar.model.MonthData;
import app.calendar.model.YearRange;
import app.calendar.text.DateFormatter;
import app.calendar.theme.Theme;
import app.calendar.view.PickerCallback;
import app.color.ColorResolver;
import app.main.core.dialog.picker.view.CalendarGridView;

/**
 * A one-day picker: a header with the month's name and arrows to the next and previous month,
 * above the month's grid.
 */
public class DatePickerController {
    public AppConfig state;
    public LinearLayout view;
    public LinearLayout header;
    // "›" on the left goes to the next month, "‹" on the right to the previous one
    public TextView nextButton, prevButton, titleView;
    public CalendarGridView gridView;
    /**
     * Set by onDayTapped; a dialog may also set it directly before showing.
     */
    public DayCell selectedDay;
    /**
     * May be null; taps then only mark the day.
     */
    public PickerCallback listener;

    public DatePickerController(Context context, AppConfig state) {
        this.state = state;
        Theme theme = state.theme;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);

        header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        // Children stay in the order added, whatever the locale's direction.
        header.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        // The strings are content descriptions, read by accessibility services in place of the
        // arrow glyphs.
        nextButton = arrow(context, "\u203A", "ماه بعد", 1);
        prevButton = arrow(context, "\u2039", "ماه قبل", -1);
        titleView = new TextView(context);
        theme.applyTextStyle(titleView, 1, Gravity.CENTER);
        titleView.setTextColor(ColorResolver.resolve(theme, 12, 2));
        // The arrows are squares of spacings[2], and the title takes the remaining width through
        // its weight of 1.
        header.addView(nextButton, new LinearLayout.LayoutParams((int) theme.spacings[2], (int) theme.spacings[2]));
        header.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1F));
        header.addView(prevButton, new LinearLayout.LayoutParams((int) theme.spacings[2], (int) theme.spacings[2]));
        view.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        gridView = new CalendarGridView(context, state);
        // Routing through onDayTapped lets an override such as the range picker's handle grid
        // taps; the grid's refresh calls are ignored.
        gridView.listener = new PickerCallback() {
            @Override
            public void onDateSelected(DayCell date) {
                onDayTapped(date);
            }

            @Override
            public void refresh() {
            }
        };
        view.addView(gridView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        DayCell today = state.calendarConfig.today;
        // The picker opens on today's month until a dialog shows another one.
        showMonth(today.year, today.month);
    }

    private TextView arrow(Context context, String label, String description, final int step) {
        TextView button = new TextView(context);
        state.theme.applyTextStyle(button, 3, Gravity.CENTER);
        button.setTextColor(ColorResolver.resolve(state.theme, 12, 6));
        button.setText(label);
        button.setContentDescription(description);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moveMonth(step);
            }
        });
        return button;
    }

    /** Shows the solar month, or today's month when it is outside the calendar. */
    public void showMonth(int year, int month) {
        MonthData data = findMonth(year, month);
        // A month outside the year range shows today's month instead.
        if (data == null) {
            DayCell today = state.calendarConfig.today;
            data = findMonth(today.year, today.month);
        }
        gridView.setMonth(data);
        titleView.setText(Strings.monthNames[data.month - 1] + " " + DateFormatter.format(data.year));
    }

    public MonthData findMonth(int year, int month) {
        YearRange range = state.calendarConfig.yearRange;
        DayEntry entry = range.getYear(year);
        return entry != null ? entry.getMonth(month) : null;
    }

    /** Moves by step months; nothing happens past either end of the calendar. */
    public void moveMonth(int step) {
        MonthData current = gridView.month;
        // Counts months from year 0 so steps carry across years: year 1402 month 12 with step 1
        // gives 1402 * 12 + 11 + 1 = 16836, which is year 16836 / 12 = 1403, month 0 + 1 = 1;
        // month 1 with step -1 goes back to month 12.
        int index = current.year * 12 + current.month - 1 + step;
        // Checks the target first, so an arrow at either end of the range does nothing instead of
        // jumping to today's month.
        if (findMonth(index / 12, index % 12 + 1) != null) {
            showMonth(index / 12, index % 12 + 1);
        }
    }

    public void onDayTapped(DayCell day) {
        selectedDay = day;
        // setSelectedInner switches months when needed without calling the listener, so the
        // listener is called only once, here.
        gridView.setSelectedInner(day);
        if (listener != null) {
            listener.onDateSelected(day);
        }
    }
}

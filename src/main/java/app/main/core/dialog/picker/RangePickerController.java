package app.main.core.dialog.picker;

import android.content.Context;

import app.AppConfig;
import app.calendar.model.DayCell;

/**
 * A picker of a range of days: a tap before the start moves the start, any other tap sets the end.
 */
public class RangePickerController extends DatePickerController {
    public DayCell startDay, endDay;

    public RangePickerController(Context context, AppConfig state) {
        super(context, state);
    }

    /** Shows the start day's month and marks startDay to endDay. */
    public void updateViews() {
        if (startDay != null) {
            showMonth(startDay.year, startDay.month);
        }
        markRange();
    }

    public void markRange() {
        gridView.selectedDay = null;
        gridView.rangeStart = startDay;
        gridView.rangeEnd = endDay;
        gridView.invalidate();
    }

    @Override
    public void onDayTapped(DayCell day) {
        if (startDay == null || day.index < startDay.index) {
            startDay = day;
        } else {
            endDay = day;
        }
        markRange();
        if (listener != null) {
            listener.onDateSelected(day);
        }
    }
}

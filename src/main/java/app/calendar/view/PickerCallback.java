/*
 * Callback contract for a picked day and a refresh, implemented by CalendarView.
 */
package app.calendar.view;

import app.calendar.model.DayCell;

public interface PickerCallback {
    void onDateSelected(DayCell date);

    void refresh();
}

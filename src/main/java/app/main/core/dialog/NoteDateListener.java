/*
 * Passes month-grid events to the reminder dialog: a picked day becomes its selectedDay, and a
 * refresh redraws its views.
 */
package app.main.core.dialog;

import app.calendar.model.DayCell;
import app.calendar.view.PickerCallback;

public class NoteDateListener implements PickerCallback {
    public final NoteDialog owner;

    public NoteDateListener(NoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(DayCell date) {
        owner.selectedDay = date;
    }

    @Override
    public void refresh() {
        owner.updateViews();
    }
}

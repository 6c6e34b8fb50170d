/*
 * Edits a long-term event of type 30 that spans a range of days picked on one month grid. It has
 * no alarm chip. create opens the range on the tapped day alone, and readDraft turns the picker's
 * start and end into the draft's dates when saving.
 */
package app.main.core.dialog;

import android.app.Activity;

import app.AppConfig;
import app.calendar.event.Recurrence;
import app.calendar.model.DateHolder;
import app.calendar.model.DayCell;
import app.main.core.dialog.picker.RangePickerController;

/**
 * The dialog of a long-term event (type 30): its first and last day on a month grid.
 */
public class PeriodDialog extends EntryDialog {
    public DayCell startDay, endDay;
    public RangePickerController rangePicker;

    public PeriodDialog(Activity context, AppConfig config) {
        // Null alarm codes leave this dialog without alarm views.
        super(context, config, config.locale.lookup("edit"), config.locale.lookup("MultiDialog_title"), null);
        rangePicker = new RangePickerController(context, config);
        body.addView(rangePicker.view);
        build();
    }

    /** A new event from the day to the same day. */
    public void create(DayCell day) {
        startCreate(30);
        nameView.setText(state.locale.lookup("txt_26"));
        // A new event starts and ends on the tapped day in both the dialog and the picker.
        startDay = endDay = rangePicker.startDay = rangePicker.endDay = day;
        editText.addTextChangedListener(new PeriodTextWatcher(this));
        colorPicker.setListener(new PeriodColorListener(this));
        updateViews();
        dialog.show();
    }

    @Override
    public void updateViews() {
        super.updateViews();
        rangePicker.updateViews();
    }

    @Override
    public boolean readDraft() {
        startDay = rangePicker.startDay;
        // With no end picked, the event lasts the start day only.
        endDay = rangePicker.endDay == null ? startDay : rangePicker.endDay;
        draft.startDate = new DateHolder(startDay);
        draft.endDate = new DateHolder(endDay);
        // Always accepts and marks the event as recurring, with Recurrence(2, 0, 0).
        draft.recurring = true;
        draft.recurrence = new Recurrence(2, 0, 0);
        return true;
    }
}

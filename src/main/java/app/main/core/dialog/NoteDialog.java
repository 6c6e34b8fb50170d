/*
 * Edits a one-time timed reminder of type 10. The constructor stacks the month grid and three
 * wheels (hour, minute, AM/PM) under the shared inputs and then calls build. create fills a new
 * draft with the next minute, and the first updateViews for that draft copies its time onto the
 * wheels. The wheels report back through onValuesSelected, which writes a 24-hour time into the
 * draft, while readDraft adds the picked day when saving.
 */
package app.main.core.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.AppConfig;
import app.calendar.event.EntryInfo;
import app.calendar.model.DateHolder;
import app.calendar.model.DayCell;
import app.main.core.dialog.picker.DatePickerController;
import app.ui.PickerHost;
import app.ui.dialog.PickerLayoutBuilder;
import app.ui.dialog.SlotOneListener;
import app.ui.dialog.SlotThreeListener;
import app.ui.dialog.SlotTwoListener;
import app.ui.dialog.TextArrayFormatter;
import com.shawnlin.numberpicker.NumberPicker;
import calendar.alarm.ReminderTimer;

/**
 * The dialog of a timed reminder (type 10): its day on a month grid, its time on hour, minute and
 * AM/PM wheels, and an alarm at that time or some time before it.
 */
public class NoteDialog extends EntryDialog implements PickerHost.ValuesCallback {
    /**
     * The day readDraft stores as the start date; create sets it, and the grid changes it through
     * NoteDateListener.
     */
    public DayCell selectedDay;
    public DatePickerController datePicker;
    public PickerLayoutBuilder timePicker;
    // the draft whose time and alarm the wheels and chip show
    public EntryInfo loaded;

    public NoteDialog(Activity context, AppConfig config) {
        // Alarm codes 0 to 8 step the chip through the labels "pre_0" to "pre_8".
        super(context, config, config.locale.lookup("edit"), config.locale.lookup("ReminderDialog_title"), new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8});
        datePicker = new DatePickerController(context, config);
        body.addView(datePicker.view);
        timePicker = new PickerLayoutBuilder(context, config);
        timePicker.callback = this;
        // Each upper bound is one more than the largest value updateViews puts on that wheel: 12
        // hours, 59 minutes and 2 for the AM/PM wheel.
        timePicker.firstPicker = timePicker.createWheel(config.theme, 1, 13);
        timePicker.secondPicker = timePicker.createWheel(config.theme, 0, 60);
        timePicker.thirdPicker = timePicker.createWheel(config.theme, 1, 3);
        timePicker.thirdPicker.setFormatter(new TextArrayFormatter(timePicker));
        timePicker.firstPicker.setOnValueChangedListener(new SlotOneListener(timePicker));
        timePicker.secondPicker.setOnValueChangedListener(new SlotTwoListener(timePicker));
        timePicker.thirdPicker.setOnValueChangedListener(new SlotThreeListener(timePicker));
        LinearLayout[] rows = {timePicker.firstRow, timePicker.secondRow, timePicker.thirdRow};
        NumberPicker[] wheels = {timePicker.firstPicker, timePicker.secondPicker, timePicker.thirdPicker};
        for (int i = 0; i < 3; i++) {
            rows[i].addView(wheels[i]);
            rows[i].setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
        body.addView(timePicker.root, params);
        build();
    }

    /** A new reminder on the day, at the next minute. */
    public void create(DayCell day) {
        startCreate(10);
        nameView.setText(state.locale.lookup("ReminderDialog_new"));
        draft.time = new DateHolder();
        // The draft's time must be set before updateViews, which reads its hour and minute.
        new ReminderTimer(state.calendarConfig).setNextMinute(draft.time);
        selectedDay = day;
        datePicker.selectedDay = day;
        datePicker.gridView.setSelectedInner(day);
        datePicker.showMonth(day.year, day.month);
        // The grid listener and the text and colour watchers all write into the current draft.
        datePicker.listener = new NoteDateListener(this);
        editText.addTextChangedListener(new NoteTextWatcher(this));
        colorPicker.setListener(new NoteColorListener(this));
        updateViews();
        dialog.show();
    }

    @Override
    public void onValuesSelected(int hour, int minute, int halfOfDay) {
        // Turns the 12-hour wheels into a 24-hour hour: 12 with AM (1) gives 0, 12 with PM (2)
        // gives 12, and 3 with PM gives 15.
        draft.time.hour = hour % 12 + (halfOfDay == 2 ? 12 : 0);
        draft.time.minute = minute;
    }

    /** The first call for a draft also puts its time and alarm on the wheels and chip. */
    @Override
    public void updateViews() {
        // startCreate makes a new draft, so only the first call after create loads the wheels;
        // later calls, such as a grid refresh, keep the user's wheel positions.
        if (loaded != draft) {
            loaded = draft;
            // Hour 0 shows as 12 AM and hour 15 as 3 PM, with 1 for AM and 2 for PM on the third
            // wheel.
            timePicker.firstValue = draft.time.hour % 12 == 0 ? 12 : draft.time.hour % 12;
            timePicker.secondValue = draft.time.minute;
            timePicker.thirdValue = draft.time.hour < 12 ? 1 : 2;
            timePicker.firstPicker.setValue(timePicker.firstValue);
            timePicker.secondPicker.setValue(timePicker.secondValue);
            timePicker.thirdPicker.setValue(timePicker.thirdValue);
            alarmSet = draft.alarm != -1;
            // The chip shows the draft's stored code only when it has an alarm; otherwise the chip
            // keeps its reset code.
            if (alarmSet) alarmPicker.setValue(draft.alarm);
        }
        super.updateViews();
    }

    @Override
    public boolean readDraft() {
        // Always accepts: the reminder takes the picked day and does not repeat.
        draft.startDate = new DateHolder(selectedDay);
        draft.recurring = false;
        return true;
    }
}

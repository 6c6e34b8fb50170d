/*
 * Edits a yearly anniversary of type 20. A chip opens a year, month and day picker whose result
 * comes back through onValuesSelected, and a second chip shows or clears the start year. dateTime
 * holds the chosen date and alarm hour between these steps. readDraft refuses day 31 after month 6
 * and otherwise copies dateTime into the draft as a yearly recurrence.
 */
package app.main.core.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import app.AppConfig;
import app.Strings;
import app.calendar.event.Recurrence;
import app.calendar.model.DateHolder;
import app.calendar.model.DayCell;
import app.calendar.text.DateFormatter;
import app.ui.dialog.FirstPickerListener;
import app.ui.dialog.PickerDialog;
import app.ui.dialog.SecondPickerListener;
import app.ui.dialog.ThirdPickerListener;
import app.ui.menu.ActionRowView;

/**
 * The dialog of a yearly anniversary (type 20): its month and day, an optional start year, and an
 * alarm on the day or some days before it, at dateTime's hour and minute.
 */
public class ReminderDialog extends EntryDialog implements PickerDialog.OnValuesSelectedListener {
    /**
     * Holds month, day, the start year (-1 when there is none) and the alarm hour, which create
     * sets to 9.
     */
    public DateHolder dateTime;
    public ActionRowView dateView, yearView;

    public ReminderDialog(Activity context, AppConfig config) {
        // Alarm codes 10 to 13 step the chip through the labels "pre_10" to "pre_13".
        super(context, config, config.locale.lookup("edit"), config.locale.lookup("txt_20"), new int[]{10, 11, 12, 13});
        dateView = new ActionRowView(context, config.theme);
        dateView.setText("");
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickerDialog picker = new PickerDialog(ReminderDialog.this.context, state);
                // The year wheel runs from 100 years before the calendar's first year to the year
                // after today.
                picker.addFirstPicker(state.calendarConfig.yearRange.firstYear - 100, state.calendarConfig.today.year + 1).addMonthPicker().addDayPicker();
                // With no start year the wheel opens on the current year, and onValuesSelected
                // stores whatever year is picked, so confirming the picker always sets a start
                // year.
                picker.setFirstValue(dateTime.year == -1 ? state.calendarConfig.today.year : dateTime.year);
                picker.secondValue = dateTime.month;
                picker.thirdValue = dateTime.day;
                picker.callback = ReminderDialog.this;
                picker.firstPicker.setOnValueChangedListener(new FirstPickerListener(picker));
                picker.secondPicker.setOnValueChangedListener(new SecondPickerListener(picker));
                picker.thirdPicker.setOnValueChangedListener(new ThirdPickerListener(picker));
                picker.show();
            }
        });
        yearView = new ActionRowView(context, config.theme);
        yearView.setText("");
        yearView.setClose(true);
        yearView.closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing keeps the month and day and drops only the start year.
                dateTime.year = -1;
                updateViews();
            }
        });
        body.addView(dateView);
        body.addView(yearView);
        build();
    }

    /** A new anniversary on the day's month and day, without a start year, its alarm at 9:00. */
    public void create(DayCell day) {
        startCreate(20);
        dateTime = new DateHolder(day);
        dateTime.year = -1;
        dateTime.hour = 9;
        nameView.setText(state.locale.lookup("BirthDialog_new"));
        editText.addTextChangedListener(new ReminderTextWatcher(this));
        colorPicker.setListener(new ReminderColorListener(this));
        updateViews();
        dialog.show();
    }

    @Override
    public void onValuesSelected(int year, int month, int day) {
        dateTime.year = year;
        dateTime.month = month;
        dateTime.day = day;
        updateViews();
    }

    @Override
    public void updateViews() {
        super.updateViews();
        // Months are numbered from 1, so month 1 takes monthNames[0].
        dateView.setText(DateFormatter.format(dateTime.day + " " + Strings.monthNames[dateTime.month - 1]));
        // Shows a "none" label when there is no start year, and the formatted year otherwise.
        yearView.setText(dateTime.year == -1 ? state.locale.lookup("key_20") + ": " + state.locale.lookup("val_10")
                : state.locale.lookup("key_21") + " " + DateFormatter.format(dateTime.year));
        // The clear button is shown only when there is a year to clear.
        yearView.closeView.setVisibility(dateTime.year == -1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean readDraft() {
        // months 7 to 11 have 30 days; Esfand has 30 in leap years and counts in those
        if (dateTime.month > 6 && dateTime.day == 31) {
            Toast.makeText(context, state.locale.lookup("pickerMD_wrong"), Toast.LENGTH_SHORT).show();
            return false;
        }
        draft.startDate = dateTime.copy();
        draft.time = dateTime.copy();
        draft.recurring = true;
        // The recurrence is built from the anniversary's month and day.
        draft.recurrence = new Recurrence(1, dateTime.month, dateTime.day);
        return true;
    }
}

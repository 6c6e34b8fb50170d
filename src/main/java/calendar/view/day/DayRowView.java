/*
 * Renders one row of a day list as a horizontal layout that shows one of several child parts,
 * chosen by ListItem.kind, and opens a dialog when the row is tapped. setData stores the item and
 * creates the matching child the first time it is needed. It then hides every other child and
 * records the item's position in clickIndex for kinds 2 and 3. onClick later reads item and
 * clickIndex to pick and fill a description, note, reminder or period dialog. setData must run
 * before any click, because onClick dereferences item. The dialogs are built against
 * MainActivity.instance and MainActivity.appConfig, not this view's own context.
 */
package calendar.view.day;

import android.content.Context;
import android.database.Cursor;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import calendar.view.timeline.ListItem;
import calendar.view.timeline.PickerParams;
import calendar.view.day.part.DayHeaderView;
import calendar.view.day.part.DayInfoView;
import calendar.view.day.part.RefreshButtonView;
import calendar.view.day.part.SpacerView;
import app.calendar.model.DayCell;
import app.calendar.event.EventCursor;
import app.calendar.event.EventItem;
import app.calendar.model.DateHolder;
import app.main.core.dialog.DescriptionDialog;
import app.main.core.dialog.DescriptionOkListener;
import app.main.core.dialog.NoteColorListener;
import app.main.core.dialog.NoteDateListener;
import app.main.core.dialog.NoteDialog;
import app.main.core.dialog.NoteTextWatcher;
import app.main.core.dialog.PeriodColorListener;
import app.main.core.dialog.PeriodDialog;
import app.main.core.dialog.PeriodTextWatcher;
import app.main.core.dialog.ReminderColorListener;
import app.main.core.dialog.ReminderDialog;
import app.main.core.dialog.ReminderTextWatcher;
import app.main.core.dialog.picker.DatePickerController;
import app.main.core.dialog.picker.RangePickerController;
import app.main.core.dialog.picker.view.CalendarGridView;
import app.calendar.theme.Log;
import app.tint.EventTextView;
import app.ui.DialogBuilder;

import ir.evvomex.ircalendar.MainActivity;

public abstract class DayRowView extends LinearLayout implements View.OnClickListener {
    public Context context;

    public PickerParams config;
    public ListItem item;

    public DayHeaderView headerView;
    public DayInfoView eventView;
    public DayInfoView taskView;
    public SpacerView spacerView;
    public RefreshButtonView buttonView;

    /**
     * Position of the bound item among its day's entries, used by onClick to fetch the event row
     * or schedule item. It stays -1 for headers, refresh buttons and spacers, which open nothing.
     */
    public int clickIndex;

    public DayRowView(Context context, PickerParams params) {
        super(context);
        this.context = context;
        config = params;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT);
        setWeightSum(1f);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        clickIndex = -1;

        // this view is clickable as a whole.
        // used to open the description and edit dialogs.
        setOnClickListener(this);
    }

    /**
     * Called by setData before the child for the new item is made visible, so a row rebound to a
     * different kind never shows two parts at once.
     */
    public final void hideChildren() {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            child.setVisibility(GONE);
        }
    }

    /**
     * Valid only once a kind 1 item has been bound; until then headerView is null and this call
     * throws a NullPointerException.
     */
    public View getDayTitleView() {
        return headerView.getFormatChangeButton();
    }

    /**
     * Valid only once a kind 4 item has been bound; before that buttonView is null.
     */
    public View getMenuView() {
        return buttonView.getBtnView();
    }

    @Override
    public void onClick(View v) {
        int index = clickIndex;
        String title = null;
        Log.print("you clicked " + index + " : " + item.kind);
        int kind = item.kind;
        // Kind 2 rows are user schedule items. Among the other kinds, only an event (kind 3) whose
        // eventItem.hasMore is set reacts, so headers, buttons, spacers and events without extra
        // text do nothing on tap.
        if (kind != 2) {
            // events with extra text open a read-only description dialog
            if (kind == 3 && item.eventItem.hasMore) {
                DescriptionDialog descriptionDialog = new DescriptionDialog(MainActivity.instance, MainActivity.appConfig);
                EventCursor details = descriptionDialog.state.calendarConfig.events.cursor;
                // The dialog title is read from column "d" of the event table row at clickIndex.
                // The cursor is read only when getRowInfo returns a positive value; otherwise
                // title stays null and no dialog appears.
                if (details.table.getRowInfo(index) > 0) {
                    Cursor cursor = details.table.cursor;
                    title = cursor.getString(cursor.getColumnIndex("d"));
                }
                if (title != null) {
                    // The same index picks both the cursor row for the title and the holidays
                    // entry whose text fills the body.
                    EventItem event = descriptionDialog.state.calendarConfig.events.holidays.get(index);
                    EventTextView buttons = new EventTextView(descriptionDialog.context, descriptionDialog.state.theme);
                    buttons.addButton(descriptionDialog.state.locale.lookup("ok"), new DescriptionOkListener(descriptionDialog));
                    DialogBuilder builder = new DialogBuilder(descriptionDialog.context, descriptionDialog.state);
                    builder.setTitle(title);
                    builder.setFooter(buttons);
                    // The builder's content area is emptied and forced visible, so it holds only
                    // the single description TextView built below.
                    builder.content.removeAllViews();
                    builder.content.setVisibility(View.VISIBLE);
                    TextView textView = new TextView(builder.context);
                    builder.state.theme.applyTextStyle(textView, 1, Gravity.RIGHT);
                    textView.setLineSpacing(0.0F, 1.25F);
                    textView.setTextColor(builder.state.theme.getColorSet(12).get(2).getColor());
                    textView.setText(event.text);
                    int padding = builder.padding;
                    // Bottom padding is half the other three sides, e.g. a builder padding of 24
                    // gives 24, 24, 24, 12.
                    textView.setPadding(padding, padding, padding, padding / 2);
                    builder.content.addView(textView);
                    (descriptionDialog.dialog = builder.create()).show();
                }
            }
        } else {
            // user items open the edit dialog that matches their type
            int type = item.scheduleItem.type;
            // Schedule item types map to dialogs: 10 opens NoteDialog, 20 ReminderDialog and 30
            // PeriodDialog. Any other type leaves the tap without effect.
            if (type != 10) {
                if (type != 20) {
                    if (type == 30) {
                        PeriodDialog periodDialog = new PeriodDialog(MainActivity.instance, MainActivity.appConfig);
                        // item holds the entry returned by getItem(index) for the tapped position,
                        // and draft holds the result of its copy().
                        periodDialog.draft = (periodDialog.item = periodDialog.state.calendarConfig.getItem(index)).copy();
                        periodDialog.titleInput.clearText();
                        periodDialog.titleInput.setTextEditText(periodDialog.item.title);
                        // Start and end dates are resolved to DayCell objects through yearRange
                        // and handed to the range picker, so it opens with the stored period
                        // selected.
                        periodDialog.startDay = periodDialog.state.calendarConfig.yearRange.findDay(periodDialog.item.startDate);
                        DayCell endDay = periodDialog.endDay = periodDialog.state.calendarConfig.yearRange.findDay(periodDialog.item.endDate);
                        RangePickerController rangePicker = periodDialog.rangePicker;
                        rangePicker.startDay = periodDialog.startDay;
                        rangePicker.endDay = endDay;
                        periodDialog.colorPicker.setData(periodDialog.item.color);
                        periodDialog.updateViews();
                        periodDialog.createControls.setVisibility(View.GONE);
                        periodDialog.editControls.setVisibility(View.VISIBLE);
                        periodDialog.editText.addTextChangedListener(new PeriodTextWatcher(periodDialog));
                        // The color listener is attached only after colorPicker.setData has loaded
                        // the stored color, so that initial load cannot reach it; the reminder and
                        // note branches follow the same order.
                        periodDialog.colorPicker.setListener(new PeriodColorListener(periodDialog));
                        periodDialog.editing = true;
                        periodDialog.dialog.show();
                    }
                } else {
                    ReminderDialog reminderDialog = new ReminderDialog(MainActivity.instance, MainActivity.appConfig);
                    reminderDialog.draft = (reminderDialog.item = reminderDialog.state.calendarConfig.getItem(index)).copy();
                    reminderDialog.titleInput.clearText();
                    reminderDialog.titleInput.setTextEditText(reminderDialog.item.title);
                    // Combines the item's date with its separate time of day. Hour and minute are
                    // written on the copy() result, not on item.startDate.
                    DateHolder dateTime = reminderDialog.item.startDate.copy();
                    reminderDialog.dateTime = dateTime;
                    DateHolder time = reminderDialog.item.time;
                    dateTime.hour = time.hour;
                    dateTime.minute = time.minute;
                    int alarm = reminderDialog.item.alarm;
                    // An alarm of -1 means none is set. The picker then shows the default code from
                    // the settings, and alarmSet stays false.
                    if (alarm == -1) {
                        reminderDialog.alarmSet = false;
                        reminderDialog.alarmPicker.setValue(reminderDialog.state.settings.getInt("alarm", 10));
                    } else {
                        reminderDialog.alarmSet = true;
                        reminderDialog.alarmPicker.setValue(alarm);
                    }
                    reminderDialog.colorPicker.setData(reminderDialog.item.color);
                    reminderDialog.updateViews();
                    reminderDialog.createControls.setVisibility(View.GONE);
                    reminderDialog.editControls.setVisibility(View.VISIBLE);
                    reminderDialog.editText.addTextChangedListener(new ReminderTextWatcher(reminderDialog));
                    reminderDialog.colorPicker.setListener(new ReminderColorListener(reminderDialog));
                    reminderDialog.editing = true;
                    reminderDialog.dialog.show();
                }
            } else {
                NoteDialog noteDialog = new NoteDialog(MainActivity.instance, MainActivity.appConfig);
                // Filled in the same order as the other two dialogs: fetch and copy the item, then
                // set the title, the date, the color and the edit controls, and show the dialog
                // last.
                noteDialog.draft = (noteDialog.item = noteDialog.state.calendarConfig.getItem(index)).copy();
                noteDialog.titleInput.clearText();
                noteDialog.titleInput.setTextEditText(noteDialog.item.title);
                // The note's day is set both on the dialog and on its date picker, so the two
                // agree when the dialog opens.
                DayCell noteDay = noteDialog.state.calendarConfig.yearRange.findDay(noteDialog.item.startDate);
                noteDialog.selectedDay = noteDay;
                DatePickerController picker = noteDialog.datePicker;
                picker.selectedDay = noteDay;
                CalendarGridView gridView = picker.gridView;
                // The picker's grid view may not exist yet. When it is null, only selectedDay is
                // set, and showMonth then moves the picker to the note's year and month.
                if (gridView != null) {
                    gridView.setSelectedInner(noteDay);
                }
                DateHolder noteDate = noteDialog.item.startDate;
                picker.showMonth(noteDate.year, noteDate.month);
                noteDialog.colorPicker.setData(noteDialog.item.color);
                noteDialog.updateViews();
                noteDialog.createControls.setVisibility(View.GONE);
                noteDialog.editControls.setVisibility(View.VISIBLE);
                noteDialog.editText.addTextChangedListener(new NoteTextWatcher(noteDialog));
                noteDialog.colorPicker.setListener(new NoteColorListener(noteDialog));
                // Unlike the reminder and period branches, the note dialog also gets a date
                // listener, attached after the picker has already been positioned on the stored
                // day.
                noteDialog.datePicker.listener = new NoteDateListener(noteDialog);
                noteDialog.dialog.show();
            }
        }
    }

    /**
     * Binds a ListItem to this row. Kinds 1 to 5 map to the header, schedule item, event, refresh
     * button and spacer children, each created on first need and reused on later binds. A kind
     * outside 1 to 5 only stores the item and resets clickIndex, and leaves the visible child as
     * it was.
     */
    public void setData(ListItem item) {
        this.item = item;

        // Reset first, so a row that held an event or task does not keep that old position when it
        // is rebound to a header, button or spacer.
        clickIndex = -1;

        switch (item.kind) {
            case 1:

                if (headerView == null) {
                    headerView = new DayHeaderView(context, config);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Only the header is added with explicit MATCH_PARENT width; the other
                    // children are added with the LinearLayout's default layout params.
                    addView(headerView, params);
                }

                headerView.setDay(item.date);
                // Hiding runs after the child has been created and filled, and then only that
                // child is made visible again; every case below follows the same order.
                hideChildren();
                headerView.setVisibility(View.VISIBLE);

                break;
            case 3:

                if (eventView == null) {
                    eventView = new DayInfoView(context, config);
                    addView(eventView);
                }

                eventView.setData(item);
                hideChildren();
                eventView.setVisibility(View.VISIBLE);
                // Events and schedule items record item.position so that onClick can find the
                // tapped entry.
                clickIndex = item.position;

                break;
            case 2:

                if (taskView == null) {
                    taskView = new DayInfoView(context, config);
                    addView(taskView);
                }

                taskView.setData(item);
                hideChildren();
                taskView.setVisibility(View.VISIBLE);
                clickIndex = item.position;

                break;
            case 4:

                if (buttonView == null) {
                    buttonView = new RefreshButtonView(context, config);
                    addView(buttonView);
                }

                hideChildren();
                buttonView.setVisibility(View.VISIBLE);

                break;
            case 5:

                if (spacerView == null) {
                    spacerView = new SpacerView(context, config);
                    addView(spacerView);
                }

                hideChildren();
                spacerView.setVisibility(View.VISIBLE);
                break;
        }
    }

}

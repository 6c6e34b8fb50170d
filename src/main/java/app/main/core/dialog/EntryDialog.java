/*
 * Holds what the three entry dialogs share and the save and delete steps they use. A subclass
 * constructor adds its pickers to body and then calls build, which appends the alarm chips, colour
 * dots and both button rows and makes the Dialog. Each subclass create method calls startCreate
 * and then updateViews. Save checks the title, asks the subclass's readDraft for its dates,
 * cancels any old alarm, stores the draft through the events store and schedules its alarm. Delete
 * goes through a confirmation dialog first.
 */
package app.main.core.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.AppConfig;
import app.Strings;
import app.calendar.event.EntryInfo;
import app.calendar.theme.Theme;
import app.tint.EventTextView;
import app.ui.DialogBuilder;
import app.ui.menu.ActionRowView;
import app.ui.menu.FlowLayout;
import app.widget.InputBar;
import calendar.alarm.AlarmScheduler;

/**
 * What the entry dialogs share: the title input, the colour dots, the alarm chip, the buttons of
 * the create and edit modes, and saving or deleting through the EventManager and AlarmScheduler.
 * A subclass adds its pickers to body, then calls build.
 */
public abstract class EntryDialog {
    public Activity context;
    public AppConfig state;
    // the stored entry being edited, and the copy the dialog changes
    public EntryInfo item, draft;
    public InputBar titleInput;
    // the dialog's name, over the title input
    public TextView nameView;
    public EditText editText;
    public LinearLayout body;
    public ColorPicker colorPicker;
    public FlowLayout alarms;
    public ActionRowView alarmPicker, addAlarm;
    /**
     * True shows the alarm chip and hides the add chip; save stores -1 as the alarm when it is
     * false.
     */
    public boolean alarmSet;
    // the pre_N codes the alarm chip steps through, null for no alarm
    public int[] alarmCodes;
    public EventTextView createControls, editControls;
    public Dialog dialog;
    public boolean editing;

    public EntryDialog(Activity context, AppConfig state, String name, String hint, int[] alarmCodes) {
        this.context = context;
        this.state = state;
        this.alarmCodes = alarmCodes;
        Theme theme = state.theme;
        titleInput = new InputBar(context, theme);
        titleInput.addTextButton(name, null);
        // Subclasses' create methods put the dialog's new-entry title on this view.
        nameView = (TextView) titleInput.getLastView();
        titleInput.addItem(Strings.Icons.CLOSE, titleInput.rightGroup, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleInput.clearText();
            }
        });
        titleInput.setEditTextVisible(true);
        editText = titleInput.getEditText();
        editText.setHint(hint);
        body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.addView(titleInput);
    }

    /** Adds the alarm chips and colour dots under the subclass's pickers and makes the dialog. */
    public void build() {
        Theme theme = state.theme;
        // Only dialogs given alarm codes get alarm views; PeriodDialog passes null, so alarmPicker
        // stays null and updateViews, startCreate and save each check for that.
        if (alarmCodes != null) {
            alarms = new FlowLayout(context);
            alarmPicker = new ActionRowView(context, theme);
            alarmPicker.setText("");
            alarmPicker.setClose(true);
            alarmPicker.setValue(alarmCodes[0]);
            alarmPicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Finds the current code's index and takes the next one, wrapping: with codes
                    // {10, 11, 12, 13} and value 13, index 3 gives (3 + 1) % 4 = 0, so 10. A value
                    // missing from the array leaves next at 0.
                    int next = 0;
                    for (int i = 0; i < alarmCodes.length; i++)
                        if (alarmCodes[i] == alarmPicker.getValue()) next = (i + 1) % alarmCodes.length;
                    alarmPicker.setValue(alarmCodes[next]);
                    updateViews();
                }
            });
            // Closing only hides the chip; the code it holds stays, so the add chip brings back
            // the last chosen code.
            alarmPicker.closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alarmSet = false;
                    updateViews();
                }
            });
            addAlarm = new ActionRowView(context, theme);
            addAlarm.setText(state.locale.lookup("pre_100"));
            addAlarm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alarmSet = true;
                    updateViews();
                }
            });
            alarms.addView(alarmPicker);
            alarms.addView(addAlarm);
            body.addView(alarms);
        }
        colorPicker = new ColorPicker(context, theme);
        body.addView(colorPicker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View.OnClickListener cancel = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        View.OnClickListener save = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        };
        // Two button rows: cancel and save for a new entry, and cancel, delete and save for an
        // edit. startCreate shows the first and hides the second.
        createControls = new EventTextView(context, theme);
        createControls.setCancelButton(state.locale.lookup("btn_00"), cancel);
        createControls.setConfirmButton(state.locale.lookup("save"), save);
        editControls = new EventTextView(context, theme);
        editControls.setCancelButton(state.locale.lookup("btn_00"), cancel);
        editControls.addButton(state.locale.lookup("del"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askDelete();
            }
        });
        editControls.setConfirmButton(state.locale.lookup("save"), save);
        DialogBuilder builder = new DialogBuilder(context, state);
        builder.setView(body);
        builder.setFooter(createControls);
        // The edit row is added straight to the builder's layout, not as the footer, and stays
        // hidden until an edit shows it.
        builder.layout.addView(editControls);
        editControls.setVisibility(View.GONE);
        // startCreate uses colorPicker and createControls built here, so build must run before any
        // create call.
        dialog = builder.create();
    }

    /** Readies a new entry of this dialog's type; the subclass then sets its dates. */
    public void startCreate(int type) {
        editing = false;
        item = null;
        draft = new EntryInfo();
        draft.type = type;
        // A new entry starts on the first colour dot, and the dots are set to match it.
        draft.color = ColorPicker.COLORS[0];
        titleInput.clearText();
        colorPicker.setData(draft.color);
        alarmSet = false;
        // Only dialogs with alarm codes get their chip reset to the first code.
        if (alarmPicker != null) alarmPicker.setValue(alarmCodes[0]);
        createControls.setVisibility(View.VISIBLE);
        editControls.setVisibility(View.GONE);
    }

    /** Shows the alarm chip of the current code, or the one that adds an alarm. */
    public void updateViews() {
        if (alarmPicker == null) return;
        // The label key is "pre_" plus the code, so code 3 looks up "pre_3".
        alarmPicker.setText(state.locale.lookup("pre_" + alarmPicker.getValue()));
        alarmPicker.setVisibility(alarmSet ? View.VISIBLE : View.GONE);
        addAlarm.setVisibility(alarmSet ? View.GONE : View.VISIBLE);
    }

    /** Moves the pickers' values into the draft; false (after saying why) leaves it unsaved. */
    public abstract boolean readDraft();

    /**
     * Stops before changing anything when the title is blank or readDraft refuses. Otherwise it
     * cancels the edited entry's old alarm, stores the draft through insertUserEvent, which is
     * used for both new and edited entries, schedules the draft's alarm and closes the dialog.
     */
    public void save() {
        // The title is trimmed, so an input of only spaces counts as empty.
        String title = editText.getText().toString().trim();
        if (title.isEmpty()) {
            Toast.makeText(context, state.locale.lookup("req_fill"), Toast.LENGTH_SHORT).show();
            return;
        }
        draft.title = title;
        // -1 marks no alarm, both when the dialog has no alarm views and when the chip is closed.
        draft.alarm = alarmPicker != null && alarmSet ? alarmPicker.getValue() : -1;
        if (!readDraft()) return;
        AlarmScheduler scheduler = new AlarmScheduler(context);
        // item is null for a new entry, so only an edited entry has an old alarm cancelled.
        if (item != null) scheduler.cancel(item);
        state.calendarConfig.events.insertUserEvent(draft);
        scheduler.schedule(draft, state.calendarConfig);
        dialog.dismiss();
    }

    /** Asks ask_del first; only its confirm button deletes the entry and its alarm. */
    public void askDelete() {
        final DialogBuilder builder = new DialogBuilder(context, state);
        builder.setTitle(state.locale.lookup("ask_del"));
        EventTextView buttons = new EventTextView(context, state.theme);
        final Dialog question = builder.setFooter(buttons).create();
        buttons.setCancelButton(state.locale.lookup("btn_12"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.dismiss();
            }
        });
        buttons.setConfirmButton(state.locale.lookup("btn_13"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                question.dismiss();
                // Uses item, so this path needs an edited entry; its alarm is cancelled before the
                // entry is deleted.
                new AlarmScheduler(context).cancel(item);
                state.calendarConfig.events.deleteUserEvent(item);
                dialog.dismiss();
            }
        });
        question.show();
    }
}

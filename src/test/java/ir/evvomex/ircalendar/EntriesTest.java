/*
 * Robolectric tests that create, edit and delete user entries through the main activity's menu,
 * entry dialogs and day timeline. They then check the calendar model, the alarm store, scheduled
 * alarms and notifications. Every test starts from an activity built by restart, and restart is
 * called again mid-test to check what survives a relaunch. The helpers open the menu popup, fill a
 * creation dialog's title, press dialog buttons by position, and find saved entries by title
 * either in the model or among drawn rows. Each click is followed by AppStart.idle() before any
 * state is read.
 */
package ir.evvomex.ircalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.calendar.event.EntryInfo;
import app.calendar.model.CalendarConfig;
import app.calendar.model.DayCell;
import app.tint.EventTextView;
import app.ui.dialog2.DialogLayout;
import app.ui.menu.ActionRowView;
import calendar.alarm.AlarmInfo;
import calendar.alarm.AlarmStore;
import calendar.view.day.DayRowView;

/**
 * Both qualifiers below give a 360 by 640 dp screen at xxhdpi, which is three pixels per dp, so
 * 1080 by 1920 px; one test overrides the height.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class EntriesTest {
    /**
     * Reassigned on each restart, so it always refers to the newest activity.
     */
    MainActivity main;
    /**
     * Captured from the static config after each restart; a reference kept from before a restart
     * would point at the old model.
     */
    CalendarConfig calendar;
    final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void start() throws Exception {
        MainActivity.appConfig = null;
        restart();
    }

    void restart() throws Exception {
        // With the static config cleared, the calendarConfig read after setup is the one this new
        // activity built, which is how later assertions see only what persisted.
        MainActivity.appConfig = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        calendar = MainActivity.appConfig.calendarConfig;
        // The activity is handed to the AppStart helpers before they idle it and draw its whole
        // view tree.
        AppStart.main = main;
        AppStart.idle();
        AppStart.draw(main.getWindow().getDecorView(), true);
    }

    LinearLayout openMenu() {
        try {
            // the toolbar buttons take no second tap within half a second
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // Rethrown unchecked so callers need no throws clause for the wait.
            throw new RuntimeException(e);
        }
        main.menuButton.performClick();
        AppStart.idle();
        // The newest popup is taken from the application shadow, and the assertion fails the test
        // if the menu click opened nothing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return (LinearLayout) popup.getContentView();
    }

    /** Opens the menu item, types the title and presses the dialog's save; returns the dialog. */
    Dialog create(int item, String title) {
        ((ViewGroup) openMenu().getChildAt(0)).getChildAt(item).performClick();
        AppStart.idle();
        // The item's dialog is the newest one, and its first EditText is the title field; the
        // title is only typed here, so each caller presses save itself with press.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) AppStart.find(dialog.getWindow().getDecorView(), EditText.class).get(0)).setText(title);
        return dialog;
    }

    /**
     * A negative index counts from the end of each bar, so -1 on a three-button bar clicks child
     * 2, the last one. Only bars that are shown get the click.
     */
    static void press(Dialog dialog, int button) {
        for (View bar : AppStart.find(dialog.getWindow().getDecorView(), EventTextView.class))
            if (bar.isShown()) ((ViewGroup) bar).getChildAt(button < 0 ? ((ViewGroup) bar).getChildCount() + button : button).performClick();
        AppStart.idle();
    }

    /** The alarm chip (0) or the chip that adds one (1). */
    static ActionRowView chip(Dialog dialog, int index) {
        // The chips are the children of the first FlowLayout in the dialog.
        return (ActionRowView) ((ViewGroup) AppStart.find(dialog.getWindow().getDecorView(), app.ui.menu.FlowLayout.class).get(0)).getChildAt(index);
    }

    /**
     * A linear search that returns the first user entry with an equal title, or null when none
     * matches.
     */
    EntryInfo entry(String title) {
        for (EntryInfo e : calendar.events.userEvents.values()) if (e.title.equals(title)) return e;
        return null;
    }

    /**
     * The tree is redrawn first so rows for entries saved a moment ago exist. Only shown rows of
     * kind 2 carry a scheduleItem whose title is compared.
     */
    DayRowView row(String title) throws Exception {
        AppStart.draw(main.getWindow().getDecorView(), true);
        for (View v : AppStart.find(main.pager.dayPage.timelineView, DayRowView.class)) {
            DayRowView row = (DayRowView) v;
            if (row.isShown() && row.item.kind == 2 && row.item.scheduleItem.title.equals(title)) return row;
        }
        return null;
    }

    @Test
    public void menuSlidesInWithTheNewEntryItemsAndItsCancelClosesIt() {
        // The first child holds the six entry items, and child 0 of the second child is the cancel
        // button; clicking the root itself also closes the popup.
        LinearLayout root = openMenu();
        assertEquals(6, ((ViewGroup) root.getChildAt(0)).getChildCount());
        ((ViewGroup) root.getChildAt(1)).getChildAt(0).performClick();
        AppStart.idle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        openMenu().performClick();
        AppStart.idle();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void reminderIsSavedOnItsDayWithItsAlarmAndRings() throws Exception {
        Dialog dialog = create(0, "meeting");
        // tomorrow, so the alarm at the reminder's time is still to come
        DayCell tomorrow = calendar.today.next;
        app.main.core.dialog.picker.view.CalendarGridView grid = (app.main.core.dialog.picker.view.CalendarGridView)
                AppStart.find(dialog.getWindow().getDecorView(), app.main.core.dialog.picker.view.CalendarGridView.class).get(0);
        grid.setSelectedInner(tomorrow);
        grid.listener.onDateSelected(tomorrow);
        // Chip 1 adds an alarm, and the first tap on the new chip 0 makes its value 1.
        chip(dialog, 1).performClick();
        chip(dialog, 0).performClick();
        assertEquals(1, chip(dialog, 0).getValue());
        // the chip steps through the nine codes of a reminder and wraps to "at the moment"
        for (int i = 0; i < 8; i++) chip(dialog, 0).performClick();
        // Value 1 plus eight steps is 9, which wraps to code 0 among nine codes, the alarm
        // asserted after saving.
        press(dialog, -1);
        assertFalse(dialog.isShowing());
        EntryInfo saved = entry("meeting");
        assertEquals(10, saved.type);
        assertEquals(0, saved.alarm);
        // The entry sits in tomorrow's cell only, not in today's.
        assertTrue(tomorrow.events.userEvents.containsKey(saved.id));
        assertFalse(calendar.today.events.userEvents.containsKey(saved.id));
        MainActivity.showDay(main, tomorrow);
        assertNotNull(row("meeting"));

        AlarmStore alarms = new AlarmStore(context);
        // getRowInfo is 1 while the store holds a row for the entry's id and 0 once it has gone,
        // as checked after the alarm fires.
        assertEquals(1, alarms.store.getRowInfo(saved.id));
        assertEquals(saved.title, new AlarmInfo(alarms.store.getCurrentRow().getString("da")).title);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // Sending the pending intent stands in for the system firing the alarm; afterwards one
        // notification exists and the stored row is removed.
        alarm.operation.send();
        AppStart.idle();
        assertEquals(1, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(0, new AlarmStore(context).store.getRowInfo(saved.id));
    }

    @Test
    public void emptyTitleShowsReqFillAndSavesNothing() {
        // A title of only spaces is rejected like an empty one: the dialog stays open, the
        // req_fill text is toasted and no entry is stored.
        Dialog dialog = create(0, "  ");
        press(dialog, -1);
        assertTrue(dialog.isShowing());
        assertEquals(MainActivity.appConfig.locale.lookup("req_fill"), ShadowToast.getTextOfLatestToast());
        assertTrue(calendar.events.userEvents.isEmpty());
    }

    @Test
    public void anniversaryWithAStartYearCountsItsYears() {
        Dialog dialog = create(1, "wedding");
        // the start year is picked on the date chip's wheels
        ((View) AppStart.find(dialog.getWindow().getDecorView(), ActionRowView.class).get(0)).performClick();
        AppStart.idle();
        Dialog wheels = ShadowDialog.getLatestDialog();
        com.shawnlin.numberpicker.NumberPicker year = (com.shawnlin.numberpicker.NumberPicker) AppStart.find(wheels.getWindow().getDecorView(), com.shawnlin.numberpicker.NumberPicker.class).get(0);
        year.setValue(calendar.today.year - 5);
        press(wheels, -1);
        press(dialog, -1);
        EntryInfo saved = entry("wedding");
        assertEquals(20, saved.type);
        assertEquals(calendar.today.year - 5, saved.startDate.year);
        DayCell thisYear = calendar.yearRange.getYear(calendar.today.year).getMonth(calendar.today.month).getDay(calendar.today.day);
        // A start five years back gives today's cell an index of 5, while the same day six years
        // back, before the start, has no index.
        assertEquals(Integer.valueOf(5), thisYear.events.getEventIndex(saved.id));
        assertNull(calendar.yearRange.getYear(calendar.today.year - 6).getMonth(calendar.today.month).getDay(calendar.today.day).events.getEventIndex(saved.id));

        // 30 Esfand from 1400: the common years 1400 to 1402 lack the day, yet 1403 counts 3
        dialog = create(1, "esfand");
        ((View) AppStart.find(dialog.getWindow().getDecorView(), ActionRowView.class).get(0)).performClick();
        AppStart.idle();
        wheels = ShadowDialog.getLatestDialog();
        // The wheels come in year, month, day order.
        List<View> values = AppStart.find(wheels.getWindow().getDecorView(), com.shawnlin.numberpicker.NumberPicker.class);
        ((com.shawnlin.numberpicker.NumberPicker) values.get(0)).setValue(1400);
        ((com.shawnlin.numberpicker.NumberPicker) values.get(1)).setValue(12);
        ((com.shawnlin.numberpicker.NumberPicker) values.get(2)).setValue(30);
        press(wheels, -1);
        press(dialog, -1);
        assertEquals(Integer.valueOf(3), calendar.yearRange.getYear(1403).getMonth(12).getDay(30).events.getEventIndex(entry("esfand").id));
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xxhdpi")
    public void longTermEventMarksItsFirstMiddleAndLastDay() {
        Dialog dialog = create(2, "trip");
        // at the phone's width its pickers pass 60% of a 2160 px screen, so they scroll
        DialogLayout layout = (DialogLayout) AppStart.find(dialog.getWindow().getDecorView(), DialogLayout.class).get(0);
        // 720 dp at three pixels per dp is 2160 px, and at this height the pickers' content is
        // wrapped in a ScrollView.
        assertTrue(layout.contentContainer.getChildAt(0) instanceof ScrollView);
        // Three days after today, so the trip spans four days.
        DayCell last = calendar.today.next.next.next;
        app.main.core.dialog.picker.view.CalendarGridView grid = (app.main.core.dialog.picker.view.CalendarGridView)
                AppStart.find(dialog.getWindow().getDecorView(), app.main.core.dialog.picker.view.CalendarGridView.class).get(0);
        grid.setSelectedInner(last);
        grid.listener.onDateSelected(last);
        press(dialog, -1);
        EntryInfo saved = entry("trip");
        assertEquals(30, saved.type);
        // Days before the last are numbered from 1, the last day is marked -1, and the day after
        // has no index.
        assertEquals(Integer.valueOf(1), calendar.today.events.getEventIndex(saved.id));
        assertEquals(Integer.valueOf(2), calendar.today.next.events.getEventIndex(saved.id));
        assertEquals(Integer.valueOf(3), calendar.today.next.next.events.getEventIndex(saved.id));
        assertEquals(Integer.valueOf(-1), last.events.getEventIndex(saved.id));
        assertNull(last.next.events.getEventIndex(saved.id));
    }

    @Test
    public void editDeleteAndRestartKeepEntriesAndAlarmsInStep() throws Exception {
        Dialog dialog = create(0, "call");
        chip(dialog, 1).performClick();
        press(dialog, -1);
        // A second entry without an alarm, used to check that edits and deletes touch only "call".
        create(0, "visit");
        press(ShadowDialog.getLatestDialog(), -1);
        // The id is kept because restart rebuilds every model object; lookups afterwards go by id
        // or title.
        int id = entry("call").id;

        restart();
        assertEquals("call", calendar.getItem(id).title);
        assertTrue(calendar.today.events.userEvents.containsKey(id));
        assertEquals(1, new AlarmStore(context).store.getRowInfo(id));

        row("call").performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText title = (EditText) AppStart.find(edit.getWindow().getDecorView(), EditText.class).get(0);
        assertEquals("call", title.getText().toString());
        title.setText("call mom");
        // the alarm chip's close glyph takes the alarm away
        chip(edit, 0).closeView.performClick();
        press(edit, -1);
        assertEquals("call mom", calendar.getItem(id).title);
        assertEquals(0, new AlarmStore(context).store.getRowInfo(id));
        assertNull(shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm());
        // The count of user entries stays at two after the edit, since "call mom" replaced "call"
        // and "visit" remains.
        assertEquals(1, calendar.events.userEvents.size() - 1);

        row("call mom").performClick();
        edit = ShadowDialog.getLatestDialog();
        // Button 1 of the edit dialog's bar opens a confirmation dialog, and its last button
        // confirms the delete.
        press(edit, 1);
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question.isShowing());
        press(question, -1);
        assertNull(calendar.getItem(id));
        assertFalse(calendar.today.events.userEvents.containsKey(id));
        assertEquals(0, new AlarmStore(context).store.getRowInfo(id));
        // After a relaunch the deleted entry stays gone while "visit" is still loaded.
        restart();
        assertNull(calendar.getItem(id));
        assertNotNull(entry("visit"));
    }
}

/*
 * Opens the main activity's popup menu and clicks items by position: 3 opens the theme dialog, 4
 * the upcoming list and 5 toggles the date notification. It then checks the resulting dialogs,
 * stored prefs and service starts. A chosen theme must recolour the day page at once and survive a
 * rebuilt activity. AppInitializer is also run by hand to see it apply the stored "theme" value.
 * Each test starts from a newly built activity with the static config cleared.
 */
package ir.evvomex.ircalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.AppConfig;
import app.calendar.core.AppInitializer;
import app.calendar.event.EntryInfo;
import app.calendar.event.EventItem;
import app.calendar.model.DateHolder;
import app.calendar.model.DayCell;
import app.calendar.text.SettingsStore;
import app.calendar.theme.Theme;
import app.color.ColorResolver;
import app.tint.EventTextView;
import app.ui.dots.CheckDot;
import app.ui.dots.DotSelectorRow;
import app.ui.picker.ChoiceListView;
import app.ui.picker.DotIndicatorView;
import app.ui.picker.PickerRowView;
import ir.evvomex.ircalendar.SYS_Notification.NotManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MenuItemsTest {
    /**
     * The Robolectric application; its shadow records popups and service starts and stops.
     */
    final Application context = RuntimeEnvironment.getApplication();
    MainActivity main;

    @Before
    public void start() throws Exception {
        // Cleared so the build sets up a new static config instead of keeping one from an earlier
        // test.
        MainActivity.appConfig = null;
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppStart.main = main;
        // Runs pending main-thread work, so effects queued during startup have happened before a
        // test begins.
        AppStart.idle();
    }

    /**
     * Shows the menu and returns the group holding its items, which is child 0 of the latest
     * popup's content. Tests address the items by index, so reordering the menu changes what each
     * test clicks.
     */
    ViewGroup menuItems() {
        main.showMenu();
        AppStart.idle();
        PopupWindow popup = shadowOf(context).getLatestPopupWindow();
        return (ViewGroup) ((ViewGroup) popup.getContentView()).getChildAt(0);
    }

    @Test
    public void chosenThemeRecoloursThePagesAndIsKept() throws Exception {
        // The colour for key (8, 0) is recorded before the change, to show later that it differs
        // from the new one.
        int before = ColorResolver.resolve(MainActivity.appConfig.theme, 8, 0);
        int themeId = MainActivity.appConfig.theme.themeId;
        menuItems().getChildAt(3).performClick();
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        DotSelectorRow dots = (DotSelectorRow) AppStart.find(dialog.getWindow().getDecorView(), DotSelectorRow.class).get(0);
        // The dialog opens with dot 0 selected; after clicking dot 1, only dot 1 of the five is
        // checked.
        assertEquals(0, dots.getSelected());
        dots.getChildAt(1).performClick();
        assertEquals(1, dots.getSelected());
        for (int i = 0; i < 5; i++) assertEquals(i == 1, ((CheckDot) dots.getChildAt(i)).isChecked());
        ((EventTextView) AppStart.find(dialog.getWindow().getDecorView(), EventTextView.class).get(0)).confirmButton.performClick();

        // After the confirm button is pressed, the theme id changes and key (8, 0) resolves to
        // NavyLightTheme's primary colour.
        int navy = new app.theme.NavyLightTheme().primaryColor;
        assertNotEquals(themeId, MainActivity.appConfig.theme.themeId);
        assertEquals(navy, ColorResolver.resolve(MainActivity.appConfig.theme, 8, 0));
        assertNotEquals(before, navy);
        // The day strip's background is updated in place to the new colour, without a rebuild.
        assertEquals(navy, ((android.graphics.drawable.ColorDrawable) main.pager.dayPage.horizontalPicker.getBackground()).getColor());

        // The activity is rebuilt from a cleared config, and the colour must still come back as
        // the chosen one.
        MainActivity.appConfig = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(navy, ColorResolver.resolve(MainActivity.appConfig.theme, 8, 0));
    }

    @Test
    public void savedStyleReachesTheBackgroundStartsOnceApplied() {
        // commit writes synchronously, so the value is stored before init reads it.
        new SettingsStore(context).prefs.edit().putInt("theme", 3).commit();
        // An AppConfig is assembled by hand from settings, theme and initializer to run init
        // outside any activity.
        AppConfig app = new AppConfig();
        app.settings = new SettingsStore(context);
        app.theme = new Theme(context);
        app.initializer = new AppInitializer();
        app.initializer.init(app, context);
        // A stored value of 3 makes key (13, 15) resolve to PurpleDarkTheme's primary colour.
        assertEquals(new app.theme.PurpleDarkTheme().primaryColor, ColorResolver.resolve(app.theme, 13, 15));
        int themeId = app.theme.themeId;
        // A second init with the stored value unchanged keeps the same themeId.
        app.initializer.init(app, context);
        assertEquals(themeId, app.theme.themeId);
        // Changing the stored value to 4 and running init again switches to SquareIconStyle's
        // colour.
        app.settings.prefs.edit().putInt("theme", 4).commit();
        app.initializer.init(app, context);
        assertEquals(new app.theme.SquareIconStyle().primaryColor, ColorResolver.resolve(app.theme, 13, 15));
    }

    @Test
    public void upcomingListsTheComingMonthsOccasionsAndEntries() {
        DayCell today = MainActivity.appConfig.calendarConfig.today;
        // Walks forward from today, today included, to the first cell whose holiday map is not
        // empty.
        DayCell holiday = today;
        while (holiday.events.holidays.isEmpty()) holiday = holiday.next;
        EventItem occasion = holiday.events.holidays.values().iterator().next();
        // A user entry of type 10, two days ahead with a default time, is inserted before the
        // dialog opens, so it must be among the listed entries.
        EntryInfo entry = new EntryInfo();
        entry.type = 10;
        entry.title = "dentist";
        entry.startDate = new DateHolder(today.next.next);
        entry.time = new DateHolder();
        MainActivity.appConfig.calendarConfig.events.insertUserEvent(entry);

        menuItems().getChildAt(4).performClick();
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        boolean foundOccasion = false, foundEntry = false;
        int dots = 0;
        // Each card is a PickerRowView whose list lines are matched by title. The occasion's card
        // label must equal formatDay(holiday, 1, 6), and its line is highlighted exactly when the
        // occasion's type is 1.
        for (View v : AppStart.find(dialog.getWindow().getDecorView(), PickerRowView.class)) {
            PickerRowView card = (PickerRowView) v;
            ChoiceListView list = card.listView;
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView line = (TextView) list.getChildAt(i);
                if (line.getText().toString().equals(occasion.title)) {
                    foundOccasion = true;
                    assertEquals(MainActivity.appConfig.formatter.formatDay(holiday, 1, 6), card.leftLabel.getText().toString());
                    assertEquals(occasion.type == 1, ((app.ui.picker.SelectionDrawable) line.getBackground()).highlighted);
                }
                if (line.getText().toString().equals("dentist")) foundEntry = true;
            }
        }
        // Adds up dotCount over all indicator views; the total must be between 1 and 29.
        for (View v : AppStart.find(dialog.getWindow().getDecorView(), DotIndicatorView.class)) dots += ((DotIndicatorView) v).dotCount;
        assertTrue(foundOccasion);
        assertTrue(foundEntry);
        assertTrue(dots > 0 && dots < 30);
    }

    @Test
    public void notificationItemTurnsTheDateNotificationOffAndOnAndStartFollowsIt() throws Exception {
        // Starting the activity has already started a service. Taking it off the queue here lets
        // later checks see only new starts.
        assertNotNull(shadowOf(context).getNextStartedService());
        menuItems().getChildAt(5).performClick();
        AppStart.idle();
        // The first click stores notify as false and stops NotManager.
        assertFalse(MainActivity.appConfig.settings.prefs.getBoolean("notify", true));
        Intent stopped = shadowOf(context).getNextStoppedService();
        assertEquals(NotManager.class.getName(), stopped.getComponent().getClassName());

        MainActivity.appConfig = null;
        Robolectric.buildActivity(MainActivity.class).setup();
        // With notify stored as false, a rebuilt activity starts no service.
        assertNull(shadowOf(context).getNextStartedService());

        menuItems().getChildAt(5).performClick();
        AppStart.idle();
        // The second click stores true and starts the service with par "SStart". No notification
        // is posted yet, because Robolectric records the start without running the service.
        assertTrue(MainActivity.appConfig.settings.prefs.getBoolean("notify", false));
        Intent started = shadowOf(context).getNextStartedService();
        assertEquals("SStart", started.getStringExtra("par"));
        assertEquals(0, shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }
}

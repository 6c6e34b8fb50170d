/*
 * Builds the main screen once the shared AppConfig is filled: a toolbar with a menu button and
 * three mode buttons over a pager that shows one of three pages. Mode buttons, the today intent
 * and theme changes all go through Pager.setCurrent, which recolours the buttons and posts the
 * selected day to the shown page. The menu opens entry dialogs for the selected day, the theme
 * picker, the upcoming list and a toggle for the date notification, whose on state lives in the
 * "notify" preference with true as its default.
 */
package ir.evvomex.ircalendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.AppConfig;
import app.LocaleStrings;
import app.calendar.CalendarPage;
import app.calendar.core.AppInitializer;
import app.calendar.header.CalendarRecycler;
import app.calendar.model.CalendarConfig;
import app.calendar.model.DayCell;
import app.calendar.model.EventFormatter;
import app.calendar.month.MonthRecyclerView;
import app.calendar.text.SettingsStore;
import app.calendar.theme.Theme;
import app.calendar.view.PickerCallback;
import app.color.ColorResolver;
import app.main.core.dialog.NoteDialog;
import app.main.core.dialog.PeriodDialog;
import app.main.core.dialog.ReminderDialog;
import app.calendar.event.EntryInfo;
import app.calendar.event.EventItem;
import app.tint.DebouncedClickListener;
import app.tint.EventTextView;
import app.tint.ThreeSlotBar;
import app.ui.DialogBuilder;
import app.ui.dots.DotSelectorRow;
import app.ui.entry.ChoiceItem;
import app.ui.entry.PickerData;
import app.ui.picker.DotIndicatorView;
import app.ui.picker.PickerRowView;
import app.ui.picker.TitleView;
import app.ui.popup.ActionPopup;
import app.ui.popup.PopupPositionTask;
import ir.evvomex.ircalendar.SYS_Notification.NotManager;

/**
 * The app's screen: the toolbar over the year, month and day pages. It opens on the day page at
 * today.
 */
public class MainActivity extends Activity {
    /**
     * Static, so it outlives the activity; onCreate only creates the parts that are still null,
     * and other classes read it through MainActivity.
     */
    public static AppConfig appConfig;
    /**
     * Set on every onCreate to the newest instance.
     */
    public static MainActivity instance;
    // the main menu's item that turns the date notification on and off
    public static final String NOTIFICATION_LABEL = "\u0646\u0645\u0627\u06cc\u0634 \u062a\u0627\u0631\u06cc\u062e \u0627\u0645\u0631\u0648\u0632";

    public LinearLayout root;
    public ThreeSlotBar toolbar;
    public TextView menuButton;
    public Pager pager;

    /**
     * The three pages, one shown at a time: 0 the year, 1 the month and 2 the day page.
     */
    public class Pager extends FrameLayout {
        /**
         * Kept in index order; each page must implement PickerCallback, because setCurrent casts
         * the shown page to it.
         */
        public View[] pages;
        /**
         * Filled by buildScreen; entries stay null until then, and setCurrent skips null ones.
         */
        public TextView[] modeButtons = new TextView[3];
        public CalendarPage dayPage;
        /**
         * Index of the shown page, read by the posted callback and carried across a theme rebuild.
         */
        public int current;

        public Pager(Context context) {
            super(context);
            dayPage = new CalendarPage(context, appConfig);
            pages = new View[]{new MonthRecyclerView(context, appConfig), new CalendarRecycler(context, appConfig), dayPage};
            for (View page : pages) addView(page);
        }

        /** Shows page i, which then moves to the selected day. */
        public void setCurrent(int i) {
            current = i;
            for (int p = 0; p < pages.length; p++) {
                pages[p].setVisibility(p == i ? VISIBLE : GONE);
                if (modeButtons[p] != null)
                    modeButtons[p].setTextColor(ColorResolver.resolve(appConfig.theme, 6, 2, p == i ? 11 : 14));
            }
            // Posted rather than called, so the page gets the day on a later main-loop turn after
            // the visibility change; the runnable reads current and selectedDay when it runs, so
            // two quick calls both deliver to the last page chosen.
            post(new Runnable() {
                @Override
                public void run() {
                    ((PickerCallback) pages[current]).onDateSelected(appConfig.calendarConfig.selectedDay);
                }
            });
        }
    }

    /** Opens the day page on the given day. */
    public static void showDay(Activity activity, DayCell day) {
        MainActivity main = (MainActivity) activity;
        // setDate runs before the onDateSelected that setCurrent posted, which happens on a later
        // main-loop turn.
        main.pager.setCurrent(2);
        main.pager.dayPage.setDate(day);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Each part is created only if missing, so a recreated activity keeps the existing
        // objects; settings and theme exist before initializer.init receives the whole config.
        if (appConfig == null) appConfig = new AppConfig();
        if (appConfig.settings == null) appConfig.settings = new SettingsStore(this);
        if (appConfig.theme == null) appConfig.theme = new Theme(this);
        if (appConfig.initializer == null) appConfig.initializer = new AppInitializer();
        // init runs on every creation, also when appConfig already existed.
        appConfig.initializer.init(appConfig, this);
        if (appConfig.locale == null) appConfig.locale = new LocaleStrings();
        if (appConfig.formatter == null) appConfig.formatter = new EventFormatter();
        if (appConfig.calendarConfig == null) appConfig.calendarConfig = new CalendarConfig(this, appConfig.settings);
        // Every creation resets the selection to today, dropping any day chosen before.
        appConfig.calendarConfig.selectedDay = appConfig.calendarConfig.today;

        // buildScreen creates the pager, so setCurrent and handle, which both use it, must follow.
        buildScreen();
        pager.setCurrent(2);
        handle(getIntent());
        // With no stored value the preference counts as on, so the service is started.
        if (appConfig.settings.prefs.getBoolean("notify", true)) NotManager.updateService(this);
    }

    /** The toolbar over the pages, in the theme's colours. */
    public void buildScreen() {
        // Each call builds a new tree and sets it as the content, replacing the previous one;
        // showThemes relies on this to redraw in the new theme.
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new ThreeSlotBar(this, appConfig.theme);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        pager = new Pager(this);
        // Height 0 with weight 1 lets the pager take all the height left under the toolbar.
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout modes = new LinearLayout(this);
        modes.setGravity(Gravity.CENTER);
        // Two labels are literal strings and the third comes from the locale table; their order
        // matches the page indices 0, 1 and 2.
        String[] labels = {"\u0633\u0627\u0644", "\u0645\u0627\u0647", appConfig.locale.lookup("day")};
        for (int i = 0; i < 3; i++) {
            // Copied to a final local so each listener keeps its own index.
            final int page = i;
            TextView button = new TextView(this);
            appConfig.theme.applyTextStyle(button, 3, Gravity.CENTER);
            button.setText(labels[i]);
            button.setPadding((int) appConfig.theme.spacings[6], 0, (int) appConfig.theme.spacings[6], 0);
            button.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    pager.setCurrent(page);
                }
            });
            modes.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Registered so setCurrent can colour the button of the shown page.
            pager.modeButtons[i] = button;
        }
        toolbar.setCenter(modes);
        menuButton = new TextView(this);
        appConfig.theme.applyTextStyle(menuButton, 6, Gravity.CENTER);
        menuButton.setTextColor(ColorResolver.resolve(appConfig.theme, 5, 2));
        menuButton.setText("\u2630");
        menuButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMenu();
            }
        });
        toolbar.setLeft(menuButton);
        menuButton.setVisibility(View.VISIBLE);
        setContentView(root);
    }

    /** The main menu: new entries for the selected day, the colour themes, the coming month and the date notification. */
    public ActionPopup showMenu() {
        // The day is captured when the menu opens; the three entry dialogs use it even if the
        // selection changes while the menu is up.
        final DayCell day = appConfig.calendarConfig.selectedDay;
        ActionPopup menu = new ActionPopup(root, appConfig);
        menu.addButton(appConfig.locale.lookup("ReminderDialog_new"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NoteDialog(MainActivity.this, appConfig).create(day);
            }
        });
        menu.addButton(appConfig.locale.lookup("BirthDialog_new"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ReminderDialog(MainActivity.this, appConfig).create(day);
            }
        });
        menu.addButton(appConfig.locale.lookup("txt_26"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PeriodDialog(MainActivity.this, appConfig).create(day);
            }
        });
        menu.addButton(appConfig.locale.lookup("theme_color"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThemes();
            }
        });
        menu.addButton(appConfig.locale.lookup("upcoming"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUpcoming();
            }
        });
        // A check mark prefix shows that the notification is on; the label is fixed when the menu
        // is built.
        menu.addButton((appConfig.settings.prefs.getBoolean("notify", true) ? "\u2713 " : "") + NOTIFICATION_LABEL, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the stored value, with the same true default, then starts or stops the
                // notification to match.
                boolean show = !appConfig.settings.prefs.getBoolean("notify", true);
                appConfig.settings.prefs.edit().putBoolean("notify", show).apply();
                if (show) NotManager.updateService(MainActivity.this);
                else NotManager.stopNotification(MainActivity.this);
            }
        });
        // The popup is placed by a task posted to root, so it runs on a later main-loop turn.
        root.post(new PopupPositionTask(menu));
        return menu;
    }

    /** The five styles as dots; confirming one keeps it and redraws the screen in it. */
    public Dialog showThemes() {
        final DotSelectorRow dots = new DotSelectorRow(this, appConfig.theme);
        // Preselects the stored theme, 0 when none is stored.
        dots.setSelected(appConfig.settings.getInt("theme", 0));
        EventTextView buttons = new EventTextView(this, appConfig.theme);
        // The footer joins the dialog before it has buttons; buttons added later still appear
        // because the same view is used.
        final Dialog dialog = new DialogBuilder(this, appConfig).setTitle(appConfig.locale.lookup("theme_color"))
                .setView(dots).setFooter(buttons).create();
        buttons.setCancelButton(appConfig.locale.lookup("btn_00"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        buttons.setConfirmButton(appConfig.locale.lookup("btn_03"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the dialog closes even when no dot is chosen.
                dialog.dismiss();
                // A result of -1 leaves the stored theme unchanged.
                if (dots.getSelected() == -1) return;
                appConfig.settings.prefs.edit().putInt("theme", dots.getSelected()).apply();
                // init runs after the new value is stored and before buildScreen, which builds
                // with appConfig.theme.
                appConfig.initializer.init(appConfig, MainActivity.this);
                // The shown page is saved because buildScreen creates a new pager whose current
                // starts at 0.
                int page = pager.current;
                buildScreen();
                pager.setCurrent(page);
                // updateService is called again while the notification is on.
                if (appConfig.settings.prefs.getBoolean("notify", true)) NotManager.updateService(MainActivity.this);
            }
        });
        dialog.show();
        return dialog;
    }

    /** The coming month's occasions, then its personal entries: a card per day that has any. */
    public Dialog showUpcoming() {
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        addUpcoming(list, appConfig.locale.lookup("upcoming"), true);
        addUpcoming(list, appConfig.locale.lookup("upcomingPersonal"), false);
        EventTextView buttons = new EventTextView(this, appConfig.theme);
        // No title is set; each section brings its own title view.
        final Dialog dialog = new DialogBuilder(this, appConfig).setView(list).setFooter(buttons).create();
        buttons.setConfirmButton(appConfig.locale.lookup("ok"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }

    /** A section's title, then a card for each of the next 30 days with occasions (or entries), dots between for the days skipped. */
    public void addUpcoming(LinearLayout list, String title, boolean occasions) {
        // A PickerData with only a title set feeds the section's TitleView.
        PickerData head = new PickerData();
        head.title = title;
        TitleView titleView = new TitleView(this, appConfig);
        titleView.setData(head);
        list.addView(titleView);
        DayCell today = appConfig.calendarConfig.today;
        // -1 means no card yet, so the days before the first card get no dots; after each card it
        // is 0 and counts the empty days since.
        int skipped = -1;
        // Walks the linked days from today while the index stays under today's plus 30, so 30 days
        // including today, and stops early if the list ends.
        for (DayCell day = today; day != null && day.index < today.index + 30; day = day.next) {
            ArrayList<ChoiceItem> choices = new ArrayList<>();
            // Occasions come from holidays, marked selected when their type is 1; personal entries
            // come from userEvents and are never marked.
            if (occasions) for (EventItem item : day.events.holidays.values()) choices.add(new ChoiceItem(item.title, item.type == 1));
            else for (EntryInfo entry : day.events.userEvents.values()) choices.add(new ChoiceItem(entry.title, false));
            if (choices.isEmpty()) {
                if (skipped >= 0) skipped++;
                continue;
            }
            PickerData data = new PickerData();
            data.date = day;
            data.choices = choices;
            // Distance in days from the previous card: with cards on today and today plus 3,
            // skipped reaches 2 over the two empty days, so pageCount is 3 and a dots view
            // precedes the card; the first card gets pageCount 0 and no dots.
            data.pageCount = skipped + 1;
            if (skipped >= 0) {
                DotIndicatorView dots = new DotIndicatorView(this, appConfig);
                dots.setData(data);
                list.addView(dots);
            }
            PickerRowView row = new PickerRowView(this, appConfig);
            row.setData(data);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) appConfig.theme.spacings[4], (int) appConfig.theme.spacings[3], (int) appConfig.theme.spacings[4], (int) appConfig.theme.spacings[3]);
            list.addView(row, params);
            skipped = 0;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    /** "act" = "goToday" brings the pages back to today. */
    public void handle(Intent intent) {
        // Comparing from the literal also covers a missing extra, for which getStringExtra returns
        // null.
        if (!"goToday".equals(intent.getStringExtra("act"))) return;
        // The selection is reset before setCurrent, so the posted callback delivers today to the
        // day page.
        appConfig.calendarConfig.selectedDay = appConfig.calendarConfig.today;
        pager.setCurrent(2);
        // refresh runs at once, before the posted onDateSelected.
        pager.dayPage.refresh();
    }
}

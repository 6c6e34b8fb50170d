package ir.evvomex.ircalendar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import app.tint.DebouncedClickListener;
import app.tint.ThreeSlotBar;
import app.ui.popup.ActionPopup;
import app.ui.popup.PopupPositionTask;
import ir.evvomex.ircalendar.SYS_Notification.NotManager;

/**
 * The app's screen: the toolbar over the year, month and day pages. It opens on the day page at
 * today.
 */
public class MainActivity extends Activity {
    public static AppConfig appConfig;
    public static MainActivity instance;

    public LinearLayout root;
    public ThreeSlotBar toolbar;
    public TextView menuButton;
    public Pager pager;

    /**
     * The three pages, one shown at a time: 0 the year, 1 the month and 2 the day page.
     */
    public class Pager extends FrameLayout {
        public View[] pages;
        public TextView[] modeButtons = new TextView[3];
        public CalendarPage dayPage;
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
        main.pager.setCurrent(2);
        main.pager.dayPage.setDate(day);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (appConfig == null) appConfig = new AppConfig();
        if (appConfig.settings == null) appConfig.settings = new SettingsStore(this);
        if (appConfig.theme == null) appConfig.theme = new Theme(this);
        if (appConfig.initializer == null) appConfig.initializer = new AppInitializer();
        appConfig.initializer.init(appConfig, this);
        if (appConfig.locale == null) appConfig.locale = new LocaleStrings();
        if (appConfig.formatter == null) appConfig.formatter = new EventFormatter();
        if (appConfig.calendarConfig == null) appConfig.calendarConfig = new CalendarConfig(this, appConfig.settings);
        appConfig.calendarConfig.selectedDay = appConfig.calendarConfig.today;

        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new ThreeSlotBar(this, appConfig.theme);
        root.addView(toolbar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        pager = new Pager(this);
        root.addView(pager, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout modes = new LinearLayout(this);
        modes.setGravity(Gravity.CENTER);
        String[] labels = {"\u0633\u0627\u0644", "\u0645\u0627\u0647", appConfig.locale.lookup("day")};
        for (int i = 0; i < 3; i++) {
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
        pager.setCurrent(2);
        handle(getIntent());
        NotManager.updateService(this);
    }

    /** The main menu: new entries for the selected day. */
    public ActionPopup showMenu() {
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
        root.post(new PopupPositionTask(menu));
        return menu;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handle(intent);
    }

    /** "act" = "goToday" brings the pages back to today. */
    public void handle(Intent intent) {
        if (!"goToday".equals(intent.getStringExtra("act"))) return;
        appConfig.calendarConfig.selectedDay = appConfig.calendarConfig.today;
        pager.setCurrent(2);
        pager.dayPage.refresh();
    }
}

/*
 * Drives the app under Robolectric with native graphics: each name in -Dstart runs one scripted
 * step, and most steps save a PNG under target/start and print the visible texts. Steps share
 * state through the static main activity and menu, so order matters: "main" must come before any
 * step that taps the activity, and "menu" may leave its popup for the entry steps. Other system
 * properties tune the steps, such as size for widgets, date, offset, cells, title, alarm, entry
 * and theme.
 */
package ir.evvomex.ircalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import app.calendar.model.DateHolder;
import app.calendar.model.DayCell;
import calendar.alarm.AlarmInfo;
import calendar.alarm.AlarmStore;
import ir.evvomex.ircalendar.CcAdapters.AlarmSystem.AlarmRunner;
import ir.evvomex.ircalendar.SYS_Notification.NotManager;
import ir.evvomex.ircalendar.Widgets.AppWidget_1;
import ir.evvomex.ircalendar.Widgets.AppWidget_2;
import ir.evvomex.ircalendar.Widgets.AppWidget_3;
import ir.evvomex.ircalendar.Widgets.NewAppWidgetConfigureActivity;
import ir.evvomex.ircalendar.Widgets.SimpleWidgetProvider;

/**
 * The README's start command: runs the app's starts named in -Dstart (comma-separated) on a
 * 1080 x 1920 phone, saves what each drew under target/start and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    static final File OUT = new File("target/start");
    /**
     * Set by the "main" step and reused by later steps in the same run, so "main" has to run
     * first.
     */
    static MainActivity main;
    /**
     * Left open by "menu" for the entry and notify steps, which clear it after their tap so the
     * next one opens a fresh popup.
     */
    static app.ui.popup.ActionPopup menu;

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        // Defaults to the single step "main"; names are trimmed, so "main, day" also works.
        for (String start : System.getProperty("start", "main").split(",")) {
            System.out.println("== " + start);
            run(start.trim());
        }
    }

    void run(String start) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Widget size in dp as WxH, parsed for every step but used only by the widget and
        // configure steps.
        String[] size = System.getProperty("size", "250x110").split("x");
        switch (start) {
            case "main": {
                main = Robolectric.buildActivity(MainActivity.class).setup().get();
                save(main.getWindow().getDecorView(), "main");
                break;
            }
            case "year":
            case "month":
            case "day": {
                // The step name's position in the list picks mode button 0, 1 or 2, clicked
                // through the same listener a tap would reach.
                main.pager.modeButtons[java.util.Arrays.asList("year", "month", "day").indexOf(start)].performClick();
                save(main.getWindow().getDecorView(), start);
                break;
            }
            case "tapmonth": {
                int month = Integer.parseInt(System.getProperty("month", "1"));
                // The first DayView of page 0 whose month matches -Dmonth gets the click; with no
                // match nothing is clicked and the screen is still saved.
                for (View v : find(main.pager.pages[0], app.calendar.month.DayView.class))
                    if (((app.calendar.month.DayView) v).monthData.month == month) {
                        v.performClick();
                        break;
                    }
                save(main.getWindow().getDecorView(), start);
                break;
            }
            case "tapday": {
                int day = Integer.parseInt(System.getProperty("day", "1"));
                for (View v : find(main.pager.pages[1], app.calendar.header.DayView.class))
                    if (v.isShown() && ((app.calendar.header.DayView) v).day.day == day) {
                        v.performClick();
                        break;
                    }
                save(main.getWindow().getDecorView(), start);
                break;
            }
            case "strip": {
                // The target lies offset days from the day page's selected day in the days list; a
                // negative -Doffset moves back.
                DayCell target = main.appConfig.calendarConfig.days.get(main.pager.dayPage.model.selectedDay.index
                        + Integer.parseInt(System.getProperty("offset", "1")));
                // Only a cell currently in the strip can be clicked; otherwise the screen is saved
                // unchanged.
                for (View v : find(main.pager.dayPage.horizontalPicker.calendar, app.calendar.view3.DayCell.class))
                    if (((app.calendar.view3.DayCell) v).dayText.day == target) {
                        v.performClick();
                        break;
                    }
                save(main.getWindow().getDecorView(), start);
                break;
            }
            case "swipe": {
                swipe(main.pager.dayPage.horizontalPicker.calendar, Integer.parseInt(System.getProperty("cells", "2")));
                save(main.getWindow().getDecorView(), start);
                break;
            }
            // idle lets delayed work after the today click run before the screenshot.
            case "todaylabel": main.pager.dayPage.horizontalPicker.todayButton.performClick(); idle(); save(main.getWindow().getDecorView(), start); break;
            case "title": main.pager.dayPage.timelineView.getDateFormatChangeButtonView().performClick(); save(main.getWindow().getDecorView(), start); break;
            // a tap on the footer button's label lands on the button
            case "footer": ((View) main.pager.dayPage.timelineView.getMenuButtonView().getParent()).performClick(); save(main.getWindow().getDecorView(), start); break;
            case "occasion": {
                // Defaults to the first day of next year, given as year/month/day.
                String[] date = System.getProperty("date", (main.appConfig.calendarConfig.today.year + 1) + "/1/1").split("/");
                MainActivity.showDay(main, main.appConfig.calendarConfig.yearRange.getYear(Integer.parseInt(date[0]))
                        .getMonth(Integer.parseInt(date[1])).getDay(Integer.parseInt(date[2])));
                save(main.getWindow().getDecorView(), start);
                for (View v : find(main.pager.dayPage.timelineView, calendar.view.day.DayRowView.class)) {
                    calendar.view.day.DayRowView row = (calendar.view.day.DayRowView) v;
                    // Only the first shown row of kind 3 with hasMore is clicked, and the newest
                    // dialog is saved as "description".
                    if (row.isShown() && row.item.kind == 3 && row.item.eventItem.hasMore) {
                        row.performClick();
                        save(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "description");
                        break;
                    }
                }
                break;
            }
            // Each provider gets its own widget id, 1 to 3 here and 4 for the simple widget.
            case "widget1": widget(context, AppWidget_1.class, 1, size, "widget1"); break;
            case "widget2": widget(context, AppWidget_2.class, 2, size, "widget2"); break;
            case "widget3": widget(context, AppWidget_3.class, 3, size, "widget3"); break;
            case "simple": {
                widget(context, SimpleWidgetProvider.class, 4, size, "simple");
                View view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(4);
                // The tap is checked through the activity the application was asked to start,
                // printing "nothing" when none was.
                view.findViewById(R.id.imageView).performClick();
                Intent started = shadowOf((android.app.Application) context).getNextStartedActivity();
                System.out.println("tap opens: " + (started == null ? "nothing" : started.getComponent().getClassName()));
                break;
            }
            case "configure": {
                Intent intent = new Intent(context, NewAppWidgetConfigureActivity.class);
                String id = System.getProperty("widgetId", "1");
                // An empty -DwidgetId leaves the id extra out, while widget 1 is still bound.
                if (!id.isEmpty()) intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, Integer.parseInt(id));
                bind(context, AppWidget_1.class, Integer.parseInt(id.isEmpty() ? "1" : id), size);
                ActivityController<NewAppWidgetConfigureActivity> controller = Robolectric.buildActivity(NewAppWidgetConfigureActivity.class, intent).setup();
                NewAppWidgetConfigureActivity activity = controller.get();
                // A configure activity that finishes during setup shows nothing, so only its
                // result code is printed.
                if (activity.isFinishing()) {
                    System.out.println("finished at once, result " + shadowOf(activity).getResultCode());
                    break;
                }
                save(activity.getWindow().getDecorView(), "configure");
                String text = System.getProperty("text");
                // With -Dtext the text is typed and the add button clicked, then the result code,
                // the returned widget id (-1 if missing) and the contents of the AppWidget_1
                // preference file are printed.
                if (text != null) {
                    ((EditText) activity.findViewById(R.id.appwidget_text)).setText(text);
                    activity.findViewById(R.id.add_button).performClick();
                    System.out.println("result " + shadowOf(activity).getResultCode() + ", widget "
                            + shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                            + ", saved: " + context.getSharedPreferences("ir.evvomex.ircalendar.Widgets.AppWidget_1", 0).getAll());
                }
                break;
            }
            case "notification": {
                // The intent updateService started is taken from the application and replayed by
                // creating NotManager and giving it one start command with flags 0 and start id 1.
                NotManager.updateService(context);
                Intent service = shadowOf((android.app.Application) context).getNextStartedService();
                NotManager manager = Robolectric.buildService(NotManager.class, service).create().startCommand(0, 1).get();
                Notification notification = shadowOf(manager).getLastForegroundNotification();
                System.out.println("foreground notification " + shadowOf(manager).getLastForegroundNotificationId()
                        + " on channel " + notification.getChannelId() + ", small icon "
                        + context.getResources().getResourceEntryName(notification.getSmallIcon().getResId()));
                saveParts(context, notification, "notification");
                break;
            }
            case "alarm": {
                // Builds an alarm with -DalarmId (default 5), event 1, -Dtitle, -Dalarm as its
                // alarm time and an empty DateHolder, and stores it as a row of id, ei and da,
                // where da holds its JSON.
                AlarmInfo info = new AlarmInfo(Integer.parseInt(System.getProperty("alarmId", "5")));
                info.eventId = 1;
                info.title = System.getProperty("title", "\u062c\u0644\u0633\u0647");
                info.alarmTime = Integer.parseInt(System.getProperty("alarm", "0"));
                info.date = new DateHolder();
                ContentValues row = new ContentValues();
                row.put("id", info.alarmId);
                row.put("ei", info.eventId);
                row.put("da", info.toJson());
                new AlarmStore(context).store.replace(row);
                System.out.println("stored alarm " + info.toJson());
                // The receiver is called directly, without going through the alarm manager, with
                // the id extra.
                new AlarmRunner().onReceive(context, new Intent(context, AlarmRunner.class).putExtra("id", info.alarmId));
                for (Notification posted : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                    // Only notifications on this one channel are printed and saved.
                    if (!"ir.evvomex.ircalendar.a6".equals(posted.getChannelId())) continue;
                    System.out.println("posted on channel " + posted.getChannelId() + ": " + posted.tickerText);
                    saveParts(context, posted, "alarm");
                }
                // Shows what the store still holds for the id after the receiver ran.
                System.out.println("rows left for the id: " + new AlarmStore(context).store.getRowInfo(info.alarmId));
                break;
            }
            case "menu": {
                menu = main.showMenu();
                idle();
                // The popup's content is not part of the activity window, so saveFull draws it at
                // the full phone size.
                saveFull(menu.popupWindow.getContentView(), "menu");
                break;
            }
            case "newreminder":
            case "newanniversary":
            case "newevent": {
                if (menu == null) menu = main.showMenu();
                idle();
                ((ViewGroup) menu.topSection).getChildAt(java.util.Arrays.asList("newreminder", "newanniversary", "newevent").indexOf(start)).performClick();
                menu = null;
                fillAndSave(start);
                break;
            }
            case "edit": {
                for (View v : find(main.pager.dayPage.timelineView, calendar.view.day.DayRowView.class)) {
                    calendar.view.day.DayRowView row = (calendar.view.day.DayRowView) v;
                    // The first shown row of kind 2 is used, or the first whose title equals
                    // -Dentry when that property is set.
                    if (row.isShown() && row.item.kind == 2 && (System.getProperty("entry") == null
                            || row.item.scheduleItem.title.equals(System.getProperty("entry")))) {
                        row.performClick();
                        fillAndSave(start);
                        break;
                    }
                }
                break;
            }
            case "delete": {
                for (View v : find(main.pager.dayPage.timelineView, calendar.view.day.DayRowView.class)) {
                    calendar.view.day.DayRowView row = (calendar.view.day.DayRowView) v;
                    if (row.isShown() && row.item.kind == 2 && (System.getProperty("entry") == null
                            || row.item.scheduleItem.title.equals(System.getProperty("entry")))) {
                        // Read before the click so the title can be printed after the deletion.
                        String title = row.item.scheduleItem.title;
                        row.performClick();
                        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                        for (View bar : find(dialog.getWindow().getDecorView(), app.tint.EventTextView.class))
                            if (bar.isShown() && ((ViewGroup) bar).getChildCount() == 3) ((ViewGroup) bar).getChildAt(1).performClick();
                        android.app.Dialog question = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                        save(question.getWindow().getDecorView(), "delete-question");
                        ((ViewGroup) find(question.getWindow().getDecorView(), app.tint.EventTextView.class).get(0)).getChildAt(1).performClick();
                        idle();
                        System.out.println("deleted " + title);
                        save(main.getWindow().getDecorView(), start);
                        break;
                    }
                }
                break;
            }
            case "themes": {
                android.app.Dialog dialog = main.showThemes();
                save(dialog.getWindow().getDecorView(), "themes");
                String theme = System.getProperty("theme");
                if (theme != null) {
                    // -Dtheme is the index of the dot to click in the first DotSelectorRow.
                    app.ui.dots.DotSelectorRow dots = (app.ui.dots.DotSelectorRow) find(dialog.getWindow().getDecorView(), app.ui.dots.DotSelectorRow.class).get(0);
                    dots.getChildAt(Integer.parseInt(theme)).performClick();
                    ((app.tint.EventTextView) find(dialog.getWindow().getDecorView(), app.tint.EventTextView.class).get(0)).confirmButton.performClick();
                    idle();
                    // Prints the stored preference and the theme object's id, then saves each of
                    // the three pages in the new theme.
                    System.out.println("theme " + MainActivity.appConfig.settings.getInt("theme", 0) + ", theme id " + MainActivity.appConfig.theme.themeId);
                    for (int page = 0; page < 3; page++) {
                        main.pager.setCurrent(page);
                        save(main.getWindow().getDecorView(), "theme" + theme + "-" + new String[]{"year", "month", "day"}[page]);
                    }
                }
                break;
            }
            // Opens the upcoming dialog from main and saves it at its own height.
            case "upcoming": save(main.showUpcoming().getWindow().getDecorView(), "upcoming"); break;
            case "notify": {
                if (menu == null) menu = main.showMenu();
                idle();
                ((ViewGroup) menu.topSection).getChildAt(5).performClick();
                menu = null;
                idle();
                boolean on = MainActivity.appConfig.settings.prefs.getBoolean("notify", true);
                // Started services are drained to the last one, the one the toggle caused.
                Intent service = shadowOf((android.app.Application) context).getNextStartedService();
                while (shadowOf((android.app.Application) context).peekNextStartedService() != null) service = shadowOf((android.app.Application) context).getNextStartedService();
                // With the preference on, the last started intent is run as a NotManager; with it
                // off, the step reports whether a stop was requested and how many notifications
                // are posted.
                if (on) {
                    NotManager manager = Robolectric.buildService(NotManager.class, service).create().startCommand(0, 1).get();
                    System.out.println("date notification on: foreground notification " + shadowOf(manager).getLastForegroundNotificationId());
                } else {
                    System.out.println("date notification off: service stopped " + (shadowOf((android.app.Application) context).getNextStoppedService() != null)
                            + ", posted " + shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).size());
                }
                break;
            }
            case "fire": {
                org.robolectric.shadows.ShadowAlarmManager alarms = shadowOf((android.app.AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
                // Only the earliest scheduled alarm is fired, by sending its PendingIntent
                // directly; idle lets the resulting work run.
                org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm next = alarms.peekNextScheduledAlarm();
                if (next == null) {
                    System.out.println("no alarm is set");
                    break;
                }
                System.out.println("alarm set for " + new java.util.Date(next.getTriggerAtMs()));
                next.operation.send();
                idle();
                for (Notification posted : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications())
                    if ("ir.evvomex.ircalendar.a6".equals(posted.getChannelId())) saveParts(context, posted, "fire");
                break;
            }
            default:
                // Unknown names are reported and skipped, so the remaining steps still run.
                System.out.println("unknown start " + start);
        }
    }

    /** Saves the large image, title and message of a notification's custom view. */
    static Bitmap[] saveParts(Context context, Notification notification, String name) throws Exception {
        // Inflates the notification's RemoteViews into a new FrameLayout parent; all three ids are
        // read as ImageViews holding bitmaps, and a null name or a missing drawable skips writing
        // that part.
        View view = notification.contentView.apply(context, new android.widget.FrameLayout(context));
        int[] ids = {R.id.ivNotificationImage, R.id.tvNotificationTitle, R.id.tvNotificationMessage};
        String[] parts = {"image", "title", "message"};
        Bitmap[] bitmaps = new Bitmap[3];
        for (int i = 0; i < 3; i++) {
            BitmapDrawable drawable = (BitmapDrawable) ((ImageView) view.findViewById(ids[i])).getDrawable();
            bitmaps[i] = drawable == null ? null : drawable.getBitmap();
            if (bitmaps[i] != null && name != null) write(bitmaps[i], name + "-" + parts[i]);
        }
        return bitmaps;
    }

    /** Saves the entry dialog now showing; -Dtitle types a title and saves the entry. */
    static void fillAndSave(String name) throws Exception {
        idle();
        // The newest dialog is taken as the one the previous click opened.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        save(dialog.getWindow().getDecorView(), name);
        String title = System.getProperty("title");
        // Without -Dtitle only the screenshot is taken.
        if (title == null) return;
        ((EditText) find(dialog.getWindow().getDecorView(), EditText.class).get(0)).setText(title);
        String alarm = System.getProperty("alarm");
        List<View> chips = find(dialog.getWindow().getDecorView(), app.ui.menu.FlowLayout.class);
        if (alarm != null && !chips.isEmpty()) {
            // The first child of the first FlowLayout is taken as the alarm chip; when it is not
            // shown, the second child is clicked first.
            app.ui.menu.ActionRowView chip = (app.ui.menu.ActionRowView) ((ViewGroup) chips.get(0)).getChildAt(0);
            if (!chip.isShown()) ((ViewGroup) chips.get(0)).getChildAt(1).performClick();
            // Each click steps the chip's value; at most 14 clicks are tried, so a value never
            // reached leaves the chip at whatever it shows last.
            for (int i = 0; i < 14 && chip.getValue() != Integer.parseInt(alarm); i++) chip.performClick();
        }
        for (View v : find(dialog.getWindow().getDecorView(), app.tint.EventTextView.class))
            if (v.isShown()) ((app.tint.EventTextView) v).confirmButton.performClick();
        idle();
        // A dialog still showing after confirm means the entry was not accepted, and the latest
        // toast's text is printed.
        System.out.println(dialog.isShowing() ? "not saved: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() : "saved " + title);
        save(main.getWindow().getDecorView(), name + "-after");
    }

    static void saveFull(View root, String name) throws Exception {
        // Measured exactly at 1080 x 1920 px, the phone's size at xxhdpi for 360 x 640 dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        write(bitmap, name);
        print(root, "");
    }

    static void idle() {
        // Advances the main looper's clock by 2 seconds, running tasks posted with delays up to
        // that.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /** Drags the strip by some cells with slow moves, so it settles without a fling. */
    static void swipe(View strip, int cells) {
        // step is a tenth of cells column widths, taking seven columns across: at 1080 px and 2
        // cells a step is about 30.9 px, and the ten moves drag about 308.6 px to the right.
        float y = strip.getHeight() / 2f, x = strip.getWidth() / 2f, step = strip.getWidth() / 7f * cells / 10f;
        long t = android.os.SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            t += 100;
            strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, x + step * i, y, 0));
        }
        t += 300;
        strip.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x + step * 10, y, 0));
        // idle gives the strip time to settle before the screenshot.
        idle();
    }

    /** Every view of the class in the tree. */
    static java.util.List<View> find(View view, Class<?> type) {
        java.util.List<View> found = new java.util.ArrayList<>();
        // Pre-order and depth first, with the root itself included, so get(0) is the outermost
        // match.
        if (type.isInstance(view)) found.add(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(find(((ViewGroup) view).getChildAt(i), type));
        return found;
    }

    static void bind(Context context, Class<?> provider, int id, String[] size) {
        Bundle options = new Bundle();
        int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]);
        // Min and max are both set to the given size, so the provider sees one exact size.
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, w);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, w);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, h);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, h);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        // Binding is allowed first so bindAppWidgetIdIfAllowed succeeds under Robolectric.
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(id, new ComponentName(context, provider), options);
    }

    /** Binds a widget of the given size and sends the host's update broadcast to its provider. */
    static Bitmap widget(Context context, Class<?> provider, int id, String[] size, String name) throws Exception {
        // After binding, the provider's onReceive is called directly with an update intent for
        // just this id.
        bind(context, provider, id, size);
        ((BroadcastReceiver) provider.newInstance()).onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        shadowOf(Looper.getMainLooper()).idle();
        View view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
        // The widget's first child must be an ImageView with a bitmap drawable; its bitmap is what
        // gets saved.
        ImageView image = (ImageView) ((ViewGroup) view).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        if (name != null) {
            System.out.println(name + ": " + bitmap.getWidth() + " x " + bitmap.getHeight() + " px");
            write(bitmap, name);
        }
        return bitmap;
    }

    /** Saves an activity's window at the phone's size, or a dialog's at its own height. */
    static void save(View root, String name) throws Exception {
        // The main window and the configure activity are measured at the full 1920 px height;
        // anything else, such as a dialog, at most 1920 px.
        boolean window = (main != null && root == main.getWindow().getDecorView()) || name.equals("configure");
        write(draw(root, window), name);
        print(root, "");
    }

    /** Lays the view out on the 1080 px wide phone and draws it. */
    static Bitmap draw(View root, boolean window) {
        // Idling before measuring and again after layout lets posted work from either pass finish
        // before drawing.
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, window ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        // At least 1 px, because a bitmap cannot have zero height.
        int height = Math.max(1, root.getMeasuredHeight());
        root.layout(0, 0, 1080, height);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(1080, height, Bitmap.Config.ARGB_8888);
        // views that set their background while drawing show it from their second frame
        root.draw(new Canvas(bitmap));
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void write(Bitmap bitmap, String name) throws Exception {
        File file = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect; an existing file of
            // the same name is overwritten.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** Prints the visible texts of the tree, one a line. */
    static void print(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            // indent is passed on unchanged, so all texts print at the same depth.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}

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

import app.calendar.model.DateHolder;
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

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        for (String start : System.getProperty("start", "main").split(",")) {
            System.out.println("== " + start);
            run(start.trim());
        }
    }

    void run(String start) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String[] size = System.getProperty("size", "250x110").split("x");
        switch (start) {
            case "main": {
                Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
                save(activity.getWindow().getDecorView(), "main");
                break;
            }
            case "widget1": widget(context, AppWidget_1.class, 1, size, "widget1"); break;
            case "widget2": widget(context, AppWidget_2.class, 2, size, "widget2"); break;
            case "widget3": widget(context, AppWidget_3.class, 3, size, "widget3"); break;
            case "simple": {
                widget(context, SimpleWidgetProvider.class, 4, size, "simple");
                View view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(4);
                view.findViewById(R.id.imageView).performClick();
                Intent started = shadowOf((android.app.Application) context).getNextStartedActivity();
                System.out.println("tap opens: " + (started == null ? "nothing" : started.getComponent().getClassName()));
                break;
            }
            case "configure": {
                Intent intent = new Intent(context, NewAppWidgetConfigureActivity.class);
                String id = System.getProperty("widgetId", "1");
                if (!id.isEmpty()) intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, Integer.parseInt(id));
                bind(context, AppWidget_1.class, Integer.parseInt(id.isEmpty() ? "1" : id), size);
                ActivityController<NewAppWidgetConfigureActivity> controller = Robolectric.buildActivity(NewAppWidgetConfigureActivity.class, intent).setup();
                NewAppWidgetConfigureActivity activity = controller.get();
                if (activity.isFinishing()) {
                    System.out.println("finished at once, result " + shadowOf(activity).getResultCode());
                    break;
                }
                save(activity.getWindow().getDecorView(), "configure");
                String text = System.getProperty("text");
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
                new AlarmRunner().onReceive(context, new Intent(context, AlarmRunner.class).putExtra("id", info.alarmId));
                for (Notification posted : shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                    if (!"ir.evvomex.ircalendar.a6".equals(posted.getChannelId())) continue;
                    System.out.println("posted on channel " + posted.getChannelId() + ": " + posted.tickerText);
                    saveParts(context, posted, "alarm");
                }
                System.out.println("rows left for the id: " + new AlarmStore(context).store.getRowInfo(info.alarmId));
                break;
            }
            default:
                System.out.println("unknown start " + start);
        }
    }

    /** Saves the large image, title and message of a notification's custom view. */
    static Bitmap[] saveParts(Context context, Notification notification, String name) throws Exception {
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

    static void bind(Context context, Class<?> provider, int id, String[] size) {
        Bundle options = new Bundle();
        int w = Integer.parseInt(size[0]), h = Integer.parseInt(size[1]);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, w);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH, w);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, h);
        options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, h);
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        shadowOf(manager).setAllowedToBindAppWidgets(true);
        manager.bindAppWidgetIdIfAllowed(id, new ComponentName(context, provider), options);
    }

    /** Binds a widget of the given size and sends the host's update broadcast to its provider. */
    static Bitmap widget(Context context, Class<?> provider, int id, String[] size, String name) throws Exception {
        bind(context, provider, id, size);
        ((BroadcastReceiver) provider.newInstance()).onReceive(context, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(new ComponentName(context, provider))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        shadowOf(Looper.getMainLooper()).idle();
        View view = shadowOf(AppWidgetManager.getInstance(context)).getViewFor(id);
        ImageView image = (ImageView) ((ViewGroup) view).getChildAt(0);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        if (name != null) {
            System.out.println(name + ": " + bitmap.getWidth() + " x " + bitmap.getHeight() + " px");
            write(bitmap, name);
        }
        return bitmap;
    }

    static void save(View root, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        write(bitmap, name);
        print(root, "");
    }

    static void write(Bitmap bitmap, String name) throws Exception {
        File file = new File(OUT, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }

    /** Prints the visible texts of the tree, one a line. */
    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' '));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent);
        }
    }
}

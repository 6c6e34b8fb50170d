/*
 * Keeps an ongoing foreground notification that shows today's date. updateService starts the
 * service with par "SStart", using startForegroundService on O and later, and onStartCommand then
 * builds the notification and calls startForeground with id 1361009. stopNotification stops the
 * service and cancels that same id. onStartCommand is overridden without calling super, so the
 * IntentService worker never receives intents and all the work runs in onStartCommand.
 */
package ir.evvomex.ircalendar.SYS_Notification;

import android.app.Activity;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import app.AppConfig;
import app.calendar.core.AppInitializer;
import app.calendar.model.DayCell;
import app.calendar.model.RenderRequest;
import app.notify.icon.IconBuilder;
import app.notify.icon.ShapeIconRenderer;
import app.calendar.text.DateFormatter;
import app.calendar.text.SettingsStore;
import app.calendar.theme.Log;
import app.calendar.theme.Theme;
import app.color.ColorResolver;

import ir.evvomex.ircalendar.MainActivity;

import java.lang.reflect.Field;

public class NotManager extends IntentService {


    //=================================================== updateService
    public static void updateService(Context context) {
        Log.print("public static void updateService");
        Intent i = new Intent(context, NotManager.class);
        // The "par" value selects the branch in onStartCommand and must match "SStart" exactly.
        i.putExtra("par", "SStart");

        // On O and later, this start must be followed soon after by startForeground, which the
        // SStart branch does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)  context.startForegroundService(i);
        else context.startService(i);

    }
    //=================================================== stopService
    public static void stopNotification(Activity act) {

        Intent i = new Intent(act, NotManager.class);
        // stopService does not deliver the intent to onStartCommand, so this extra is never read
        // there.
        i.putExtra("par", "SStop");
        act.stopService(i);

        NotificationManager notMng = (NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE);
        // Same id as the startForeground call, so this removes the ongoing date notification.
        notMng.cancel(1361009);

    }
    //===================================================
    public NotManager() {
        // Names the worker thread of the IntentService.
        super("unm");
    }

    /**
     * Left empty; because onStartCommand does not call super, intents never reach this method.
     */
    @Override
    public void onHandleIntent(Intent intent) {


    }

//+++++++++++++++++++++++++++++++++++++++++++++++++

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Both the intent and its extras are checked, because either can be null; par then stays
        // null and nothing is shown.
        String par = null;
        if ((intent != null) && (intent.getExtras() != null))
            par = intent.getExtras().getString("par");


        Log.print("public int onStartCommand ");
        if (par != null) {
            switch (par) {

                case "SStart":

                    Log.print("public int onStartCommand - SStart");
                    // Same lazy setup as the alarm receiver, so the shared config is ready even if
                    // this service runs first.
                    if (MainActivity.appConfig == null) MainActivity.appConfig = new AppConfig();
                    AppConfig myApp = MainActivity.appConfig;

                    if (myApp.settings == null) myApp.settings = new SettingsStore(this);
                    if (myApp.theme == null) myApp.theme = new Theme(this);
                    if (myApp.initializer == null) myApp.initializer = new AppInitializer();
                    myApp.initializer.init(myApp, this);

                    Theme theme = myApp.theme;

                    RenderRequest request = new RenderRequest(getBaseContext());
                    // The day at offset 0 is treated as today; its field 3 sets both the small
                    // icon and the large-icon label.
                    DayCell today = request.getDay(0);
                    IconBuilder iconBuilder = new IconBuilder(this, theme);
                    iconBuilder.setIcon(today.getFieldValue(3));


                    // Turned off so that tapping does not dismiss the ongoing notification.
                    iconBuilder.notification.autoCancel = false;
                    int day = today.getFieldValue(3);

                    ShapeIconRenderer iconRenderer = new ShapeIconRenderer(iconBuilder.context);
                    // Shape 1 here, while the alarm notification keeps the renderer's default
                    // shape.
                    iconRenderer.shape = 1;
                    iconRenderer.paint.setTypeface(iconBuilder.theme.typefaces[0]);

                    iconRenderer.shapeColor = ColorResolver.resolve(iconBuilder.theme, 13, 15);
                    iconRenderer.textColor = ColorResolver.resolve(iconBuilder.theme, 13, 0);
                    iconRenderer.label = DateFormatter.format(day);
                    iconBuilder.notification.largeImage = iconRenderer.render();
                    iconBuilder.drawTitle(request.formatter.formatDay(today, 1, 5));


                    String CHANNEL_ID = null;
                    // IMPORTANCE_LOW posts without sound, unlike the high-importance alarm
                    // channel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        String channelId = "ir.evvomex.ircalendar.x6";
                        boolean channelFound = false;

                        Context context2 = getApplicationContext();
                        if (TextUtils.isEmpty(channelId)
                                || (((NotificationManager) context2.getSystemService(Context.NOTIFICATION_SERVICE))
                                .getNotificationChannel(channelId) != null))
                            channelFound = true;

                        if (!channelFound) {
                            NotificationManager notificationManager =
                                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                            NotificationChannel chan = new NotificationChannel(channelId, "irCalendar.x6", NotificationManager.IMPORTANCE_LOW);

                            chan.setDescription("نمایش تاریخ امروز");
                            chan.enableLights(true);
                            chan.setShowBadge(true);
                            chan.enableVibration(true);
                            notificationManager.createNotificationChannel(chan);
                        }
                        // Set only inside the O branch, so on older versions CHANNEL_ID stays
                        // null.
                        CHANNEL_ID = channelId;

                    }


                    iconBuilder.notification.channelId = CHANNEL_ID;
                    iconBuilder.drawMessage(request.formatter.formatDay(today, 3, 14));

                    // The notification is built before the reflection step below, which changes
                    // the built object and not the builder.
                    Notification notification = iconBuilder.notification.build();

                    // Looks up a vendor-specific class and field by reflection; on devices where
                    // they are missing, the exception is swallowed and the notification is posted
                    // unchanged.
                    try {
                        Object miuiNotification = Class.forName("android.app.MiuiNotification").newInstance();
                        Field customizedIcon = miuiNotification.getClass().getDeclaredField("customizedIcon");
                        customizedIcon.setAccessible(true);
                        customizedIcon.set(miuiNotification, true);
                        Field field = notification.getClass().getField("extraNotification");
                        field.setAccessible(true);
                        field.set(notification, miuiNotification);
                    } catch (Exception e) {
                        // MIUI-specific extras are optional
                    }
                    // Uses the id that stopNotification cancels.
                    startForeground(1361009, notification);


                    break;
            }

        }

        // START_NOT_STICKY means the system does not restart the service after killing it;
        // updateService must be called again.
        return START_NOT_STICKY;
    }
//+++++++++++++++++++++++++++++++++++++++++++++++++

}

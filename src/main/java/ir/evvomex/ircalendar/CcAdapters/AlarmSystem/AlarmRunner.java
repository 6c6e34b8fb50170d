/*
 * Posts a one-time reminder notification when an alarm broadcast arrives with an int "id" extra.
 * The alarm's row is looked up in AlarmStore, its "da" JSON is parsed into AlarmInfo, and the row
 * is then deleted so the same alarm is not shown twice. The missing parts of the shared static
 * MainActivity.appConfig are filled in before it is used. The notification's title prefix and icon
 * label depend on AlarmInfo.alarmTime. On Android O and later the notification goes to a
 * high-importance alarm channel, which is created if it does not exist yet. After posting, the
 * screen is woken for a short time if it is off.
 */
package ir.evvomex.ircalendar.CcAdapters.AlarmSystem;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;

import app.AppConfig;
import app.calendar.core.AppInitializer;
import app.LocaleStrings;
import app.Strings;
import calendar.alarm.AlarmInfo;
import calendar.alarm.AlarmStore;
import app.notify.icon.IconBuilder;
import app.notify.icon.ShapeIconRenderer;
import app.calendar.text.DateFormatter;
import app.calendar.text.SettingsStore;
import app.calendar.theme.Log;
import app.calendar.theme.Theme;
import app.color.ColorResolver;

import ir.evvomex.ircalendar.MainActivity;

import java.util.Calendar;
import java.util.Random;

import org.json.JSONException;

    public class AlarmRunner extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            AlarmInfo info = null;
            // A missing extra gives -1, which goes to the same lookup as any other id.
            int id = intent.getIntExtra("id", -1);

            AlarmStore alarmStore = new AlarmStore(context);

            // A positive result counts as found, and getCurrentRow is read straight after this
            // call.
            if (alarmStore.store.getRowInfo(id) > 0) {
                try {
                    info = new AlarmInfo(alarmStore.store.getCurrentRow().getString("da"));
                    // The row is deleted only after AlarmInfo parses without error, so a
                    // JSONException leaves the row in place and info null.
                    alarmStore.store.deleteRow("id", id);

                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.error(alarmStore, e);
                    info = null;
                }
            }

            //====================================== show event info in notification
            if (info != null) {

                // Fills only what is missing in the shared config, in the same order as the
                // service and widget entry points in this document, so whichever component runs
                // first sets it up.
                if (MainActivity.appConfig == null) MainActivity.appConfig = new AppConfig();
                AppConfig myApp = MainActivity.appConfig;

                if (myApp.settings == null) myApp.settings = new SettingsStore(context);
                if (myApp.theme == null) myApp.theme = new Theme(context);
                if (myApp.initializer == null) myApp.initializer = new AppInitializer();
                // init runs on every alarm, even when the initializer already existed.
                myApp.initializer.init(myApp, context);

                if (myApp.locale == null) myApp.locale = new LocaleStrings();


                String iconLabel = "";
                String titlePrefix = "";
                // Example: alarmTime 0 uses the "at" label and no prefix; 10 uses the "at" label
                // and the key_04 text; 30 uses the "before" label and lookup("pre_after") + " " +
                // lookup("pre_30") + "، ".
                switch (info.alarmTime) {
                    case 0:
                        iconLabel = Strings.IconLabels.atLabel;
                        break;
                    case 10:
                        iconLabel = Strings.IconLabels.atLabel;
                        titlePrefix = myApp.locale.lookup("key_04") + "، ";
                        break;
                    default:
                        iconLabel = Strings.IconLabels.beforeLabel;
                        titlePrefix = myApp.locale.lookup("pre_after") + " " + myApp.locale.lookup("pre_" + info.alarmTime) + "، ";
                }


                // The message shows the time the broadcast was received, not a time stored in
                // AlarmInfo.
                Calendar now = Calendar.getInstance();
                int minute = now.get(Calendar.MINUTE);
                int hour = now.get(Calendar.HOUR_OF_DAY);

                IconBuilder iconBuilder = new IconBuilder(context, myApp.theme);
                // The daily notification passes a day number here; this one passes -1.
                iconBuilder.setIcon(-1);
                iconBuilder.notification.autoCancel = true;
                ShapeIconRenderer iconRenderer = new ShapeIconRenderer(iconBuilder.context);
                iconRenderer.paint.setTypeface(iconBuilder.theme.typefaces[0]);
                iconRenderer.shapeColor = ColorResolver.resolve(iconBuilder.theme, 13, 15);
                iconRenderer.textColor = ColorResolver.resolve(iconBuilder.theme, 13, 0);
                iconRenderer.label = iconLabel;
                iconBuilder.notification.largeImage = iconRenderer.render();
                iconBuilder.drawTitle(titlePrefix + info.title);

                iconBuilder.notification.useDefaults = true;


                String channelId = null;

                // Notification channels exist only from O; on older versions channelId stays null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    channelId = "ir.evvomex.ircalendar.a6";
                    Context context2 = context.getApplicationContext();
                    boolean channelFound = false;

                    // The channel is created only when getNotificationChannel returns null, so on
                    // devices where it already exists, changes to the sound or importance set
                    // below do not take effect.
                    if (TextUtils.isEmpty(channelId)
                            || (((NotificationManager) context2.
                            getSystemService(Context.NOTIFICATION_SERVICE))
                            .getNotificationChannel(channelId) != null))
                        channelFound = true;

                    if (!channelFound) {
                        NotificationManager mNotificationManager =
                                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        // USAGE_ALARM makes the channel sound play as an alarm, not as a media
                        // sound.
                        AudioAttributes attributes = new AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_ALARM)
                                .build();
                        NotificationChannel mChannel = new NotificationChannel(channelId,
                                "irCalendar.a6", NotificationManager.IMPORTANCE_HIGH);
                        mChannel.setDescription("یادآوری");
                        mChannel.enableLights(true);
                        mChannel.enableVibration(true);
                        mChannel.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, attributes);
                        mChannel.setShowBadge(true);
                        mNotificationManager.createNotificationChannel(mChannel);

                    }
                }

                iconBuilder.notification.channelId = channelId;
                iconBuilder.drawMessage(DateFormatter.formatTime(hour, minute));
                NotificationManager notMng = (NotificationManager) iconBuilder.context.getSystemService(Context.NOTIFICATION_SERVICE);
                // The id is drawn from 0 to 99, so two alarms get separate notifications unless
                // they draw the same number, in which case the later one replaces the earlier.
                notMng.notify(new Random().nextInt(100), iconBuilder.notification.build());

                //============================================= wakeup screen if it's off
                PowerManager powerManager = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
                boolean screenOff = false;
                // isInteractive exists from API 20; older devices fall back to isScreenOn.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) screenOff = !powerManager.isInteractive();
                else  screenOff = !powerManager.isScreenOn();

                if ( screenOff ) {
                    PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                            PowerManager.ACQUIRE_CAUSES_WAKEUP, "myApp:notificationLock");
                    // The timed acquire releases itself after 10000 ms, so no release call is
                    // needed.
                    wl.acquire(10000);
                }

            } else {
                // Reached both when no row matched the id and when its JSON failed to parse.
                Log.print("AlarmEngine : OnReceive error ... EventEngine couldn't find event id " + id);
            }
        }

    }

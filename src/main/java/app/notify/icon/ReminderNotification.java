/*
 * Keeps notification settings in public fields and turns them into an Android Notification with a
 * custom RemoteViews layout. Tapping the notification opens MainActivity with the "act" extra set
 * to "goToday". Callers fill the fields first. build() reads them only when it is called, so later
 * changes need another build. Both API branches apply the same settings, using the platform
 * builder before Android O and NotificationCompat from O on.
 */
package app.notify.icon;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import ir.evvomex.ircalendar.MainActivity;
import ir.evvomex.ircalendar.R;

public class ReminderNotification {

    public Context context;
    /**
     * A null bitmap leaves the matching ImageView in the layout as it is.
     */
    public Bitmap largeImage = null;
    public Bitmap titleImage = null;
    public Bitmap messageImage = null;
    public int icon = R.mipmap.ic_launcher_foreground;
    /**
     * Stays null unless set. From API 26 on a notification must name a channel, so set this before
     * build there.
     */
    public String channelId = null;
    public boolean autoCancel;
    public boolean useDefaults = false;

    public ReminderNotification(Context context) {
        this.context = context;
        // The notification is cancelled when tapped unless autoCancel is turned off.
        autoCancel = true;
    }

    public Notification build() {
        final Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("act", "goToday");
        // CLEAR_TOP together with SINGLE_TOP reuses a running MainActivity, which gets the intent
        // in onNewIntent instead of a new instance being started.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each build overwrite the extras of the
        // earlier matching PendingIntent. Android 12 and later require the mutability flag.
        final PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        final RemoteViews rvCollapsed = new RemoteViews(context.getPackageName(), R.layout.custom_notification);

        if (titleImage != null) {
            rvCollapsed.setImageViewBitmap(R.id.tvNotificationTitle, titleImage);
        }
        if (messageImage != null) {
            rvCollapsed.setImageViewBitmap(R.id.tvNotificationMessage, messageImage);
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(context);
            if (largeImage != null) {
                rvCollapsed.setImageViewBitmap(R.id.ivNotificationImage, largeImage);
            }
            // Auto-cancel is turned on here and turned off again below when autoCancel is false.
            builder.setTicker(context.getResources().getString(R.string.app_name)).setSmallIcon(icon).setAutoCancel(true).setContentIntent(pendingIntent)
                    .setContent(rvCollapsed);
            // With autoCancel false, the notification is ongoing, cannot be swiped away, and
            // alerts only on its first post.
            if (!autoCancel) {
                builder.setAutoCancel(false);
                builder.setOngoing(true).setOnlyAlertOnce(true);
            }
            Notification n = builder.build();
            if (useDefaults)
                n.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
            return n;
        } else {
            // Uses the channelId field, which is null by default.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, channelId);
            if(largeImage!=null){
                rvCollapsed.setImageViewBitmap(R.id.ivNotificationImage, largeImage);
            }
            builder.setTicker(context.getResources().getString(R.string.app_name));
            builder.setSmallIcon(icon);
            builder.setAutoCancel(true);
            builder.setContentIntent(pendingIntent);
            builder.setContent(rvCollapsed);
            if (!autoCancel) {
                builder.setAutoCancel(false);
                builder.setOngoing(true);
                builder.setOnlyAlertOnce(true);
            }
            Notification n = builder.build();
            if (useDefaults)
                n.defaults |= Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND;
            return n;
        }
    }

}

/*
 * Checks the ongoing date notification posted by NotManager and the alarm reminders posted by
 * AlarmRunner. Alarm rows are written straight into AlarmStore with id, ei and da columns, where
 * da holds the AlarmInfo JSON. AlarmRunner.onReceive is then called with an "id" extra, and it
 * reads the row, posts the reminder and deletes the row. NATIVE graphics mode gives real bitmaps,
 * so icons and title images are compared pixel by pixel with sameAs against ones drawn in the
 * test.
 */
package ir.evvomex.ircalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.PowerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

import app.Strings;
import app.calendar.model.DateHolder;
import app.calendar.model.RenderRequest;
import app.notify.icon.IconBuilder;
import app.notify.icon.ShapeIconRenderer;
import calendar.alarm.AlarmInfo;
import calendar.alarm.AlarmStore;
import ir.evvomex.ircalendar.CcAdapters.AlarmSystem.AlarmRunner;
import ir.evvomex.ircalendar.SYS_Notification.NotManager;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NotificationsTest {
    final Application context = RuntimeEnvironment.getApplication();

    /**
     * Builds an AlarmInfo with eventId 3 and a default date and writes it with replace, so storing
     * the same id again overwrites the row. It returns the info for comparisons.
     */
    static AlarmInfo store(Context context, int id, String title, int alarmTime) {
        AlarmInfo info = new AlarmInfo(id);
        info.eventId = 3;
        info.title = title;
        info.alarmTime = alarmTime;
        info.date = new DateHolder();
        ContentValues row = new ContentValues();
        row.put("id", id);
        row.put("ei", info.eventId);
        row.put("da", info.toJson());
        new AlarmStore(context).store.replace(row);
        return info;
    }

    /**
     * Every notification the shadow notification manager currently holds.
     */
    List<Notification> alarmsPosted() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void dateNotificationShowsTodayWithItsDayIcon() throws Exception {
        // updateService only records a start. The recorded intent is then run through buildService
        // and startCommand so that NotManager actually posts its notification.
        NotManager.updateService(context);
        Intent service = shadowOf(context).getNextStartedService();
        assertEquals(NotManager.class.getName(), service.getComponent().getClassName());
        NotManager manager = Robolectric.buildService(NotManager.class, service).create().startCommand(0, 1).get();
        // The foreground notification id and the channel id are checked exactly as they stand.
        assertEquals(1361009, shadowOf(manager).getLastForegroundNotificationId());
        Notification notification = shadowOf(manager).getLastForegroundNotification();
        assertEquals("ir.evvomex.ircalendar.x6", notification.getChannelId());
        // The small icon's resource name is "w" followed by today's day number, for example "w7"
        // on day 7.
        int today = new RenderRequest(context).getDay(0).day;
        assertEquals("w" + today, context.getResources().getResourceEntryName(notification.getSmallIcon().getResId()));
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // Every rendered part of the notification must be a bitmap.
        for (Bitmap part : AppStart.saveParts(context, notification, null)) assertNotNull(part);
    }

    @Test
    public void alarmBroadcastPostsTheReminderRemovesItsRowAndWakesTheScreen() throws Exception {
        store(context, 5, "meeting", 0);
        ShadowPowerManager power = shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE));
        // The screen is marked non-interactive before the broadcast; afterwards the latest wake
        // lock must be held.
        power.setIsInteractive(false);
        new AlarmRunner().onReceive(context, new Intent(context, AlarmRunner.class).putExtra("id", 5));
        assertEquals(1, alarmsPosted().size());
        assertEquals("ir.evvomex.ircalendar.a6", alarmsPosted().get(0).getChannelId());
        // getRowInfo gives 1 while row 5 exists and 0 once the broadcast has consumed it.
        assertEquals(0, new AlarmStore(context).store.getRowInfo(5));
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void unknownIdPostsNothingAndKeepsOtherRows() {
        store(context, 5, "meeting", 0);
        // Neither an id that matches no row nor an intent with no id posts anything, and the
        // stored row 5 stays.
        new AlarmRunner().onReceive(context, new Intent(context, AlarmRunner.class).putExtra("id", 6));
        new AlarmRunner().onReceive(context, new Intent(context, AlarmRunner.class));
        assertEquals(0, alarmsPosted().size());
        assertEquals(1, new AlarmStore(context).store.getRowInfo(5));
    }

    @Test
    public void alarmInfoSurvivesItsJson() {
        AlarmInfo info = new AlarmInfo(9);
        info.eventId = 4;
        info.title = "\u062a\u0648\u0644\u062f";
        info.alarmTime = 12;
        info.date = new DateHolder();
        info.date.year = 1405;
        info.date.month = 9;
        info.date.day = 25;
        info.date.hour = 8;
        info.date.minute = 30;
        // Rebuilding from the JSON must give the same JSON back and the same date and time.
        AlarmInfo back = new AlarmInfo(info.toJson());
        assertEquals(info.toJson(), back.toJson());
        assertTrue(back.date.sameDateTime(info.date));
    }

    @Test
    public void labelFollowsTheAlarmCode() throws Exception {
        // Each case lists an alarm code, the prefix expected before the title and the label
        // expected on the icon. Code 0 has no prefix and atLabel, code 10 a prefix and atLabel,
        // and code 3 a different prefix and beforeLabel.
        String[][] cases = {{"0", "", Strings.IconLabels.atLabel},
                {"10", "\u0627\u0645\u0631\u0648\u0632\u060c ", Strings.IconLabels.atLabel},
                {"3", "\u0628\u0639\u062f \u0627\u0632 \u0663\u0660 \u062f\u0642\u06cc\u0642\u0647\u060c ", Strings.IconLabels.beforeLabel}};
        for (int i = 0; i < cases.length; i++) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            // Ids 20, 21 and 22 keep each case's row separate.
            store(context, 20 + i, "meeting", Integer.parseInt(cases[i][0]));
            new AlarmRunner().onReceive(context, new Intent(context, AlarmRunner.class).putExtra("id", 20 + i));
            Notification posted = alarmsPosted().get(0);
            Bitmap[] parts = AppStart.saveParts(context, posted, null);

            // The expected title image is drawn with the same theme and compared with part 1.
            IconBuilder expected = new IconBuilder(context, MainActivity.appConfig.theme).drawTitle(cases[i][1] + "meeting");
            assertTrue("title of code " + cases[i][0], expected.notification.titleImage.sameAs(parts[1]));
            // The expected icon is a shape in colour key (13, 15) with text in key (13, 0), in the
            // theme's first typeface, and it is compared with part 0.
            ShapeIconRenderer icon = new ShapeIconRenderer(context);
            icon.paint.setTypeface(MainActivity.appConfig.theme.typefaces[0]);
            icon.shapeColor = app.color.ColorResolver.resolve(MainActivity.appConfig.theme, 13, 15);
            icon.textColor = app.color.ColorResolver.resolve(MainActivity.appConfig.theme, 13, 0);
            icon.label = cases[i][2];
            assertTrue("label of code " + cases[i][0], icon.render().sameAs(parts[0]));
        }
    }
}

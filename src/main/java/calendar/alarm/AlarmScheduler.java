/*
 * Turns a user entry with a time and an alarm code into a stored alarm row and an exact wake-up
 * alarm aimed at AlarmRunner, and cancels both again. The entry id serves as the alarm id, the row
 * key and the PendingIntent request code. Scheduling the same entry again therefore replaces both
 * its row and its pending alarm.
 */
package calendar.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.calendar.event.EntryInfo;
import app.calendar.model.CalendarConfig;
import app.calendar.model.DateHolder;
import app.calendar.model.DayCell;
import ir.evvomex.ircalendar.CcAdapters.AlarmSystem.AlarmRunner;

public class AlarmScheduler {

    // minutes before the entry's time, by pre_N code: 0 to 8 for reminders, 10 to 13 for anniversaries
    public static final int[] MINUTES_BEFORE = {0, 5, 15, 30, 60, 120, 1440, 2880, 10080, 0, 0, 1440, 2880, 10080};

    public Context context;
    public AlarmStore alarmStore;
    public AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.context = context;
        alarmStore = new AlarmStore(context);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Stores the entry's alarm (its id is the entry's) and sets it to wake AlarmRunner; an alarm
     * whose time has passed is not set. An anniversary rings on its next coming day.
     */
    public void schedule(EntryInfo entry, CalendarConfig calendar) {
        if (entry.alarm < 0 || entry.alarm >= MINUTES_BEFORE.length || entry.time == null) return;
        long now = System.currentTimeMillis();
        DayCell day = calendar.yearRange.findDay(entry.startDate);
        // For type 20, this year's date and then next year's are tried, keeping the first whose
        // ring time is still ahead. If neither is, next year's day is left in day and the check
        // below drops it.
        for (int year = calendar.today.year; entry.type == 20 && year <= calendar.today.year + 1; year++) {
            day = calendar.yearRange.getYear(year).getMonth(entry.startDate.month).getDay(entry.startDate.day);
            if (day != null && at(day, entry).getTimeInMillis() > now) break;
        }
        if (day == null || at(day, entry).getTimeInMillis() <= now) return;
        AlarmInfo info = new AlarmInfo(entry.id);
        info.eventId = entry.id;
        info.title = entry.title;
        info.alarmTime = entry.alarm;
        info.date = new DateHolder(day);
        info.date.hour = entry.time.hour;
        info.date.minute = entry.time.minute;
        ContentValues row = new ContentValues();
        row.put("id", info.alarmId);
        row.put("ei", info.eventId);
        row.put("da", info.toJson());
        alarmStore.store.replace(row);
        alarmManager.setExact(AlarmManager.RTC_WAKEUP, at(day, entry).getTimeInMillis(), intent(entry.id));
    }

    public void cancel(EntryInfo entry) {
        alarmManager.cancel(intent(entry.id));
        alarmStore.store.deleteRow("id", entry.id);
    }

    /** When the alarm of the entry on this day rings. */
    public Calendar at(DayCell day, EntryInfo entry) {
        // Calendar months are zero-based, hence the minus one. Example: code 4 is 60 minutes, so
        // an entry at 10:00 rings at 9:00; code 6 rings a day earlier at the same hour.
        Calendar at = new GregorianCalendar(day.gregorianYear, day.gregorianMonth - 1, day.gregorianDay, entry.time.hour, entry.time.minute);
        at.add(Calendar.MINUTE, -MINUTES_BEFORE[entry.alarm]);
        return at;
    }

    public PendingIntent intent(int id) {
        Intent intent = new Intent(context, AlarmRunner.class).putExtra("id", id);
        // cancel builds an equal intent with the same request code, which is what lets
        // AlarmManager match and remove the earlier alarm.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}

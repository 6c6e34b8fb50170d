/*
 * Gives widgets and notifications a calendar by filling in any missing part of the static
 * MainActivity.appConfig. If the app already built its CalendarConfig and EventFormatter, they are
 * reused here.
 */
package app.calendar.model;

import android.content.Context;

import app.AppConfig;
import app.calendar.text.SettingsStore;

import ir.evvomex.ircalendar.MainActivity;

/**
 * The days a widget or notification draws, from the app's shared calendar.
 */
public class RenderRequest {
    public CalendarConfig calendar;
    public EventFormatter formatter;

    public RenderRequest(Context context) {
        if (MainActivity.appConfig == null) MainActivity.appConfig = new AppConfig();
        AppConfig app = MainActivity.appConfig;
        if (app.settings == null) app.settings = new SettingsStore(context);
        if (app.calendarConfig == null) app.calendarConfig = new CalendarConfig(context, app.settings);
        if (app.formatter == null) app.formatter = new EventFormatter();
        calendar = app.calendarConfig;
        formatter = app.formatter;
    }

    /** @return the day offset days after today. */
    public DayCell getDay(int offset) {
        DayCell day = calendar.today;
        // Stops at the last built day, so an offset past the end of the range returns that day; an
        // offset of zero or less returns today.
        for (int i = 0; i < offset && day.next != null; i++) day = day.next;
        return day;
    }
}

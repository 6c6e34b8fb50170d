package app.calendar;

import android.content.Context;

import app.AppConfig;
import app.calendar.view3.DayMarker;
import calendar.view.CalendarView;

/**
 * The day page: the day strip over the selected day's list.
 */
public class CalendarPage extends CalendarView {

    /**
     * Lets the strip's header reach this page when a day is picked.
     */
    public static class HeaderMarker implements DayMarker {
        public CalendarPage calendarView;
    }

    public CalendarPage(Context context, AppConfig appConfig) {
        super(context, appConfig);
        HeaderMarker marker = new HeaderMarker();
        marker.calendarView = this;
        horizontalPicker.parentHolder = marker;
    }
}

package calendar.alarm;

import app.calendar.model.CalendarConfig;
import app.calendar.model.DateHolder;

import java.util.Calendar;

public class ReminderTimer {

    public CalendarConfig calendarConfig;

    public ReminderTimer(CalendarConfig calendarConfig) {
        this.calendarConfig = calendarConfig;
    }


    public final void setNextMinute(DateHolder date) {
        // Adding a minute rolls hour and day over; only hour and minute are copied.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);
        date.hour = calendar.get(Calendar.HOUR_OF_DAY);
        date.minute = calendar.get(Calendar.MINUTE);
    }

}

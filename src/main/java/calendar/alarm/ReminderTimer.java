package calendar.alarm;

import app.calendar.model.CalendarConfig;
import app.calendar.model.DateHolder;

import java.util.Calendar;

public class ReminderTimer {

    public CalendarConfig eventManager;

    public ReminderTimer(CalendarConfig eventManager) {
        this.eventManager = eventManager;
    }


    public final void setNextMinute(DateHolder date) {
        // Adding a minute rolls hour and day over; only hour (field 11, HOUR_OF_DAY) and minute
        // are copied.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MINUTE, 1);
        date.hour = calendar.get(11);
        date.minute = calendar.get(Calendar.MINUTE);
    }

}

package calendar.alarm;

import android.app.AlarmManager;
import android.content.Context;

public class AlarmScheduler {

    public Context context;
    public AlarmStore alarmStore;
    public AlarmManager alarmManager;

    public AlarmScheduler(Context context) {
        this.context = context;
        // Each scheduler opens its own AlarmStore; the alarm manager is the system service.
        alarmStore = new AlarmStore(context);
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}

package ir.evvomex.ircalendar;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import app.AppConfig;
import app.LocaleStrings;
import app.calendar.core.AppInitializer;
import app.calendar.model.CalendarConfig;
import app.calendar.model.EventFormatter;
import app.calendar.text.SettingsStore;
import app.calendar.theme.Theme;

/**
 * The app's screen.
 */
public class MainActivity extends Activity {
    public static AppConfig appConfig;
    public static MainActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        if (appConfig == null) appConfig = new AppConfig();
        if (appConfig.settings == null) appConfig.settings = new SettingsStore(this);
        if (appConfig.theme == null) appConfig.theme = new Theme(this);
        if (appConfig.initializer == null) appConfig.initializer = new AppInitializer();
        appConfig.initializer.init(appConfig, this);
        if (appConfig.locale == null) appConfig.locale = new LocaleStrings();
        if (appConfig.formatter == null) appConfig.formatter = new EventFormatter();
        if (appConfig.calendarConfig == null) appConfig.calendarConfig = new CalendarConfig(this, appConfig.settings);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        text.setText(appConfig.formatter.formatDay(appConfig.calendarConfig.today, 1, 5));
        setContentView(text);
    }
}

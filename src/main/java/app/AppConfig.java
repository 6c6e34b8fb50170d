package app;

import app.calendar.core.AppInitializer;
import app.calendar.model.CalendarConfig;
import app.calendar.model.EventFormatter;
import app.calendar.text.SettingsStore;
import app.calendar.theme.Theme;

/**
 * The parts the app shares; each start fills those it needs and finds missing.
 */
public class AppConfig {
    public Theme theme;
    public SettingsStore settings;
    public AppInitializer initializer;
    public CalendarConfig calendarConfig;
    public LocaleStrings locale;
    public EventFormatter formatter;
}

/*
 * Bundles the theme, sizes, config, settings, locale and parent view that TimelineAdapter shares
 * with every row view it creates.
 */
package calendar.view.timeline;

import app.LocaleStrings;
import app.calendar.model.CalendarConfig;
import app.calendar.text.SettingsStore;
import app.calendar.theme.Theme;
import calendar.view.CalendarView;

public class PickerParams {
    public CalendarConfig calendarConfig;
    public int itemHeight;
    public float cellWidth;
    public Theme theme;
    public CalendarView parentView;
    public LocaleStrings locale;
    public SettingsStore settings;
}

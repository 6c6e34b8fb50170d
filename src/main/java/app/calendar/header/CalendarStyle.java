/*
 * Collects the colours, sizes and display toggles that the day cells share, read from a Theme and
 * the stored preferences. applyTheme fills them and can be called again to reload after a theme or
 * setting change. DayView reads most of these fields in onDraw, so a reload shows at the next
 * redraw.
 */
package app.calendar.header;

import android.graphics.drawable.Drawable;

import app.calendar.text.SettingsStore;
import app.calendar.theme.Log;
import app.calendar.theme.Theme;
import app.color.ColorResolver;

public class CalendarStyle {
    public int specialTextColor, selectedColor, selectedTextColor, dayColor, weekdayColor, lineColor, eventColor, holidayColor, todayColor;
    public boolean showGregorian, showHijri, showSpecial, showRamadan;
    public float strokeWidth, titleSize, lineSpacing, dayTextSize;
    public Theme settings;
    public Drawable background;

    public CalendarStyle(SettingsStore store, Theme settings) {
        applyTheme(store, settings);
    }

    /**
     * Called from the constructor, so every field is set before any view reads it; it can be
     * called again later to reload. It also keeps the Theme in settings for views that need its
     * typefaces and sizes.
     */
    public final void applyTheme(SettingsStore store, Theme settings) {
        selectedColor = ColorResolver.resolve(settings, 7, 10, 14);
        selectedTextColor = ColorResolver.resolve(settings, 7, 2, 0);
        background = settings.getColorSet(7).get(10).get(0).toDrawable();
        // Display toggles come from stored prefs; the first three default to on and showRamadan
        // to off.
        showGregorian = store.prefs.getBoolean("ucm_m_shoG", true);
        showHijri = store.prefs.getBoolean("ucm_m_shoH", true);
        showSpecial = store.prefs.getBoolean("ucm_m_shoS", true);
        showRamadan = store.prefs.getBoolean("s_shR", false);
        this.settings = settings;
        Log.print("Old text_" + eventColor);
        eventColor = settings.getColorSet(7).get(2).get(7).getColor();
        Log.print("New text_" + eventColor);
        todayColor = settings.getColorSet(7).get(4).get(0).getColor();
        dayColor = ColorResolver.resolve(settings, 7, 0, 2);
        specialTextColor = ColorResolver.resolve(settings, 7, 2, 2);
        // DayView's base text size
        dayTextSize = settings.scaledSizes[3];
        // Multiple of titleSize: DayView leaves a band of titleSize * lineSpacing above and below
        // its inner bounds.
        lineSpacing = 1.75f;
        weekdayColor = ColorResolver.resolve(settings, 7, 0, 14);
        holidayColor = ColorResolver.resolve(settings, 0, 11, 0);
        lineColor = ColorResolver.resolve(settings, 7, 17);
        titleSize = settings.spacings[4];
        strokeWidth = settings.spacings[0];
    }
}

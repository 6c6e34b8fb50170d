package app.calendar.view3;

import android.graphics.drawable.Drawable;

import app.calendar.model.CalendarConfig;
import app.calendar.theme.Theme;

/**
 * Colors and backgrounds of the day strip's cells; -1 marks a color as unset.
 */
public class CalendarStyle {
	public Theme theme;
	public CalendarConfig config;
	public int accentColor = -1, titleColor = -1, todayColor = -1;
	public int selectedTextColor, todayTextColor, weekdayTextColor, normalTextColor;
	public int highlightColor, markerColor, eventColor, cellBackground;
	public Drawable selectedBackground, todayBackground;
}

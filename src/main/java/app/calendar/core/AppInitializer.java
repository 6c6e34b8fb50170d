/*
 * Picks a theme style from the integer stored under "theme" and applies it to the shared theme.
 * The two fields remember the last theme object and style id applied, so repeated starts can skip
 * the work.
 */
package app.calendar.core;

import android.content.Context;

import app.AppConfig;
import app.calendar.theme.Theme;
import app.calendar.theme.ThemeStyle;
import app.theme.GreenLightTheme;
import app.theme.NavyLightTheme;
import app.theme.PinkLightTheme;
import app.theme.PurpleDarkTheme;
import app.theme.SquareIconStyle;

/**
 * Applies the saved theme style to the app's theme; does nothing when that style is already on it.
 */
public class AppInitializer {
    public Theme theme;
    public int styleId = -1;

    public void init(AppConfig app, Context context) {
        int id = app.settings.getInt("theme", 0);
        // Returns early only when the same theme object and the same stored id were both applied
        // last time.
        if (theme == app.theme && styleId == id) return;
        ThemeStyle style;
        switch (id) {
            case 1: style = new NavyLightTheme(); break;
            case 2: style = new PinkLightTheme(); break;
            case 3: style = new PurpleDarkTheme(); break;
            case 4: style = new SquareIconStyle(); break;
            // Id 0 falls back to the green light style, as does any id outside 1 to 4.
            default: style = new GreenLightTheme();
        }
        style.applyTo(app.theme, context);
        theme = app.theme;
        styleId = id;
    }
}

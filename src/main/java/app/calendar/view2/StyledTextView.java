/*
 * A TextView set up from a theme: the given gravity, the theme's first typeface, the size at the
 * given index of rawSizes, and the given colour.
 */
package app.calendar.view2;

import android.content.Context;
import android.widget.TextView;

import app.calendar.theme.Theme;

public class StyledTextView extends TextView {

    public StyledTextView(Context context, Theme theme, int gravity, int size, int color) {
        super(context);
        setGravity(gravity);
        setTypeface(theme.typefaces[0]);
        setTextSize(theme.rawSizes[size]);

        setTextColor(color);
    }
}

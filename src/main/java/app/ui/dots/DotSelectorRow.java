/*
 * Lays out five CheckDots in a centered horizontal row. Each dot takes its three paints from one
 * style class, chosen by its position, and is registered with a SelectionManager under that
 * style's id. Selecting and reading the choice both go through that manager, so the row itself
 * keeps no selection state.
 */
package app.ui.dots;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.calendar.theme.Theme;
import app.calendar.theme.ThemeStyle;
import app.tint.SelectionManager;
import app.theme.GreenLightTheme;
import app.theme.NavyLightTheme;
import app.theme.PinkLightTheme;
import app.theme.PurpleDarkTheme;
import app.theme.SquareIconStyle;

public class DotSelectorRow extends LinearLayout {

    public SelectionManager selector;

    public DotSelectorRow(Context context, Theme theme) {
        super(context);
        setOrientation(HORIZONTAL);

        setGravity(Gravity.CENTER);

        selector = new SelectionManager();
        for (int i=0;i<5;i++) {
            CheckDot dot = new CheckDot(context, theme);
            addView(dot);
            ThemeStyle style = null;
            switch (i) {
                case 0:
                    style = new GreenLightTheme();
                    break;
                case 1:
                    style = new NavyLightTheme();
                    break;
                case 2:
                    style = new PinkLightTheme();
                    break;
                case 3:
                    style = new PurpleDarkTheme();
                    break;
                case 4:
                    style = new SquareIconStyle();
                    break;
            }
            if (style != null) {
                dot.fillPaint = style.createPaint(dot.getContext(), dot.size);
                dot.ringPaint = style.createTextPaint(dot.getContext(), dot.size);
                dot.highlightPaint = style.createIconPaint(dot.getContext(), dot.size);
                // Redraws now that fillPaint is set, since CheckDot draws nothing without it.
                dot.postInvalidate();
                selector.register(dot, style.getId());
            }
        }
    }

    /**
     * Passes the id straight to the manager, which should match a style id that was registered.
     */
    public void setSelected(int identifier) {
        selector.select(identifier);
    }

    public int getSelected() {
        View selectedView = selector.selectedView;
        // The tag is cast and unboxed, so it must be an Integer; a null tag would throw. Returns
        // -1 when nothing is selected.
        if (selectedView != null)
            return (int)selectedView.getTag();
        return -1;
    }

}

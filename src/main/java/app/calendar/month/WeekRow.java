/*
 * Lays out one year vertically: a dashed year label of height spacings[2], then four horizontal
 * rows of three equal-width DayViews. cells is filled row by row, 0 to 11. The adapter finds
 * months by their index in this array.
 */
package app.calendar.month;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.AppConfig;
import app.color.ColorResolver;

public class WeekRow extends LinearLayout {
    public DayView[] cells;
    public float lineWidth;
    public DashedTextView label;
    public AppConfig state;

    public WeekRow(Context context, AppConfig app) {
        super(context);
        setOrientation(VERTICAL);
        state = app;
        lineWidth = app.theme.spacings[0];
        cells = new DayView[12];

        // The dashes use stroke width spacings[0], the same as lineWidth.
        label = new DashedTextView(context, ColorResolver.resolve(state.theme, 0, 17), lineWidth);
        label.setPaddingRelative((int) state.theme.spacings[5] / 2, 0, (int) state.theme.spacings[5] / 2, 0);
        state.theme.applyTextStyle(label, 0, Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, (int) state.theme.spacings[2]);
        addView(label, lp);
        int n = 0;
        for (int i = 0; i < 4; i++) {
            LinearLayout container = new LinearLayout(context);
            addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < 3; j++) {
                cells[n] = new DayView(context, app);
                lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
                // With zero width and equal weights, the three cells split the row evenly.
                lp.weight = 0.33f;
                // Each cell is inserted at index 0, so within a row the order is reversed: after
                // the first row it reads cells[2], cells[1], cells[0].
                container.addView(cells[n], 0, lp);
                n++;
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}

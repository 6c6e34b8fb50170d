/*
 * A vertical two-line label drawn over a MarkerDrawable: a rounded fill with a pointer on its
 * right edge and an optional underline. Padding uses theme spacing 6 and the drawable's inset uses
 * spacing 4. The corner radius is spacing 3, and the underline is half that radius thick, so a
 * radius of 8 gives a 4 px underline. line2 starts GONE, setLine2Text and setLine2TextLarge show
 * it, and hideLine2 removes it from the layout.
 */
package app.calendar.view2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.theme.Theme;
import app.color.ColorResolver;

public class LabelCellView extends LinearLayout {
    public final MarkerDrawable background;
    public TextView line1, line2;
    public LabelCellView(Context context, Theme theme) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);
        float buttonSpace = theme.spacings[6];
        float buttonLineSpace = theme.spacings[4];
        float buttonRadius = theme.spacings[3];
        int cellColor = ColorResolver.resolve(theme, 9, 0, 7);

        setPadding((int)buttonSpace, (int)buttonSpace, (int)buttonSpace, (int)buttonSpace);
        setGravity(Gravity.LEFT);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        line1 = new TextView(context);
        addView(line1, lp);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        theme.applyTextStyle(line1, 0, Gravity.RIGHT);

        line2 = new TextView(context);
        addView(line2, lp2);
        theme.applyTextStyle(line2, 2, Gravity.LEFT);
        // GONE, not INVISIBLE, so the cell is only one line tall until a second line is set.
        line2.setVisibility(GONE);
        int lineColor = theme.getColorSet(9).get(2).get(7).getColor();
        line1.setTextColor(lineColor);
        line2.setTextColor(lineColor);

        background = new MarkerDrawable((int)buttonLineSpace, buttonRadius,
                cellColor,
                buttonRadius/2);
        setBackground(background);
    }

    public void setUnderline(int color) {
        background.underlined = true;
        background.underlinePaint.setColor(color);
        // The underline paint uses SRC_IN, which keeps only pixels where something is already
        // drawn. A software layer gives the view its own buffer, so the rounded fill drawn just
        // before is what the underline is clipped to.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public void hideLine2() {
        line2.setVisibility(GONE);
    }

    public void setLine2Text(String text) {
        line2.setText(text);
        line2.setVisibility(VISIBLE);
    }
    public void setLine2TextLarge(String text) {
        line2.setText(text);

        line2.setVisibility(VISIBLE);
    }

    public void setText(String time) {
        line1.setText(time);
    }
}

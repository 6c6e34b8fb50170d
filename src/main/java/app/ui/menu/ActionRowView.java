/*
 * Draws a rounded, pill-shaped horizontal row whose children are added lazily: an optional icon at
 * the start, a label, and an optional close glyph at the end. All spacing comes from gap. setIcon
 * and setClose zero innerPadding or endPadding, since the neighbouring view already supplies that
 * space, and they re-pad the label if it exists. value is an int tag that stays -1 until setValue
 * is called.
 */
package app.ui.menu;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Strings;
import app.calendar.theme.Theme;
import app.color.ColorResolver;

public class ActionRowView extends LinearLayout {
    public Theme theme;
    public int innerPadding, verticalPadding, gap, endPadding, startPadding;
    public TextView label, iconView, closeView;
    public float cornerRadius;
    public int value = -1;

    public ActionRowView(Context context, Theme theme) {
        super(context);
        this.theme = theme;
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(theme.toPixels(32));

        cornerRadius = theme.toPixels(16);
        gap = theme.toPixels(8);
        verticalPadding = gap / 2;
        // For example, if toPixels(8) gives 16, verticalPadding is 8 and innerPadding,
        // startPadding and endPadding are each 24.
        innerPadding = startPadding  = endPadding = gap + verticalPadding;
        int color = ColorResolver.resolve(theme, 12, 1);
        // The eight values are the x and y radii of the four corners, so every corner gets the
        // same rounding.
        ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(new float[]{cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, null, null));
        shape.getPaint().setColor(color);
        this.setBackground(shape);
    }

    public void setClose(boolean closeEnabled) {
        // Only the first enabling call adds the close view. Passing false never removes a close
        // view that already exists.
        if (closeEnabled && closeView == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            closeView = new TextView(getContext());
            closeView.setText(Strings.Icons.CLOSE);
            closeView.setTypeface(theme.typefaces[0]);
            closeView.setPadding(startPadding, verticalPadding,gap, verticalPadding);
            // endPadding becomes 0 because the close view's start padding supplies that space. A
            // label created later by setText picks up this 0.
            endPadding = 0;
            if (label != null)
                label.setPadding(innerPadding, verticalPadding,0, verticalPadding);
            closeView.setIncludeFontPadding(false);
            closeView.setGravity(Gravity.CENTER_VERTICAL);

            closeView.setTextColor(theme.getColorSet(12).get(21).getColor());

            // The close view is appended at the end. If setText is called for the first time after
            // this, the label is appended after the close view. Call setText first to keep the
            // close view last.
            addView(closeView, getChildCount(), params);
        }
    }

    public void setIcon(String text) {
        if (iconView == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            iconView = new TextView(getContext());
            iconView.setTypeface(theme.typefaces[0]);
            iconView.setPadding(startPadding, verticalPadding, startPadding, verticalPadding);
            iconView.setTextColor(theme.getColorSet(12).get(21).getColor());
            // innerPadding becomes 0 because the icon's end padding supplies the gap before the
            // label.
            innerPadding = 0;
            iconView.setIncludeFontPadding(false);
            iconView.setGravity(Gravity.CENTER_VERTICAL);
            if (label != null)
                label.setPadding(innerPadding, verticalPadding, endPadding, verticalPadding);

            // Index 0 places the icon first no matter when it is added.
            addView(iconView, 0, params);
        }
        // The icon view is created only once, but its text is replaced on every call.
        iconView.setText(text);
    }

    public int getValue() { return value; }

    public void setText(String text) {
        if (label == null) {
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            label = new TextView(getContext());
            theme.applyTextStyle(label, 2, Gravity.CENTER_VERTICAL);
            label.setIncludeFontPadding(false);
            // The label takes innerPadding and endPadding as they stand now, so earlier setIcon or
            // setClose calls shape its spacing.
            label.setPadding(innerPadding, verticalPadding, endPadding, verticalPadding);
            label.setVisibility(VISIBLE);
            label.setTextColor(theme.getColorSet(12).get(21).getColor());
            addView(label, params);
        }

        label.setText(text);
    }

    public void setValue(int value) {
        this.value = value;
    }
}

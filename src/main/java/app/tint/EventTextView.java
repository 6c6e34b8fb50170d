/*
 * A horizontal button row for a dialog footer that draws a thin rule along its top edge. The set
 * methods keep at most one cancel button, placed at index 0, and at most one confirm button,
 * appended at the end, while plain buttons go just before confirm when it exists. Every button is
 * built by the four-argument addButton with the theme's text style and padding.
 */
package app.tint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.theme.Theme;
import app.color.ColorResolver;

/**
 * The button row of a dialog's footer, under a thin line: cancel first, then the other buttons,
 * then confirm, at the end of the row.
 */
public class EventTextView extends LinearLayout {
    public Theme theme;
    public Paint linePaint;
    public TextView cancelButton, confirmButton;

    public EventTextView(Context context, Theme theme) {
        super(context);
        this.theme = theme;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        int padding = (int) theme.spacings[4];
        setPadding(padding, padding / 2, padding, padding / 2);
        linePaint = new Paint();
        linePaint.setColor(ColorResolver.resolve(theme, 12, 17));
    }

    public TextView addButton(String label, View.OnClickListener listener) {
        // Inserting at the child count minus one when confirm exists keeps confirm last; with
        // cancel and confirm already present, the new button lands at index 1.
        return addButton(label, listener, ColorResolver.resolve(theme, 12, 6), getChildCount() - (confirmButton == null ? 0 : 1));
    }

    public void setCancelButton(String label, View.OnClickListener listener) {
        // Removing the old view first makes a second call replace the button instead of adding
        // another one.
        if (cancelButton != null) removeView(cancelButton);
        cancelButton = addButton(label, listener, ColorResolver.resolve(theme, 12, 4), 0);
    }

    public void setConfirmButton(String label, View.OnClickListener listener) {
        if (confirmButton != null) removeView(confirmButton);
        confirmButton = addButton(label, listener, ColorResolver.resolve(theme, 12, 6), getChildCount());
    }

    public TextView addButton(String label, View.OnClickListener listener, int color, int index) {
        TextView button = new TextView(getContext());
        theme.applyTextStyle(button, 5, Gravity.CENTER);
        button.setTextColor(color);
        button.setText(label);
        int padding = (int) theme.spacings[6];
        button.setPadding(padding, padding / 2, padding, padding / 2);
        button.setOnClickListener(listener);
        addView(button, index);
        return button;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The band is spacings[0] tall across the full width; onDraw runs before the children are
        // drawn.
        canvas.drawRect(0, 0, getWidth(), theme.spacings[0], linePaint);
    }
}

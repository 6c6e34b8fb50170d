/*
 * Shows one CheckDot per color in COLORS and lets a SelectionManager track which one is chosen.
 * setData selects a dot by its color value. onClick passes the color held in the clicked view's
 * tag to the OnColorListener.
 */
package app.main.core.dialog;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.calendar.theme.Theme;
import app.tint.SelectionManager;
import app.ui.dots.CheckDot;

/**
 * A row of colour dots for an entry, one of them selected.
 */
public class ColorPicker extends LinearLayout implements View.OnClickListener {
    public static final int[] COLORS = {0xFF259B23, 0xFF1E88E5, 0xFFE53935, 0xFFFB8C00, 0xFF8E24AA, 0xFF546E7A};

    public interface OnColorListener {
        void onColorSelected(int color);
    }

    public SelectionManager selector = new SelectionManager();
    public OnColorListener listener;

    public ColorPicker(Context context, Theme theme) {
        super(context);
        setGravity(Gravity.CENTER);
        for (int color : COLORS) {
            CheckDot dot = new CheckDot(context, theme);
            dot.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.fillPaint.setColor(color);
            dot.ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            dot.ringPaint.setColor(0xFFFFFFFF);
            // highlightPaint is the very same Paint object as fillPaint, so the highlight draws in
            // the dot's own color.
            dot.highlightPaint = dot.fillPaint;
            addView(dot);
            // Registers each dot under its color, the same value setData later selects by.
            selector.register(dot, color);
        }
        // Hands the selector this picker as its click listener.
        selector.listener = this;
    }

    public void setData(int color) {
        selector.select(color);
    }

    public void setListener(OnColorListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when no listener is set; otherwise the tag is unboxed as an int color.
        if (listener != null) listener.onColorSelected((int) view.getTag());
    }
}

/*
 * A TextView that, when built with hasIndicator true, draws a 1-pixel line in a theme color across
 * its top edge after its normal content. The paint and rect exist only in that case, so onDraw and
 * onSizeChanged check showMarker before using them.
 */
package app.ui.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.Gravity;
import android.widget.TextView;

import app.calendar.theme.Theme;

public class IndicatorTextView extends TextView
{
    public Paint markerPaint;
    public boolean showMarker;
    public Rect markerRect;
    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if (showMarker)
        {
            canvas.drawRect(markerRect, markerPaint);
        }
    }
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);

        if (showMarker)
        {
            // The rect spans the full width and is one pixel tall: for w = 300 it is (0, 0, 300,
            // 1).
            markerRect.set(0, 0, w, 1);
        }
    }
    public IndicatorTextView(
            Context context, Theme styles, boolean hasIndicator)
    {
        super(context);

        showMarker = hasIndicator;

        setTextColor(styles.getColorSet(11)
                .get(2).getColor());
        styles.applyTextStyle(this, 0, Gravity.CENTER_HORIZONTAL);

        if (showMarker)
        {
            markerPaint = new Paint();
            markerPaint.setColor(styles.getColorSet(11)
                    .get(17).getColor());

            markerRect = new Rect();
        }
    }
}

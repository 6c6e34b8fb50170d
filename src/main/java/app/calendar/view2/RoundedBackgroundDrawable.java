/*
 * Fills its bounds with a rounded rectangle in a theme colour, using theme spacing 3 as the corner
 * radius. Because inset is set to 0, boundsRect matches the given bounds exactly. onBoundsChange
 * stores the rectangle, and draw paints it.
 */
package app.calendar.view2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import calendar.view.timeline.PickerParams;
import app.color.ColorResolver;

public class RoundedBackgroundDrawable extends Drawable {
    public RectF boundsRect;
    public float centerY;
    public RectF insetRect;
    public Paint fillPaint;
    public int color;
    public float radius;
    public int inset;
    public float cornerX;

    public RoundedBackgroundDrawable(PickerParams config) {
        this.radius = config.theme.spacings[3];
        this.color = ColorResolver.resolve(config.theme, 9, 0, 4);
        inset = 0;
        boundsRect = new RectF();
        insetRect = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);

    }

    @Override
    public void setAlpha(int alpha) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }

    @Override
    public void draw(Canvas canvas) {
        // Style and colour are set again on each draw, so the painted colour always follows the
        // color field.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(color);
        canvas.drawRoundRect(boundsRect, radius, radius, fillPaint);
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // With inset 0, this copies the bounds unchanged.
        boundsRect.set(rect.left+inset, rect.top+inset, rect.right-inset, rect.bottom-inset);
        centerY = (boundsRect.top+boundsRect.bottom)/2;
        cornerX = boundsRect.right;
        float s = (inset/2f);
        insetRect.set(boundsRect.right-s, centerY-s, boundsRect.right+s, centerY+s);
    }
}

/*
 * Draws one anti-aliased rounded rectangle in fillColor, inset from the drawable's bounds.
 * onBoundsChange recomputes that rectangle whenever the bounds change, and draw only paints it.
 * setAlpha and setColorFilter store nothing, so alpha and color filters do not change the output.
 */
package app.ui.popup;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import calendar.view.timeline.PickerParams;

public class RoundRectDrawable extends Drawable
{
    public PickerParams styleHolder;
    public RectF bounds;
    public RectF edgeBounds;
    public Paint fillPaint;
    public float cornerRadius;
    public int fillColor;
    public float centerY;
    public float rightEdge;

    public int inset;

    @Override
    public void draw(Canvas canvas)
    {
        // Style and color are set again on every draw, so a new fillColor value appears on the
        // next draw.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);

        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, fillPaint);
    }

    @Override
    public void setAlpha(int alpha)
    {
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
    }

    @Override
    public int getOpacity()
    {
        // Reports TRANSLUCENT because the rounded corners leave some pixels in the bounds
        // uncovered.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void onBoundsChange(Rect bounds)
    {
        super.onBoundsChange(bounds);

        this.bounds.set(
                bounds.left + inset,
                bounds.top + inset,
                bounds.right - inset,
                bounds.bottom - inset);

        centerY = (this.bounds.top + this.bounds.bottom) / 2;
        rightEdge = this.bounds.right;

        // edgeBounds is a square of side inset centered on the middle of the right edge. For inset
        // 8 and bounds (0, 0, 200, 100), bounds becomes (8, 8, 192, 92) and edgeBounds becomes
        // (188, 46, 196, 54). With the constructor's inset of 0, it shrinks to a point.
        float halfSize = (float)inset / 2;

        edgeBounds.set(
                rightEdge - halfSize,
                centerY - halfSize,
                rightEdge + halfSize,
                centerY + halfSize);
    }

    public RoundRectDrawable(float cornerRadius, int fillColor)
    {
        this.cornerRadius = cornerRadius;
        this.fillColor = fillColor;
        this.inset = 0;

        bounds = new RectF();
        edgeBounds = new RectF();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(this.fillColor);
    }
}

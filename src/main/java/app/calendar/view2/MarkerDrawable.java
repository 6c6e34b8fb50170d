/*
 * Draws a rounded rectangle inset on every side, an optional underline strip along its bottom and
 * a square turned 45 degrees on the midpoint of its right edge, which forms a pointer.
 * onBoundsChange works out all three rectangles, and draw only paints them.
 */
package app.calendar.view2;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class MarkerDrawable extends Drawable {
    public RectF boundsRect;
    public Paint fillPaint, underlinePaint;
    public float underlineHeight;
    public float radius;
    public int inset;
    public int color;
    public float cx, cy;
    public RectF middleRect;
    public RectF underlineRect;

    public MarkerDrawable(int inset, float radius, int color, float userLineHeight) {
        this.inset = inset;
        this.radius = radius;
        this.underlineHeight = userLineHeight;
        this.color = color;
        boundsRect = new RectF();
        middleRect = new RectF();
        underlineRect = new RectF();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(color);
        underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        underlinePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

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

    public boolean underlined;

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsRect, radius, radius, fillPaint);

        if(underlined)
            canvas.drawRect(underlineRect, underlinePaint);

        canvas.save();
        // The square's side equals inset, so once rotated it reaches inset times 0.707 past the
        // edge. For example, an inset of 8 reaches about 5.66 px, inside the 8 px margin.
        canvas.rotate(45,cx,cy);
        canvas.drawRect(middleRect, fillPaint);
        canvas.restore();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        boundsRect.set(rect.left+inset, rect.top+inset, rect.right-inset, rect.bottom-inset);
        underlineRect.set(boundsRect);
        // The strip is anchored to the bottom edge and is underlineHeight tall.
        underlineRect.top = underlineRect.bottom-underlineHeight;
        cy = (boundsRect.top+boundsRect.bottom)/2;
        cx = boundsRect.right;
        float s = (inset/2f);
        middleRect.set(boundsRect.right-s, cy-s, boundsRect.right+s, cy+s);
    }
}

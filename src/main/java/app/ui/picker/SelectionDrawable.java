/*
 * Draws a rounded-rectangle fill and, when highlighted, a vertical strip along its right edge, as
 * the background for choice rows and picker cards. onBoundsChange recomputes every rectangle from
 * the new bounds, so draw only reads precomputed shapes. The owning view sets highlighted and the
 * colour of highlightPaint.
 */
package app.ui.picker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SelectionDrawable extends Drawable {

	public int inset;

	public float radius;

	public int color;

	public float highlightWidth;

	public RectF bounds;

	public Paint fillPaint;

	public Paint highlightPaint;

	public RectF indicatorRect;

	public float centerY;

	public float rightEdge;

	public boolean highlighted;

	public RectF highlightRect;

	public SelectionDrawable(int inset, float radius, int color, float highlightWidth) {
		super();
		this.inset = inset;
		this.radius = radius;
		this.highlightWidth = highlightWidth;
		this.color = color;
		bounds = new RectF();
		indicatorRect = new RectF();
		highlightRect = new RectF();
		fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		fillPaint.setColor(this.color);
		highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// SRC_IN makes the strip take the alpha of whatever is already drawn beneath it, such as
		// the rounded fill.
		highlightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	}

	@Override
	public int getOpacity() {
		// This reports translucent, because the rounded corners leave transparent pixels.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawRoundRect(bounds, radius, radius, fillPaint);
		if (highlighted) {
			canvas.drawRect(highlightRect, highlightPaint);
		}
	}

	@Override
	public void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		// Each side moves inward by inset. With bounds 0,0,200,80 and inset 4 the result is
		// 4,4,196,76.
		this.bounds.set(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset);
		highlightRect.set(this.bounds);
		// The strip spans the full inset height and is highlightWidth wide at the right. A right
		// edge of 196 and a width of 4 put its left edge at 192.
		highlightRect.left = highlightRect.right - highlightWidth;
		centerY = (this.bounds.top + this.bounds.bottom) / 2F;
		rightEdge = this.bounds.right;
		// The indicator square is inset wide and centred on the right edge's midpoint. With inset
		// 0 it collapses to a point.
		float arrowSize = inset / 2F;
		indicatorRect.set(rightEdge - arrowSize, centerY - arrowSize, rightEdge + arrowSize, centerY + arrowSize);
	}
}

package app.calendar.theme;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

/**
 * Draws a possibly multi-line text in an area, aligned left (0) or right (2) and placed at the top
 * (gravity 3), the bottom (4) or the middle (0) of the area, inside its padding.
 */
public class TextBlock {
	public TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	public int gravity;
	public Layout layout;
	public float offsetX, offsetY;
	// bottom of the text last drawn
	public float bottom;
	// free for callers to measure into; the area set by setBounds is kept apart from it
	public RectF bounds;
	public RectF area = new RectF();
	public float paddingLeft, paddingTop, paddingRight, paddingBottom;
	public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
	public CharSequence text = "";

	public void setAlignment(int align) {
		alignment = align == 2 ? Layout.Alignment.ALIGN_OPPOSITE
				: align == 1 ? Layout.Alignment.ALIGN_CENTER : Layout.Alignment.ALIGN_NORMAL;
	}

	public void setPadding(float left, float top, float right, float bottom) {
		paddingLeft = left;
		paddingTop = top;
		paddingRight = right;
		paddingBottom = bottom;
	}

	public void setBounds(RectF rect) {
		area.set(rect);
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	public void draw(Canvas canvas) {
		int width = (int) Math.max(0, area.width() - paddingLeft - paddingRight);
		layout = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
				.setAlignment(alignment)
				.setTextDirection(TextDirectionHeuristics.LTR)
				.setIncludePad(false)
				.build();
		offsetX = area.left + paddingLeft;
		if (gravity == 3) offsetY = area.top + paddingTop;
		else if (gravity == 4) offsetY = area.bottom - paddingBottom - layout.getHeight();
		else offsetY = area.top + paddingTop
				+ (area.height() - paddingTop - paddingBottom - layout.getHeight()) / 2f;
		bottom = offsetY + layout.getHeight();
		canvas.save();
		canvas.translate(offsetX, offsetY);
		layout.draw(canvas);
		canvas.restore();
	}
}

package app.calendar.theme;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * Draws text inside the bounds rectangle, placed and
 * styled according to the text style.
 */
public class TextRenderer {
	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public TextStyle style = new TextStyle();
	// Area in which the text is placed
	public RectF bounds = new RectF();
	// Bounds of the measured text, refreshed on every draw
	public Rect textBounds = new Rect();

	/**
	 * Null text draws nothing. The renderer is returned so calls can be chained.
	 */
	public TextRenderer drawText(Canvas canvas, String text){
		if(text == null){
			return this;
		}

		// Verify a text style is available
		if(style == null){
			style = new TextStyle();
		}

		// Use paint styles
		paint.setColor(style.color);

		Typeface typeface = style.typeface;
		if(typeface != null){
			paint.setTypeface(typeface);
		}

		paint.setTextSize(style.textSize);

		// Measure the text
		paint.getTextBounds(text, 0, text.length(), textBounds);


		// Horizontal placement
		float textStart = 0, drawStartX = bounds.left + style.paddingLeft,
			drawEndX = bounds.right - style.paddingRight;

		switch (style.horizontalAlign){
			case 0: // start
				textStart = drawStartX;
				paint.setTextAlign(Paint.Align.LEFT);

				break;
			case 1: // center
				textStart = drawStartX + (drawEndX - drawStartX) / 2f;
				paint.setTextAlign(Paint.Align.CENTER);

				break;
			case 2: // end
				textStart = drawEndX;
				paint.setTextAlign(Paint.Align.RIGHT);
				break;
		}

		// Subtracting textBounds.left removes the glyph's left bearing so the ink starts at
		// textStart.
		float drawX = textStart - textBounds.left;

		// Vertical placement
		float textCenterY = textBounds.height(), drawStartY = bounds.top + style.paddingTop,
			drawEndY = bounds.bottom - style.paddingBottom, verticalStart = 0;

		// Only 3 (top), 1 (center) and 4 (bottom) are handled. Any other value leaves
		// verticalStart at 0.
		switch (style.verticalAlign){
			case 3: // top
				verticalStart = drawStartY + textCenterY;
				break;
			case 1: // center
				// With top 0, no padding, height 40 and text height 10, this gives 20 + 5 = 25.
				verticalStart =
					drawStartY + (bounds.height() / 2f) + (textCenterY / 2f);
				break;
			case 4: // bottom
				verticalStart = drawEndY;
				break;
		}

		// Subtracting the descent below the baseline puts the lowest ink pixel on verticalStart.
		float drawY = verticalStart - textBounds.bottom;


		// Draw text
		canvas.drawText(text, drawX, drawY, paint);

		return this;
	}
}

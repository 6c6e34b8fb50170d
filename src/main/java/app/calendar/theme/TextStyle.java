package app.calendar.theme;

import android.graphics.Typeface;

/**
 * How TextRenderer draws a text: color, font, size, padding and its alignment in the bounds.
 */
public class TextStyle {
	public int color;
	public Typeface typeface;
	public float textSize;
	public float paddingLeft, paddingRight, paddingTop, paddingBottom;
	// 0 start, 1 centre, 2 end
	public int horizontalAlign = 1;
	// 3 top, 1 centre, 4 bottom
	public int verticalAlign = 1;

	public TextStyle() {
	}

	public TextStyle(TextStyle other) {
		color = other.color;
		typeface = other.typeface;
		textSize = other.textSize;
		paddingLeft = other.paddingLeft;
		paddingRight = other.paddingRight;
		paddingTop = other.paddingTop;
		paddingBottom = other.paddingBottom;
		horizontalAlign = other.horizontalAlign;
		verticalAlign = other.verticalAlign;
	}
}

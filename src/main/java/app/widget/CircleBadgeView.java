package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.calendar.theme.Theme;

/**
 * CircleBadgeView
 * a text view that, when the circled flag is set,
 * draws a circle behind its text. It is measured as a square.
 */

public class CircleBadgeView extends AppCompatTextView {

	public Paint circlePaint;
	public boolean circled;
	public Theme theme;
	public float centerX, centerY;

	public CircleBadgeView(Context context, Theme theme) {
		super(context);
		this.theme = theme;

		// The background is removed so only the circle is drawn behind the text.
		setBackground(null);
		theme.applyTextStyle(this, 6, Gravity.CENTER);
		setPaddingRelative(0, 0, 0, 0);
		setIncludeFontPadding(false);
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The radius is half the width, so the circle fills the square view. circlePaint must be
		// set before circled is true.
		if(circled)
			canvas.drawCircle(centerX, centerY, centerX, circlePaint);
		super.onDraw(canvas);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The second pass uses EXACTLY specs to force a square from the longer side, so 30x42
		// becomes 42x42.
		int longestMeasure = Math.max(getMeasuredWidth(), getMeasuredHeight());
		// Measure again as a square using the longest side
		super.onMeasure(
			MeasureSpec.makeMeasureSpec(longestMeasure, MeasureSpec.EXACTLY),
			MeasureSpec.makeMeasureSpec(longestMeasure, MeasureSpec.EXACTLY));
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// onDraw uses these values as both the circle centre and the radius.
		centerX = w / 2f;
		centerY = h / 2f;
	}
}

/*
 * Draws a vertical column of dots, one fewer than the data's page count, centred horizontally.
 * setData sets the count and a height of four radii per dot. onSizeChanged fixes the centre line
 * and the first dot's offset, and onDraw spaces the dots four radii apart. With radius 3px the
 * dots fall at y = 6, 18, 30.
 */
package app.ui.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

import app.AppConfig;
import app.ui.entry.PickerData;

public class DotIndicatorView extends View {

	public float dotRadius;

	public Paint dotPaint;

	public float centerX;

	public float startY;

	public int dotCount = 0;

	public DotIndicatorView(Context context, AppConfig config) {
		super(context);
		dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dotPaint.setColor(config.theme.getColorSet(12).get(1).getColor());
		dotRadius = config.theme.toPixels(3F);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < dotCount; i++) {
			canvas.drawCircle(centerX, startY + (i * dotRadius * 4F), dotRadius, dotPaint);
		}
	}

	@Override
	public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		centerX = width / 2F;
		startY = dotRadius * 2F;
	}

	public void setData(PickerData data) {
		dotCount = data.pageCount - 1;
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (dotRadius * 4F * dotCount)));
	}
}

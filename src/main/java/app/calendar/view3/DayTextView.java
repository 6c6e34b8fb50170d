/*
 * Day-number text view that draws a rounded strip near its bottom edge when its day has any
 * holiday or user event. It sizes itself from its larger measured side and recomputes the strip
 * rectangle on every size change.
 */
package app.calendar.view3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.calendar.model.DayCell;
import app.calendar.theme.Theme;
import app.color.ColorResolver;

public class DayTextView extends AppCompatTextView {
	public DayCell day;
	public float radius;
	public RectF bounds;
	public Paint paint;
	public final int color;

	public DayTextView(Context context, Theme theme) {
		super(context);
		color = ColorResolver.resolve(theme, 9, 10, 0);
		radius = theme.spacings[3];
		bounds = new RectF();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (day != null && (!day.events.holidays.isEmpty() || !day.events.userEvents.isEmpty())) {
			paint.setColor(color);
			canvas.drawRoundRect(bounds, radius, radius, paint);
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The second measure is exact, with width set to the larger side and height to 90% of it;
        // e.g. 40x60 becomes 60x54.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int)(size * 0.9f), View.MeasureSpec.EXACTLY));
	}
	
	@Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int size = (int) radius;
        // marker strip along the bottom edge
        bounds.set(size, h - (size * 1.75f), w - size, h - size);
    }
    
    public void setDay(DayCell day) {
		this.day = day;
	}

}

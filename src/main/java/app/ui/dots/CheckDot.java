/*
 * Shows a square checkable dot whose side is theme.spacings[2] and ignores what the parent asks
 * for. It draws nothing until fillPaint is assigned from outside, which DotSelectorRow does.
 * onMeasure sets the radii and onSizeChanged sets the center, so drawing depends on layout having
 * run. setChecked and toggle use postInvalidate, so they can be called off the UI thread.
 */
package app.ui.dots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.Checkable;

import app.calendar.theme.Theme;

public class CheckDot extends View implements Checkable {

    public float size;
    public RectF bounds = new RectF();
    public boolean checked;
    public Paint fillPaint, ringPaint, highlightPaint;
    public float centerX, centerY, dotRadius, innerRadius;

    public CheckDot(Context context, Theme theme) {
        super(context);
        this.size = theme.spacings[2];
    }

    public int getThemeId() {
        // Always returns 0.
        return 0;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When checked, ringPaint and highlightPaint must also be set, because only fillPaint is
        // tested for null.
        if (fillPaint != null) {
            if (checked) {
                canvas.drawCircle(centerX, centerY, dotRadius, fillPaint);

                bounds.set(centerX - dotRadius,
                        centerY - dotRadius,
                        centerX + dotRadius,
                        centerY + dotRadius);
                // Covers the circle's bounding square with a rounded rectangle of corner radius
                // size/4. With size 30 the rectangle is 24 by 24 with corners of 7.5.
                canvas.drawRoundRect(bounds, size / 4f, size / 4f, fillPaint);
                canvas.drawCircle(centerX, centerY, innerRadius, highlightPaint);
                canvas.drawCircle(centerX, centerY, innerRadius, ringPaint);
            } else {
                // Unchecked shows a small dot. With size 30 its radius is 12 × 0.4 = 4.8.
                canvas.drawCircle(centerX, centerY, dotRadius * 0.4f, fillPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Replaces the parent's spec with an exact size. With size 30 this gives dotRadius 12 and
        // innerRadius 9.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) size, MeasureSpec.EXACTLY);
        dotRadius = size * 0.4f;
        innerRadius = size * 0.3f;

        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        setMeasuredDimension((int) size,
                (int) size);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.centerX = w / 2.f;
        this.centerY = h / 2.f;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        postInvalidate();
    }

    @Override
    public void toggle() {
        this.checked = !this.checked;
        postInvalidate();
    }
}

/*
 * A view that is always cellWidth square, whatever its parent asks. It draws a disc in outerColor
 * and a smaller disc in innerColor over it, which leaves a ring ringWidth wide. The radius comes
 * from cellWidth, not from the laid-out size. For example, a cellWidth of 48 and a ringWidth of 4
 * give radii of 24 and 20.
 */
package app.calendar.view2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import calendar.view.timeline.PickerParams;
import app.color.ColorResolver;

public class RingView extends View {
    public float ringWidth;
    public int outerColor;
    public int innerColor;
    public float centerX;
    public float outerRadius;
    public float centerY;
    public int width;
    public int height;
    public float size;
    public RingView(Context context, PickerParams params) {
        super(context);
        outerColor = ColorResolver.resolve(params.theme, 9, 17);

        innerColor = ColorResolver.resolve(params.theme, 9, 6, 14);
        ringWidth = params.theme.spacings[0];
        size = params.cellWidth;
        outerRadius = size/2f;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        centerX = width / 2f;
        // The centre follows the actual size, while the radius stays fixed from cellWidth.
        centerY = height/2f;
    }

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(outerColor);
        canvas.drawCircle(centerX, centerY, outerRadius, paint);

        paint.setColor(innerColor);
        // Painting over the outer disc leaves only a band ringWidth wide in outerColor.
        canvas.drawCircle(centerX, centerY, outerRadius- ringWidth, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.makeMeasureSpec((int)size, MeasureSpec.EXACTLY);
        super.onMeasure(w,w);
        // This replaces whatever super.onMeasure set, so the parent's specs never change the size.
        setMeasuredDimension((int)size,(int)size);
    }
}

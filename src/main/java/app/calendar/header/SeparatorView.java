/*
 * Draws a horizontal band of short slanted parallel strokes with a centered text label, and erases
 * the strokes behind the label so the label sits on a clear gap. The label's measured height sets
 * the view's height. onSizeChanged stores the size that onDraw reads. Colors are resolved through
 * refreshColors only when the theme id changes, and setData runs that check before swapping the
 * label text.
 */
package app.calendar.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.calendar.theme.Theme;
import app.color.ColorResolver;

public class SeparatorView extends ViewGroup {
    public Theme theme;
    public TextView labelView;
    /**
     * Starts at -1 so the first refreshColors call resolves colors, unless the theme id itself is
     * -1.
     */
    public int lastThemeId = -1;
    /**
     * Each stroke spans slant pixels vertically and leans slant pixels to the left, so strokes run
     * at 45 degrees; strokeWidth also sets the gap between strokes.
     */
    public float slant, strokeWidth;
    public int viewHeight, viewWidth;
    public int textColor, lineColor;
    public Paint linePaint;
    public Paint clearPaint;

    public SeparatorView(Context context, Theme t) {
        super(context);
        theme = t;
        slant = t.spacings[4];
        strokeWidth = t.spacings[0];
        labelView = new TextView(getContext());
        theme.applyTextStyle(labelView, 3, Gravity.CENTER);
        addView(labelView);
        refreshColors();
        labelView.setText("line1");
        labelView.setPadding((int) t.spacings[6], 0, (int) t.spacings[6], 0);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        setWillNotDraw(false);
        // An own layer makes the CLEAR rectangle in onDraw erase only this view's strokes, so that
        // area shows through to whatever lies behind the view.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);

        // punches a transparent hole behind the label
        clearPaint = new Paint();
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public final void refreshColors() {
        if (lastThemeId != theme.themeId) {
            lastThemeId = theme.themeId;
            textColor = ColorResolver.resolve(theme, 7, 2);
            lineColor = ColorResolver.resolve(theme, 7, 17, 4);
            labelView.setTextColor(textColor);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        linePaint.setColor(lineColor);
        // Centers the strokes vertically. For example, a height of 40 and a slant of 10 give an
        // offset of 15, so each stroke runs from y 15 to y 25.
        int offset = (int) ((viewHeight - slant) / 2f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(strokeWidth);
        int lineFrequency = (int) (viewWidth / 1f);
        float step = strokeWidth * 6f;
        // x runs from 0 up to viewHeight + viewWidth in steps of six stroke widths. For example,
        // width 300, height 40 and stroke 2 give a step of 12 and strokes at 0, 12, ..., 336,
        // which is 29 strokes.
        for (float i = 0; i < viewHeight + lineFrequency; i += step) {
            canvas.drawLine(i, offset, i - slant, viewHeight - offset, linePaint);
        }

        linePaint.setStrokeWidth(1);
        linePaint.setStyle(Paint.Style.FILL);
        int textLeft = (viewWidth - labelView.getMeasuredWidth()) / 2;
        // Uses the same centering as onLayout. Children are drawn after onDraw, so the label text
        // appears on top of the cleared gap.
        canvas.drawRect(textLeft, 0, textLeft + labelView.getMeasuredWidth(), viewHeight, clearPaint);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        // The right edge is w - left, which keeps the label symmetric. For example, w 300 and a
        // label 120 wide give 90 to 210.
        int left = (int) ((w - labelView.getMeasuredWidth()) / 2f);
        labelView.layout(left, 0, w - left, labelView.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The label is measured with no limits, so its natural size decides the gap width and the
        // view height.
        labelView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, labelView.getMeasuredHeight());
        // Width is taken from the spec size whatever its mode, and height is fixed to the label's
        // height.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), labelView.getMeasuredHeight());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setData(String item) {
        refreshColors();
        labelView.setText(item);
        // Colors are refreshed first, so a theme change shows with the new text. postInvalidate
        // also works from a thread other than the UI thread.
        postInvalidate();
    }
}

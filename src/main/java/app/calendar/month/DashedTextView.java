/*
 * A TextView that draws dashed horizontal lines on both sides of its text. The lines sit at the
 * vertical center of the text bounds and stop 16 stroke widths short of the text. Dashes are two
 * stroke widths long, with gaps of three stroke widths. The view draws on a software layer.
 */
package app.calendar.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

public class DashedTextView extends TextView {
    public float strokeWidth;
    public final Paint dashPaint;
    public Rect textBounds;


    public DashedTextView(Context context, int dashColor, float w) {
        super(context);
        strokeWidth = w;
        dashPaint = new Paint();
        dashPaint.setColor(dashColor);
        dashPaint.setStyle(Paint.Style.STROKE);
        // With w 2 this gives 4 pixel dashes and 6 pixel gaps.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{2 * strokeWidth, 3 * strokeWidth}, 0));
        dashPaint.setStrokeWidth(strokeWidth);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        textBounds = new Rect();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = (String) getText();
        // getTextBounds measures relative to the text origin, not to the view.
        getPaint().getTextBounds(text, 0, text.length(), textBounds);
        // Moves the measured box to the middle of the view, so the line y and the side gaps line
        // up with centered text.
        textBounds.offsetTo((getWidth() - textBounds.width()) / 2, (getHeight() - textBounds.height()) / 2);
        float y = textBounds.centerY();
        // For example, width 200, text 60 wide and stroke 2 give a text box from 70 to 130, a left
        // line from 0 to 38 and a right line from 162 to 200.
        canvas.drawLine(0, y, textBounds.left - (strokeWidth * 16), y, dashPaint);
        canvas.drawLine(textBounds.right + (strokeWidth * 16), y, getWidth(), y, dashPaint);
    }
}

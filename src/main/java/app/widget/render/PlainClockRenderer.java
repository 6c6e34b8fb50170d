/*
 * Draws a plain date widget: a rounded gradient background filled across the whole bitmap, with
 * three text pieces from day 0 of the RenderRequest. The weekday and month are drawn in the light
 * typeface at 14 dp with gravities 3 and 4. The date is drawn last, in the regular typeface at 24
 * dp with gravity 0. The TextBlock's padding, bounds, colour and alpha are set once before the
 * first piece and then shared by all three.
 */
package app.widget.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;

import app.calendar.model.DayCell;
import app.calendar.model.RenderRequest;
import app.calendar.theme.Log;
import app.calendar.theme.TextBlock;

public class PlainClockRenderer extends BaseWidgetRenderer
{
    public ChartTheme theme;
    public DayCell currentEntry;
    public float padding;
    public TextBlock textBlock;
    public RectF[] cellRects;

    public PlainClockRenderer(Bundle size, Context c)
    {
        super(size, c);

        theme = new ChartTheme(c);
        theme.builder.useRegularFont();
        theme.builder.useLightFont();

        padding = dpToPx(8);

        textBlock = new TextBlock();
        textBlock.setAlignment(0);
        // Size for the weekday and month lines. draw sets it again before them, since its last step
        // sets textSizesPx[0].
        textBlock.paint.setTextSize(theme.textSizesPx[4]);

        cellRects = new RectF[7];
        for (int i = 0; i < cellRects.length; i++) cellRects[i] = new RectF();
    }

    @Override
    public void draw(Canvas canvas, float width, float height, RenderRequest renderRequest)
    {
        // The dp parameters are overwritten with truncated pixel sizes that match the bitmap
        // allocated by the base class.
        width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width, displayMetrics);
        height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, displayMetrics);
        float radius = dpToPx(4);
        RectF background = new RectF(0, 0, width, height);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient's description is logged each time the widget is drawn.
        Log.print(theme.colors.gradient.describe().toString());
        backgroundPaint.setShader(theme.colors.gradient.createShader(background));

        backgroundPaint.setDither(true);
        // Background alpha comes from the style's alpha, while the text below uses the style's
        // scale.
        backgroundPaint.setAlpha((int) (255 * theme.colors.alpha));
        canvas.drawRoundRect(background, radius, radius, backgroundPaint);

        textBlock.setPadding(0, padding, 0, padding);
        textBlock.setBounds(background);
        textBlock.paint.setColor(theme.colors.type);
        // The alpha must be set after setColor, because setColor replaces the alpha with the
        // colour's own value.
        textBlock.paint.setAlpha((int) (255 * theme.colors.scale));
        currentEntry = renderRequest.getDay(0);

        String dowtxt = renderRequest.formatter.formatDay(currentEntry, 1, 7);

        textBlock.paint.setTypeface(theme.lightTypeface);
        textBlock.paint.setTextSize(theme.textSizesPx[4]);
        textBlock.setText(dowtxt);
        textBlock.gravity = 3;
        // Gravity 3 and 4 place the weekday and month apart inside the same bounds and padding.
        textBlock.draw(canvas);

        String month = renderRequest.formatter.formatDay(currentEntry, 1, 3);
        textBlock.setText(month);
        textBlock.gravity = 4;
        textBlock.draw(canvas);

        String dayTxt = renderRequest.formatter.formatDay(currentEntry, 1, 15);
        textBlock.setText(dayTxt);
        textBlock.paint.setTypeface(theme.regularTypeface);
        // Typeface and size are switched only for this last piece, so the two lines above keep the
        // light 14 dp style.
        textBlock.paint.setTextSize(theme.textSizesPx[0]);
        textBlock.gravity = 0;
        textBlock.draw(canvas);
    }
}

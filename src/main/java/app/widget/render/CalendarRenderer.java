/*
 * Draws a one-week calendar strip on a rounded gradient background. A square column at the right
 * edge shows today's weekday, month and date. Seven equal cells to its left show days 1 to 7 from
 * the RenderRequest, placed right to left. Holidays, and cells whose field 9 equals 5, get an
 * accent bar along the top. A cell whose field 3 equals 1 also gets a month label and a taller
 * divider. One TextBlock draws every piece of text, so its size, typeface, gravity, padding,
 * alignment and bounds are set again before each piece that needs different values.
 */
package app.widget.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

import app.calendar.model.DayCell;
import app.calendar.model.EventFormatter;
import app.calendar.model.RenderRequest;
import app.calendar.theme.TextBlock;

public class CalendarRenderer extends BaseWidgetRenderer
{

    public ChartTheme theme;
    public DayCell currentEntry;
    public float topPadding, verticalOffset;
    public float lineWidth;
    public TextBlock textBlock;
    public RectF[] cellRects;
    public float lastTextRight;
    public Paint linePaint;
    public float lastLineY;
    public int accentColor;
    public Paint fillPaint;

    public CalendarRenderer(Bundle size, Context c)
    {
        super(size, c);

        theme = new ChartTheme(c);
        theme.builder.useRegularFont();
        theme.builder.useLightFont();

        topPadding = dpToPx(12);
        verticalOffset = dpToPx(8);
        lineWidth = dpToPx(4);
        accentColor = theme.colors.type;
        // This keeps the theme's text colour but replaces its alpha with 255 * scale. For example,
        // a scale of 0.5 gives an alpha of 127.
        accentColor = ColorUtils.setAlphaComponent(accentColor, (int) (255 * theme.colors.scale));

        textBlock = new TextBlock();
        textBlock.setAlignment(0);
        textBlock.paint.setTextSize(theme.textSizesPx[4]);

        // The seven cells map to renderRequest.getDay(1) through getDay(7) in draw. Day 0 goes to
        // the square column instead.
        cellRects = new RectF[7];
        for (int i = 0; i < cellRects.length; i++) cellRects[i] = new RectF();
    }

    @Override
    public void draw(Canvas canvas, float dp_w, float dp_h, RenderRequest renderRequest)
    {
        // The pixel size is truncated the same way as dpToPx, so the background covers exactly the
        // bitmap the base constructor allocated.
        float width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp_w, displayMetrics);
        float height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp_h, displayMetrics);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(theme.colors.type);

        float radius = dpToPx(4);
        RectF background = new RectF(0, 0, width, height);
        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setShader(theme.colors.gradient.createShader(background));

        backgroundPaint.setDither(true);
        backgroundPaint.setAlpha((int) (255 * theme.colors.alpha));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        linePaint.setColor(theme.colors.type);
        linePaint.setAlpha((int) (255 * theme.colors.alpha));
        linePaint.setStrokeWidth(dpToPx(1));

        canvas.drawRoundRect(background, radius, radius, backgroundPaint);
        textBlock.setPadding(0, verticalOffset, 0, verticalOffset);

        textBlock.paint.setColor(theme.colors.type);
        textBlock.paint.setAlpha((int) (255 * theme.colors.scale));
        // square column on the right for today's date
        RectF smallColumnRect = new RectF(background.right - background.height(), background.top, background.right, background.bottom);
        textBlock.setBounds(smallColumnRect);
        currentEntry = renderRequest.getDay(0);
        String day = renderRequest.formatter.formatDay(currentEntry, 1, 7);
        textBlock.paint.setTypeface(theme.lightTypeface);
        textBlock.setText(day);
        textBlock.gravity = 3;
        textBlock.draw(canvas);
        String month = renderRequest.formatter.formatDay(currentEntry, 1, 3);
        textBlock.setText(month);
        textBlock.gravity = 4;
        textBlock.draw(canvas);
        String dayTxt = renderRequest.formatter.formatDay(currentEntry, 1, 15);
        textBlock.setText(dayTxt);
        textBlock.paint.setTypeface(theme.regularTypeface);
        // The 24 dp size stays set on the shared TextBlock after this draw. The loop below sets
        // its own sizes before each of its draws.
        textBlock.paint.setTextSize(theme.textSizesPx[0]);
        textBlock.gravity = 0;
        textBlock.draw(canvas);

        // The bottom of the date text becomes the end point for the shorter dividers drawn between
        // the later week cells.
        lastLineY = textBlock.bottom;

        if (currentEntry.events.hasHoliday)
        {
            // addRoundRect takes x and y radius pairs for the top-left, top-right, bottom-right
            // and bottom-left corners, so only the top-right corner of this bar is rounded.
            float[] bottomRoundRect = new float[]{
                    0, 0,
                    radius, radius,
                    0, 0,
                    0, 0
            };
            fillPaint.setColor(accentColor);

            Path round = new Path();
            // The bar is lineWidth (4 dp) tall and spans the top of the today column.
            round.addRoundRect(new RectF(smallColumnRect.left, 0, smallColumnRect.right, lineWidth), bottomRoundRect, Path.Direction.CW);
            canvas.drawPath(round, fillPaint);
        }

        // The space left of the square column is split evenly. For example, (300 - 100) / 7 gives
        // about 28.57 px per cell.
        float colWidth = (background.width() - background.height()) / (float) cellRects.length;

        textBlock.setPadding(0, topPadding, 0, topPadding);

        // columns are laid out right to left
        for (int i = 0; i < cellRects.length; i++)
            cellRects[i].set(colWidth * (cellRects.length - i - 1), 0, colWidth * (cellRects.length - i), background.height());

        for (int i = 0; i < cellRects.length; i++)
        {
            DayCell entry = renderRequest.getDay(i + 1);
            currentEntry = entry;
            RectF rect = cellRects[i];
            EventFormatter formatter = renderRequest.formatter;

            textBlock.setBounds(rect);

            textBlock.paint.setTextSize(theme.textSizesPx[3]);
            textBlock.paint.setTypeface(theme.regularTypeface);
            String dayText = formatter.formatDay(entry, 1, 15);
            textBlock.setText(dayText);
            textBlock.gravity = 0;
            textBlock.draw(canvas);
            textBlock.paint.setTypeface(theme.lightTypeface);

            String dowText = formatter.formatDay(entry, 1, 16);

            textBlock.setText(dowText);

            textBlock.gravity = 3;
            textBlock.paint.setTextSize(theme.textSizesPx[4]);
            textBlock.draw(canvas);
            // For a cell whose field 3 equals 1, the first line of the weekday text just laid out
            // is measured, and its right edge is saved in lastTextRight. That edge becomes the
            // right side of the month label's rectangle below.
            if (entry.getFieldValue(3) == 1)
            {
                if (textBlock.bounds == null) textBlock.bounds = new RectF();
                textBlock.bounds.top = textBlock.offsetY + textBlock.layout.getLineTop(0);
                textBlock.bounds.bottom = textBlock.offsetY + textBlock.layout.getLineBottom(0);
                textBlock.bounds.left = textBlock.offsetX + textBlock.layout.getLineLeft(0);
                textBlock.bounds.right = textBlock.bounds.left + textBlock.layout.getLineWidth(0);
                lastTextRight = textBlock.bounds.right;

            }


            if (entry.getFieldValue(9) == 5
                    || entry.events.hasHoliday)
            {
                fillPaint.setColor(accentColor);

                // The bar extends 1 px past each side of the cell, so bars in neighbouring cells
                // overlap rather than leave a seam.
                canvas.drawRect(rect.left - 1, 0, rect.right + 1, lineWidth, fillPaint);
            }

            // fillPaint keeps its last colour. Dots use the theme text colour until the first
            // accent bar or holiday strip sets accentColor, and they use accentColor from then on.
            canvas.drawCircle(rect.left + lineWidth, rect.top + verticalOffset, lineWidth / 2, fillPaint);

            if (currentEntry.getFieldValue(3) == 1)
            {
                textBlock.setPadding(0, verticalOffset, 0, verticalOffset);
                textBlock.setAlignment(2);
                canvas.drawLine(cellRects[i].right, lineWidth, cellRects[i].right, cellRects[i].bottom - lineWidth, linePaint);

                // The left edge is negative, so the rectangle starts off the canvas. Its right
                // edge is the weekday text's right edge measured above.
                RectF monthRect = new RectF(-background.height(), 0, lastTextRight, cellRects[i].height());

                month = renderRequest.formatter.formatDay(currentEntry, 1, 3);
                textBlock.setBounds(monthRect);

                textBlock.setText(month);
                textBlock.gravity = 4;
                textBlock.paint.setTextSize(theme.textSizesPx[4]);
                textBlock.paint.setTypeface(theme.lightTypeface);
                textBlock.draw(canvas);

                // Padding and alignment go back to the values the other cells use, so the next
                // cell lays out the same way.
                textBlock.setPadding(0, topPadding, 0, topPadding);
                textBlock.setAlignment(0);
            }
            else
            {
                // The divider after cell 0 runs nearly full height, separating it from the today
                // column. Later dividers stop at the bottom of today's date text.
                canvas.drawLine(cellRects[i].right, lineWidth, cellRects[i].right, i == 0 ? cellRects[i].bottom - lineWidth : lastLineY, linePaint);
            }
        }
    }
}

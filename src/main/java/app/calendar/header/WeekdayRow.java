/*
 * Draws the seven weekday labels in equal-width cells across one row. onSizeChanged recomputes the
 * cell rectangles, and onDraw draws one label per cell with a single TextRenderer, whose style
 * MonthHeader.refreshColors also updates.
 */
package app.calendar.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;

import app.Strings;
import app.calendar.theme.TextRenderer;
import app.calendar.theme.Theme;
import app.color.ColorResolver;

public class WeekdayRow extends View {
    public RectF[] cellRects;
    public TextRenderer textRenderer;
    public Theme settings;

    public WeekdayRow(Context context, Theme settings) {
        super(context);
        this.settings = settings;
        textRenderer = new TextRenderer();
        textRenderer.style.typeface = settings.typefaces[0];
        textRenderer.style.textSize = settings.scaledSizes[5];
        textRenderer.style.color = ColorResolver.resolve(settings, 7, 2);
        cellRects = new RectF[7];
        for (int i = 0; i < 7; i++) {
            cellRects[i] = new RectF();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        for (int i = 0; i < 7; i++) {
            textRenderer.bounds = cellRects[i];
            // Column i gets label (12 - i) % 7, so columns 0 to 6 show indexes 5, 4, 3, 2, 1, 0,
            // 6.
            textRenderer.drawText(canvas, Strings.weekdayAbbreviations[(12 - i) % 7]);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. a width of 700 gives cells 100 wide.
        float cellWidth = (float) w / 7f;
        for (int i = 0; i < 7; i++) {
            cellRects[i].set(cellWidth * i, 0, cellWidth * (i + 1), h);
        }
    }
}

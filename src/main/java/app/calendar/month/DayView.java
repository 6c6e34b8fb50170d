/*
 * Draws one month as a small calendar: a title strip with the month name, and under it a rounded
 * cell for each day. Each cell is colored by the day's events and marked when the day has a
 * recurring holiday. The adapter sets monthData and selected, then calls refreshTheme and
 * updateRects. onSizeChanged sizes the title strip and recomputes the cell rects, and onDraw
 * paints from those rects. A click switches the main pager to page 1 and shows day 15 of this
 * month there.
 */
package app.calendar.month;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import app.AppConfig;
import app.Strings;
import app.calendar.model.DayCell;
import app.calendar.model.MonthData;
import app.calendar.text.DateFormatter;
import app.calendar.theme.TextRenderer;
import app.calendar.theme.Theme;
import app.calendar.view.WeekRectLayout;
import app.color.ColorResolver;

import ir.evvomex.ircalendar.MainActivity;

public class DayView extends View {
    public RectF[] cellRects;
    public WeekRectLayout layoutHelper;
    public Theme theme;
    public int cachedTheme = -1;
    public MonthData monthData;
    public int selectedTextColor, dayTextColor;
    /**
     * The title strip spans the full width, with height scaledSizes[4].
     */
    public RectF bounds;

    public TextRenderer textRenderer;
    public float cornerRadius;
    public AppConfig state;
    public int holidayColor;
    public int altColor;
    public int normalColor;
    public int plainColor;
    /**
     * Set by the adapter for the month holding the selected date. It switches the title to
     * typeface 0 and selectedTextColor.
     */
    public boolean selected;
    public int padding;
    public Paint paint;

    public int markColor;
    public boolean showMarks;
    public int textColor;
    public int specialColor;

    public DayView(Context ctx, AppConfig ref) {
        super(ctx);
        layoutHelper = new WeekRectLayout();
        state = ref;
        theme = state.theme;
        padding = (int) theme.spacings[4];
        bounds = new RectF();
        setPadding(padding, padding, padding, padding);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textRenderer = new TextRenderer();
        refreshTheme();
        cornerRadius = theme.spacings[0];
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing while there is no activity instance or while it is
                // finishing.
                if (MainActivity.instance != null && !MainActivity.instance.isFinishing()) {
                    MainActivity.instance.pager.setCurrent(1);
                    MainActivity.instance.pager.dayPage.setDate(monthData.getDay(15));
                }
            }
        });
    }

    /**
     * Colors and text style are resolved only when the theme id changes. The mark preference is
     * read again on every call, so a settings change shows at the next bind even under the same
     * theme.
     */
    public final void refreshTheme() {
        if (cachedTheme != theme.themeId) {
            cachedTheme = theme.themeId;
            markColor = ColorResolver.resolve(theme, 0, 11, 14);
            holidayColor = ColorResolver.resolve(theme, 0, 11, 0);
            specialColor = ColorResolver.resolve(theme, 0, 11, 11);
            normalColor = ColorResolver.resolve(theme, 0, 11, 7);
            altColor = ColorResolver.resolve(theme, 0, 2, 0);
            textColor = ColorResolver.resolve(theme, 0, 2, 11);
            plainColor = ColorResolver.resolve(theme, 0, 2, 7);
            dayTextColor = ColorResolver.resolve(theme, 0, 5, 14);
            selectedTextColor = ColorResolver.resolve(theme, 0, 5, 0);

            textRenderer.style.typeface = theme.typefaces[2];
            textRenderer.style.textSize = theme.scaledSizes[6];
        }
        showMarks = state.settings.prefs.getBoolean("ucm_m_shoS", true);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, theme.scaledSizes[4]);
        updateRects();
    }

    public final void updateRects() {
        if (monthData != null) {
            // Cells are laid out from the width minus padding, half the padding, and the title
            // height plus padding.
            layoutHelper.layoutRects(monthData, getWidth() - padding, padding / 2, (int) (bounds.height() + padding));
        }
        // Without monthData the helper is not laid out again, but cellRects still takes its
        // current rects; onDraw skips drawing only when they are null.
        cellRects = layoutHelper.rects;
        postInvalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Six rows of cells, each w/7 high (integer division), plus padding and the title strip.
        // For example, w 210 with padding 8 and a title of 24 gives 180 + 8 + 24 = 212.
        int newHeight = (int) (w / 7 * 6 + padding + theme.scaledSizes[4]);
        int h = MeasureSpec.makeMeasureSpec(newHeight, MeasureSpec.EXACTLY);
        // The height is passed to the parent class as an exact spec, and then set again so the
        // width is also exact.
        super.onMeasure(widthMeasureSpec, h);
        setMeasuredDimension(w, newHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cellRects != null) {
            if (selected) {
                textRenderer.style.color = selectedTextColor;
                textRenderer.style.typeface = theme.typefaces[0];
            } else {
                textRenderer.style.typeface = theme.typefaces[2];
                textRenderer.style.color = dayTextColor;
            }
            textRenderer.style.textSize = theme.scaledSizes[5];
            textRenderer.bounds = bounds;
            // monthData.month is 1-based, hence the - 1 into the name array.
            textRenderer.drawText(canvas, Strings.monthNames[monthData.month - 1]);

            textRenderer.style.textSize = theme.scaledSizes[6];
            textRenderer.style.typeface = theme.typefaces[2];

            for (int i = 0; i < cellRects.length; i++) {
                // Rect i belongs to day i + 1, so there must not be more rects than the month has
                // days.
                DayCell dayCell = monthData.getDay(i + 1);
                int cellTextColor;
                // Special days win over holidays, and holidays win over plain days. Each case
                // pairs a fill color with a text color that stays readable on it.
                if (dayCell.events.hasSpecial) {
                    paint.setColor(specialColor);
                    canvas.drawRoundRect(cellRects[i], cornerRadius, cornerRadius, paint);
                    cellTextColor = textColor;
                } else if (dayCell.events.hasHoliday) {
                    paint.setColor(holidayColor);
                    canvas.drawRoundRect(cellRects[i], cornerRadius, cornerRadius, paint);
                    cellTextColor = altColor;
                } else {
                    paint.setColor(normalColor);
                    canvas.drawRoundRect(cellRects[i], cornerRadius, cornerRadius, paint);
                    cellTextColor = plainColor;
                }

                // top and right edge marks
                if (showMarks && dayCell.events.hasRecurringHoliday) {
                    // Both bands are 2 * cornerRadius thick and drawn over the fill without
                    // following its rounded corners. For example, a radius of 3 gives 6 pixel
                    // bands.
                    paint.setColor(markColor);
                    canvas.drawRect(cellRects[i].left, cellRects[i].top, cellRects[i].right, cellRects[i].top + (cornerRadius * 2), paint);
                    canvas.drawRect(cellRects[i].right - (cornerRadius * 2), cellRects[i].top, cellRects[i].right, cellRects[i].bottom, paint);
                }
                textRenderer.style.color = cellTextColor;
                textRenderer.bounds = cellRects[i];
                textRenderer.drawText(canvas, DateFormatter.format(i + 1));
            }
        }
    }
}

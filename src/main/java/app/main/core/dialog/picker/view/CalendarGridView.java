/*
 * Draws one month as a grid under a row of weekday initials, with rects computed by a
 * WeekRectLayout and cached until the month or the width changes. A tap's point is matched against
 * those rects to find the day, which is selected and passed to the listener. Drawing highlights
 * either the selected day or the range between rangeStart and rangeEnd, with the range taking
 * precedence, and colours today's number apart from the others.
 */
package app.main.core.dialog.picker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.AppConfig;
import app.Strings;
import app.calendar.model.DayCell;
import app.calendar.model.DayEntry;
import app.calendar.model.MonthData;
import app.calendar.text.DateFormatter;
import app.calendar.theme.TextRenderer;
import app.calendar.theme.Theme;
import app.calendar.view.PickerCallback;
import app.calendar.view.WeekRectLayout;
import app.color.ColorResolver;

/**
 * One solar month as a seven-column grid, right to left under a row of weekday initials; a tap
 * selects a day.
 */
public class CalendarGridView extends View {
    public AppConfig state;
    public Theme theme;
    public MonthData month;
    public DayCell selectedDay;
    // both null unless a range is shown; a null end shows the start alone
    public DayCell rangeStart, rangeEnd;
    public PickerCallback listener;
    public WeekRectLayout layoutHelper = new WeekRectLayout();
    /**
     * One rect for each day, where index i is day i + 1; null when there is no month or no width.
     */
    public RectF[] cellRects;
    public RectF[] headerRects = new RectF[7];
    public RectF fillRect = new RectF();
    public TextRenderer textRenderer = new TextRenderer();
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float headerHeight, cornerRadius, inset;
    public int textColor, headerColor, todayColor, fillColor, selectedTextColor;
    // the month and width the rects were computed for
    public MonthData rectsMonth;
    /**
     * -1 matches no real width, so the first updateRects always computes.
     */
    public int rectsWidth = -1;

    public CalendarGridView(Context context, AppConfig state) {
        super(context);
        this.state = state;
        theme = state.theme;
        headerHeight = theme.scaledSizes[0] * 1.5F;
        cornerRadius = theme.spacings[3];
        inset = theme.spacings[0] * 2;
        textColor = ColorResolver.resolve(theme, 12, 2);
        headerColor = ColorResolver.resolve(theme, 12, 4);
        todayColor = ColorResolver.resolve(theme, 12, 6);
        fillColor = ColorResolver.resolve(theme, 12, 0, 11);
        selectedTextColor = ColorResolver.resolve(theme, 12, 0);
        for (int i = 0; i < 7; i++) {
            headerRects[i] = new RectF();
        }
        setClickable(true);
    }

    public void setMonth(MonthData month) {
        this.month = month;
        // The height depends on the month through measureHeight, so a new month needs a new
        // measure as well as a redraw.
        requestLayout();
        invalidate();
    }

    /** Selects the day without calling the listener, switching to its month when needed. */
    public void setSelectedInner(DayCell day) {
        selectedDay = day;
        // Switches only when the day is in another month that the year range has; otherwise the
        // shown month stays.
        if (day != null && (month == null || month.month != day.month || month.year != day.year)) {
            DayEntry year = state.calendarConfig.yearRange.getYear(day.year);
            MonthData dayMonth = year != null ? year.getMonth(day.month) : null;
            if (dayMonth != null) {
                setMonth(dayMonth);
            }
        }
        invalidate();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // With no width given, the grid takes seven cells of spacings[2].
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED || w == 0) {
            w = (int) (theme.spacings[2] * 7);
        }
        setMeasuredDimension(w, (int) headerHeight + layoutHelper.measureHeight(month, w));
    }

    /** Computes the header and day rects again when the month or the width changed. */
    public final void updateRects() {
        int w = getWidth();
        // onDraw and dayAt call this on every use, so the cache avoids laying out again each frame
        // and each tap.
        if (month == rectsMonth && w == rectsWidth) {
            return;
        }
        rectsMonth = month;
        rectsWidth = w;
        float cellWidth = w / 7F;
        // Header rects are equal columns from left to right; onDraw picks which weekday goes in
        // each.
        for (int i = 0; i < 7; i++) {
            headerRects[i].set(cellWidth * i, 0, cellWidth * (i + 1), headerHeight);
        }
        if (month == null || w <= 0) {
            cellRects = null;
            return;
        }
        layoutHelper.layoutRects(month, w, 0, (int) headerHeight);
        cellRects = layoutHelper.rects;
    }

    /** @return the day whose cell holds the point, or null. */
    public DayCell dayAt(float x, float y) {
        updateRects();
        if (cellRects == null) {
            return null;
        }
        for (int i = 0; i < cellRects.length; i++) {
            if (cellRects[i].contains(x, y)) {
                return month.getDay(i + 1);
            }
        }
        return null;
    }

    public static boolean sameDay(DayCell a, DayCell b) {
        // Compares dates, not objects, so two DayCells for the same date match; null only matches
        // null.
        return a == b || (a != null && b != null && a.year == b.year && a.month == b.month && a.day == b.day);
    }

    /** True when the day is the selected one, or inside the shown range. */
    public boolean isMarked(DayCell day) {
        // A range wins over selectedDay. Its ends may be in either order: start index 5 and end 3
        // mark indexes 3 to 5.
        if (rangeStart != null) {
            if (rangeEnd == null) {
                return sameDay(day, rangeStart);
            }
            int low = Math.min(rangeStart.index, rangeEnd.index);
            int high = Math.max(rangeStart.index, rangeEnd.index);
            return day.index >= low && day.index <= high;
        }
        return sameDay(day, selectedDay);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taking the down event makes the view receive the matching up event, where the
                // tap is handled.
                return true;
            case MotionEvent.ACTION_UP:
                DayCell day = dayAt(event.getX(), event.getY());
                if (day != null) {
                    // Marks the day itself before calling the listener, so taps show even with no
                    // listener.
                    selectedDay = day;
                    invalidate();
                    performClick();
                    if (listener != null) {
                        listener.onDateSelected(day);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        updateRects();
        textRenderer.style.typeface = theme.typefaces[0];
        textRenderer.style.textSize = theme.scaledSizes[5];
        textRenderer.style.color = headerColor;
        for (int i = 0; i < 7; i++) {
            textRenderer.bounds = headerRects[i];
            // (12 - i) % 7 gives indexes 5, 4, 3, 2, 1, 0, 6 from left to right, so, read from the
            // right, the columns run 6, then 0 to 5.
            textRenderer.drawText(canvas, Strings.weekdayAbbreviations[(12 - i) % 7]);
        }
        if (cellRects == null) {
            return;
        }
        textRenderer.style.textSize = theme.scaledSizes[4];
        paint.setColor(fillColor);
        for (int i = 0; i < cellRects.length; i++) {
            DayCell day = month.getDay(i + 1);
            // Today's number gets its own colour, unless the cell is marked, in which case the
            // selected colour wins.
            int color = sameDay(day, state.calendarConfig.today) ? todayColor : textColor;
            if (isMarked(day)) {
                fillRect.set(cellRects[i]);
                // The fill is inset by twice spacings[0], so neighbouring marked days stay
                // separate.
                fillRect.inset(inset, inset);
                canvas.drawRoundRect(fillRect, cornerRadius, cornerRadius, paint);
                color = selectedTextColor;
            }
            textRenderer.style.color = color;
            textRenderer.bounds = cellRects[i];
            textRenderer.drawText(canvas, DateFormatter.format(i + 1));
        }
    }
}

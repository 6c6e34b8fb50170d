/*
 * Draws one day cell of a month grid: up to three date texts, cell edges, a corner marker and one
 * dot per user event. Colours and toggles come from the shared CalendarStyle and are picked on
 * each draw from the day's event flags, so the view can be rebound to another DayCell and
 * invalidated. onSizeChanged must run before drawing, since it sets the text bounds, the inner
 * bounds and the corner path that onDraw uses. A click opens the bound day through the main
 * activity.
 */
package app.calendar.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.calendar.model.DayCell;
import app.calendar.text.DateFormatter;
import app.calendar.theme.TextRenderer;
import app.calendar.theme.TextStyle;

import ir.evvomex.ircalendar.MainActivity;

public class DayView extends View {
    public CalendarStyle style;
    public TextStyle baseTextStyle, subTextStyle, dayNumberStyle;

    public Path borderPath;
    public DayCell day;
    public TextRenderer textRenderer;
    public Paint paint;

    public Rect bounds;

    public int width, height;

    public DayView(Context context, CalendarStyle style) {
        super(context);
        borderPath = new Path();
        this.style = style;
        bounds = new Rect();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        CornerPathEffect effect = new CornerPathEffect(1 * this.style.strokeWidth);
        paint.setPathEffect(effect);
        textRenderer = new TextRenderer();

        baseTextStyle = new TextStyle();
        baseTextStyle.typeface = this.style.settings.typefaces[0];
        baseTextStyle.textSize = this.style.settings.scaledSizes[3];
        baseTextStyle.color = this.style.eventColor;

        // Built from baseTextStyle, then overrides size, colour, alignment and padding;
        // subTextStyle is built the same way from this one.
        dayNumberStyle = new TextStyle(baseTextStyle);
        // Average of two theme sizes, e.g. 14 and 18 give 16.
        dayNumberStyle.textSize = (this.style.settings.scaledSizes[5] + this.style.settings.scaledSizes[6]) / 2;
        dayNumberStyle.color = this.style.todayColor;
        dayNumberStyle.horizontalAlign = 0;
        dayNumberStyle.verticalAlign = 4;
        dayNumberStyle.paddingRight = this.style.settings.spacings[4] / 2;
        dayNumberStyle.paddingTop = this.style.settings.spacings[4] / 2;
        dayNumberStyle.paddingLeft = this.style.settings.spacings[4] / 2;
        dayNumberStyle.paddingBottom = this.style.settings.spacings[4] / 2;

        subTextStyle = new TextStyle(dayNumberStyle);
        subTextStyle.horizontalAlign = 2;
        subTextStyle.verticalAlign = 4;

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores clicks when no activity instance exists or it is finishing, so showDay
                // only gets a live activity.
                if (MainActivity.instance == null || MainActivity.instance.isFinishing())
                    return;

                MainActivity.showDay(MainActivity.instance, day);
            }
        });

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Colours are reset on every draw because the view is rebound to other days, so a special
        // day's colours must not carry over.
        dayNumberStyle.color = style.todayColor;
        subTextStyle.color = dayNumberStyle.color;
        // Background by priority: a special day first, then field 9 equal to 5, otherwise the
        // default cell shade.
        this.setBackground(day.events.hasSpecial ?
                style.settings.getColorSet(7).get(0).get(2).toDrawable() :
                (day.getFieldValue(9) == 5 ?
                        style.settings.getColorSet(7).get(0).get(6).toDrawable() :
                        style.settings.getColorSet(7).get(0).get(14).toDrawable()));
        super.onDraw(canvas);
        // The base text size is set again on each draw from style.dayTextSize, so changes to the
        // shared style show at the next redraw.
        baseTextStyle.textSize = style.dayTextSize;
        if (day.events.hasSpecial) {
            dayNumberStyle.color = style.specialTextColor;
            subTextStyle.color = dayNumberStyle.color;
        }
        paint.setColor(day.events.hasSpecial ? style.dayColor : style.weekdayColor);
        // Base text colour: special takes priority over holiday, and holiday over the normal event
        // colour.
        baseTextStyle.color = day.events.hasSpecial ? style.specialTextColor : (day.events.hasHoliday ? style.selectedTextColor : style.eventColor);

        if (style.showGregorian) {
            textRenderer.style = dayNumberStyle;
            textRenderer.drawText(canvas, day.getFieldValue(0) + "");
        }
        if (style.showHijri) {
            textRenderer.style = subTextStyle;
            textRenderer.drawText(canvas, DateFormatter.format(day.getFieldValue(6)));
        }
        // The holiday background is drawn over the inner bounds after the corner texts and before
        // the base text, so the base text stays on top.
        if (day.events.hasHoliday) {
            Drawable d = style.background;
            d.setBounds(bounds);
            d.draw(canvas);
        }
        textRenderer.style = baseTextStyle;
        textRenderer.drawText(canvas, DateFormatter.format(day.getFieldValue(3)));
        // Ramadan days (Hijri month 9) get holiday-coloured edges while showRamadan is on.
        paint.setColor(style.showRamadan && day.getFieldValue(7) == 9 ? style.holidayColor : style.lineColor);
        // Left and bottom edges are always drawn; the right edge only when field 3 is 1, and the
        // top edge only when field 3 is below 8.
        canvas.drawLine(0, 0, 0, height, paint);
        canvas.drawLine(0, height, width, height, paint);
        if (day.getFieldValue(3) == 1)
            canvas.drawLine(width, 0, width, height, paint);
        if (day.getFieldValue(3) < 8)
            canvas.drawLine(0, 0, width, 0, paint);
        if (style.showSpecial && day.events.hasRecurringHoliday) {
            paint.setColor(style.selectedColor);
            canvas.drawPath(borderPath, paint);
        }
        int eventsCount = day.events.userEvents.size();
        if (eventsCount > 0) {
            paint.setColor(day.events.hasSpecial ? style.specialTextColor : style.dayColor);
            // With titleSize 12: radius 4 and first centre at 10 from the left and top. Centres
            // then step 12 px and stop once the next one reaches width - 10.
            float radius = style.titleSize / 3;
            float padding = radius + (style.titleSize / 2);
            float maxPadding = width - padding;
            // one dot per event along the top edge, as far as the cell width allows
            float x = padding;
            for (int i = 0; i < eventsCount; i++) {
                canvas.drawCircle(x, padding, radius, paint);
                x += radius * 3;
                if (x >= maxPadding) break;
            }
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Text is laid out over the whole cell, while the inner bounds drop a titleSize *
        // lineSpacing band at the top and bottom.
        textRenderer.bounds = new RectF(0, 0, w, h);
        bounds.set((int) 0, (int) (style.titleSize * style.lineSpacing), w, (int) (h - (style.titleSize * style.lineSpacing)));
        // corner triangle at the top right of the inner bounds
        borderPath.reset();
        // The triangle's legs are half the inner height, e.g. 40 for bounds 80 high. The path then
        // moves left and down by twice the stroke width.
        float borderSize = bounds.height() * .5f;
        borderPath.moveTo(bounds.right + 1, bounds.top);
        borderPath.lineTo(bounds.right - borderSize, bounds.top);
        borderPath.lineTo(bounds.right + 1, bounds.top + borderSize);
        borderPath.lineTo(bounds.right + 1, bounds.top);
        borderPath.offset(-2 * style.strokeWidth, 2 * style.strokeWidth);
        borderPath.close();

    }
}

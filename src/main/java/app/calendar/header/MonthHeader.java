/*
 * Builds the header above a month grid: a centred title with the month name and year, two range
 * labels on one row, and a WeekdayRow below them. setDate fills the texts from the month's first
 * and last DayCell. refreshColors reapplies theme colours only when the primary colour has changed
 * since its last run. onMeasure fixes the height at rowHeight for the title plus columnWidth each
 * for the label row and the weekday row, and onLayout stacks the parts in that order.
 */
package app.calendar.header;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.Strings;
import app.calendar.model.DayCell;
import app.calendar.model.MonthData;
import app.calendar.text.DateFormatter;
import app.calendar.theme.Theme;
import app.color.ColorResolver;

public class MonthHeader extends ViewGroup {
    public TextView titleView, dateRangeView, dayRangeView;
    public WeekdayRow weekdayRow;
    public Theme style;
    public int rowHeight, columnWidth;
    public int cachedColor;

    public MonthHeader(Context context, Theme settings) {
        super(context);
        // Starting at the complement of the primary color makes the first refreshColors call apply
        // colors, whatever that color is.
        cachedColor = ~settings.primaryColor;
        style = settings;
        this.rowHeight = (int) settings.spacings[1];
        // Both sizes come from theme spacings: rowHeight is the title height and columnWidth the
        // height of each lower row.
        this.columnWidth = (int) settings.spacings[2];

        titleView = createLabel(3, Gravity.CENTER);
        dateRangeView = createLabel(2, Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // These two labels share one row, and their gravity and padding push one text to each
        // side.
        dayRangeView = createLabel(2, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        dateRangeView.setPadding((int) settings.spacings[4], 0, 0, 0);
        dayRangeView.setPadding(0, 0, (int) settings.spacings[4], 0);

        weekdayRow = new WeekdayRow(context, settings);
        addView(weekdayRow);
        refreshColors();
    }

    public final void refreshColors() {
        // Returns early while the primary colour is unchanged, so calling it on each bind costs
        // little.
        if (cachedColor == style.primaryColor) return;
        cachedColor = style.primaryColor;
        int color = ColorResolver.resolve(style, 7, 2);
        titleView.setTextColor(color);
        dateRangeView.setTextColor(color);
        dayRangeView.setTextColor(color);
        // Also resets the weekday row's text style, keeping it in step with the labels after a
        // theme change.
        weekdayRow.textRenderer.style.typeface = weekdayRow.settings.typefaces[0];
        weekdayRow.textRenderer.style.textSize = weekdayRow.settings.scaledSizes[5];
        weekdayRow.textRenderer.style.color = ColorResolver.resolve(weekdayRow.settings, 7, 2);
    }

    public void setDate(MonthData monthData) {
        refreshColors();
        titleView.setText(Strings.monthNames[monthData.month - 1] + " " + DateFormatter.format( monthData.year));
        DayCell firstDay = monthData.getFirstDay();
        DayCell lastDay = monthData.getLastDay();
        // Field 2 of the first and last day picks the format: when equal, the number is written
        // once, e.g. A..B 5; otherwise both are written, e.g. A 28..B 29.
        boolean sameMonth = firstDay.getFieldValue(2) == lastDay.getFieldValue(2);
        String firstDaySpace = sameMonth ? "" : " " + firstDay.getFieldValue(2), lastDaySpace = " " + lastDay.getFieldValue(2);
        dateRangeView.setText(Strings.shortMonthNames[firstDay.getFieldValue(1) - 1] + firstDaySpace + ".." +
                Strings.shortMonthNames[lastDay.getFieldValue(1) - 1] + lastDaySpace);
        // Same pattern for the second range, comparing field 8 and formatting the numbers with
        // DateFormatter.
        boolean sameYear = firstDay.getFieldValue(8) == lastDay.getFieldValue(8);
        firstDaySpace = sameYear ? "" : " " + DateFormatter.format(firstDay.getFieldValue(8));
        lastDaySpace = " " + DateFormatter.format(lastDay.getFieldValue(8));
        dayRangeView.setText(Strings.altMonthNames[firstDay.getFieldValue(7) - 1] + firstDaySpace + ".." +
                Strings.altMonthNames[lastDay.getFieldValue(7) - 1] + lastDaySpace);
    }

    /**
     * Applies the theme text style with the given style index and gravity, and adds the label as a
     * child.
     */
    public final TextView createLabel(int style, int gravity) {
        TextView textView = new TextView(getContext());
        this.style.applyTextStyle(textView, style, gravity);
        addView(textView);
        return textView;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = 0;
        titleView.layout(0, height, width, height + titleView.getMeasuredHeight());
        height += titleView.getMeasuredHeight();
        dateRangeView.layout(0, height, width, height + dateRangeView.getMeasuredHeight());
        // Both range labels get the same rectangle; their left and right gravity keeps the texts
        // apart.
        dayRangeView.layout(0, height, width, height + dayRangeView.getMeasuredHeight());
        height += dayRangeView.getMeasuredHeight();
        weekdayRow.layout(0, height, width, height + weekdayRow.getMeasuredHeight());
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int height = rowHeight;
        titleView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        height = columnWidth;
        dateRangeView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        dayRangeView.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        weekdayRow.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // E.g. rowHeight 60 and columnWidth 40 give a header 140 tall.
        height = rowHeight + columnWidth + columnWidth;
        int measureHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measureHeight);
        setMeasuredDimension(width, height);
    }
}

/*
 * Builds the year list once from the configured year range and binds each year to a WeekRow.
 * Binding colors and formats the year label by whether it is the selected year. It then gives each
 * of the row's twelve DayViews its MonthData, flags the month holding the selected date, refreshes
 * the theme and recomputes the cell rects. The selected date is read from the config at
 * construction.
 */
package app.calendar.month;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.AppConfig;
import app.calendar.model.DayCell;
import app.calendar.model.DayEntry;
import app.calendar.model.MonthData;
import app.calendar.text.DateFormatter;
import app.calendar.theme.ColorEntry;
import app.calendar.theme.Log;

import java.util.ArrayList;

/**
 * One item per year from firstYear to lastYear inclusive. Each item is a row holding that
 * year's twelve months.
 */
public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.WeekHolder> {
    public Context context;
    public ArrayList<DayEntry> years;
    public AppConfig calendar;
    /**
     * Taken from calendarConfig once, in the constructor; every bind compares against this
     * reference.
     */
    public DayCell selectedDate;

    public MonthAdapter(Context ctx, AppConfig ref) {
        context = ctx;
        calendar = ref;
        years = new ArrayList<>();
        selectedDate = calendar.calendarConfig.selectedDay;
        // The range is inclusive: 1390 to 1400 gives 11 items, and lastYear below firstYear gives
        // none.
        for (int year = calendar.calendarConfig.yearRange.firstYear; year <= calendar.calendarConfig.yearRange.lastYear; year++) {
            Log.print("Y " + year);
            years.add(calendar.calendarConfig.yearRange.getYear(year));
        }
    }

    @Override
    public int getItemCount() {
        return years.size();
    }

    @NonNull
    @Override
    public WeekHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each holder owns a new WeekRow holding twelve DayViews, which later binds reuse.
        WeekRow view = new WeekRow(context, calendar);
        return new WeekHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WeekHolder vh, final int i) {
        WeekRow row = vh.row;
        DayEntry yearEntry = years.get(i);
        ColorEntry labelColor;
        // Field 5 holds the year. The label color depends on whether this is the selected year:
        // entry 0 if it is, entry 14 otherwise.
        if (selectedDate.getFieldValue(5) == yearEntry.year) {
            labelColor = row.state.theme.getColorSet(0).get(5).get(0);
        } else {
            labelColor = row.state.theme.getColorSet(0).get(5).get(14);
        }
        row.label.setTextColor(labelColor.getColor());
        row.label.setText(DateFormatter.format(yearEntry.year));
        // m is 0-based, while getMonth and month.month use 1 to 12.
        for (int m = 0; m < 12; m++) {
            DayView cell = row.cells[m];
            MonthData month = yearEntry.getMonth(m + 1);
            cell.monthData = month;
            // Rows are recycled, so the flag is cleared before the check; otherwise a month stays
            // highlighted from an earlier bind.
            cell.selected = false;
            // Field 4 is compared with the month, so only the month that matches both year and
            // month is flagged.
            if (selectedDate.getFieldValue(5) == month.year && selectedDate.getFieldValue(4) == month.month) {
                cell.selected = true;
            }
            cell.refreshTheme();
            cell.updateRects();
        }
        row.postInvalidate();
        // Invalidates for the new colors and text, and requests layout so the cells remeasure and
        // place their rects.
        row.requestLayout();
    }

    public class WeekHolder extends RecyclerView.ViewHolder {
        public WeekRow row;

        public WeekHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder only ever creates WeekRow views.
            row = (WeekRow) itemView;
        }
    }
}

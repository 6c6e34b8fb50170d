/*
 * Binds each entry of days to a view DayCell, taking the day number from field 3 and the weekday
 * name from field 9, and picks a highlight from the shared SelectionState. Taps go through
 * DayViewHolder to the DayClickListener along with the holder's adapter position. Two DayCell
 * classes meet here: the view from this package and the app.calendar.model data class.
 */
package app.calendar.view3;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.Strings;
import app.calendar.text.DateFormatter;
import app.calendar.theme.Log;
import app.state.SelectionState;

import java.util.ArrayList;

public class DayAdapter extends RecyclerView.Adapter {
	public final DayClickListener listener;
	public int cellWidth;
	public CalendarStyle style;
	public ArrayList<app.calendar.model.DayCell> days;

	/**
	 * The raw list is kept by reference, not copied, so later changes to it show on the next bind.
	 */
	public DayAdapter (CalendarStyle style, int cellWidth, DayClickListener clickListener, ArrayList days) {
		this.style = style;
		this.days = days;
		this.cellWidth = cellWidth;
		this.listener = clickListener;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		DayCell item = new DayCell(parent.getContext(), style);
		return new DayViewHolder(item);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		DayViewHolder holder = (DayViewHolder) viewHolder;
		app.calendar.model.DayCell day = days.get(position);
		DayCell cell = holder.cell;
		
		cell.dayText.setText(DateFormatter.format(day.getFieldValue(3)));
		// Field 9 indexes Strings.weekDayNames, so it must stay within that array's bounds.
		cell.weekdayText.setText(Strings.weekDayNames[day.getFieldValue(9)]);
		
		app.calendar.model.DayCell selected = SelectionState.selected;
		boolean isSelected = (selected == null) ? false : selected.equals(day);
		// Selected takes precedence over today, so a day that is both gets the selected style;
		// e.g. with nothing selected, today gets todayBackground and every other day gets
		// cellBackground.
		if (isSelected) {
			cell.dayText.setBackground(cell.style.selectedBackground);
			cell.dayText.setTextColor(cell.style.selectedTextColor);
		}
		else {
			app.calendar.model.DayCell today = SelectionState.today;
			boolean isToday = (today != null) ? today.equals(day) : false;
			if (isToday) {
				cell.dayText.setBackground(cell.style.todayBackground);
				cell.dayText.setTextColor(cell.style.todayTextColor);
			}
			else {
				cell.dayText.setBackgroundColor(cell.style.cellBackground);
				cell.dayText.setTextColor(cell.style.normalTextColor);
			}
		}
		// Holders are recycled, so the day must be set on every bind, or the event marker would
		// follow the previous day.
		cell.dayText.setDay(day);
	}

	@Override
	public int getItemCount() {
		return days.size();
	}

	public class DayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public DayCell cell;

		public DayViewHolder(View itemView) {
			super(itemView);
			cell = (DayCell) itemView;
			// The width is fixed once per holder, from the cellWidth in force when the holder is
			// created.
			cell.dayText.setWidth(cellWidth);
			itemView.setOnClickListener(this);
		}
		
		@Override
		public void onClick(View v) {
			Log.print("getAdapterPosition() >> " + getAdapterPosition());
			Log.print("items.size() >> " + days.size());
			Log.printSeparator();
			listener.onItemClick(v, getAdapterPosition());
		}
		
	}
	
}

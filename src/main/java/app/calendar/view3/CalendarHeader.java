/*
 * Header strip driven by a day-scrolling CalendarView. On each new centred date it shows field 4
 * of that date and, when autoHide is set, hides the today button if the date equals the shared
 * today. It also stores the date in the owning CalendarPage and hands it to that page's adapter.
 * Scroll callbacks switch the container's visibility, shown while dragging and hidden once idle.
 * container, calendar, monthText and todayButton are public fields that the constructor leaves
 * unset, so they must be assigned before any callback or post arrives.
 */
package app.calendar.view3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarPage;
import app.calendar.model.CalendarConfig;
import app.calendar.model.DayCell;
import app.calendar.theme.Theme;
import app.state.SelectionState;

import ir.evvomex.ircalendar.R;

import java.util.ArrayList;

public class CalendarHeader extends LinearLayout implements HeaderCallback {
	public boolean autoHide = true;
	public FrameLayout container;
	public DayMarker parentHolder;
	public CalendarView calendar;
	public TextView monthText, todayButton;
	public CalendarStyle style;
	public ArrayList<DayCell> days;

	public CalendarHeader(Context context, CalendarConfig model, Theme theme) {
		super(context);
		style = new CalendarStyle();
		style.theme = theme;
		// Sets the static today that DayAdapter and onDateChanged compare against, so each new
		// header replaces it.
		SelectionState.today = model.today;
		style.accentColor = style.accentColor == -1 ? getResources().getColor(R.color.colorPrimary) : style.accentColor;

		style.selectedTextColor = Color.WHITE;
		style.todayTextColor = Color.BLACK;
		// 60% black
		style.weekdayTextColor = 0x99000000;
		style.normalTextColor = Color.BLUE;
	}

	@Override
	public void onDateChanged(DayCell date) {
		monthText.setText("" + date.getFieldValue(4));
		if (autoHide) {
			DayCell today = SelectionState.today;
			boolean isToday = today != null && today.equals(date);
			todayButton.setVisibility(isToday ? View.INVISIBLE : View.VISIBLE);
		}
		if (parentHolder != null) {
			// parentHolder must be a CalendarPage.HeaderMarker, or this cast throws
			// ClassCastException.
			CalendarPage page = ((CalendarPage.HeaderMarker) parentHolder).calendarView;
			page.model.selectedDay = date;
			page.adapter.setData(date);
		}
	}

	@Override
	public void onScrollIdle() {
		if (container.getVisibility() == View.VISIBLE) container.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onScrolling() {
		if (container.getVisibility() == View.INVISIBLE) container.setVisibility(View.VISIBLE);
	}
	
	public int getBackgroundColor() {
		Drawable d = getBackground();
		return d instanceof ColorDrawable ? ((ColorDrawable)d).getColor() : 0;
	}
	
	/**
	 * Posts from this header run on the calendar's queue instead of this view's own.
	 */
	@Override
	public boolean post(Runnable action) {
		return calendar.post(action);
	}
	
	public void setDate (final DayCell day) {
		// setDateFast2 posts its scroll once more, so the jump happens after this runnable, while
		// the selection and rebinding happen inside it.
		calendar.post(new Runnable() {
            @Override
            public void run() {
                calendar.setDateFast2(day);
				SelectionState.selected = day;
				RecyclerView.Adapter adapter = calendar.adapter;
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
            }
        });
	}

}

package app.calendar.view3;

import app.calendar.model.CalendarDay;

/**
 * Receives selection and scroll-state events from CalendarView; CalendarHeader implements it.
 */
public interface HeaderCallback {

	void onDateChanged(CalendarDay date);

	void onScrollIdle();

	void onScrolling();
	
}

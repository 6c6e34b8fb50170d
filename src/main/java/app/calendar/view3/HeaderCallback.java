/*
 * Callbacks from CalendarView for a settled date change, scroll idle, and drag start.
 */
package app.calendar.view3;

import app.calendar.model.DayCell;

public interface HeaderCallback {

	void onDateChanged(DayCell date);

	void onScrollIdle();

	void onScrolling();
	
}

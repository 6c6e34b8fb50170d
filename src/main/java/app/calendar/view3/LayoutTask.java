package app.calendar.view3;

import androidx.recyclerview.widget.LinearSnapHelper;

import java.util.ArrayList;

/**
 * Needs the view already measured; a zero width makes every cell zero wide.
 */
public class LayoutTask implements Runnable {

	public final ArrayList days;
	public final CalendarView view;

	@Override
	public void run() {
		// seven day cells share the measured width
		view.dayWidth = (view.getMeasuredWidth() / 7);
		view.adapter = new DayAdapter(view.style, (int) view.dayWidth, view, days);
		view.setAdapter(view.adapter);
		// A snap helper is attached once, and the listener is removed first, so running this task
		// again keeps one of each.
		if (view.getOnFlingListener() == null) new LinearSnapHelper().attachToRecyclerView(view);
		view.removeOnScrollListener(view.scrollListener);
		view.addOnScrollListener(view.scrollListener);
	}

	public LayoutTask (CalendarView view, ArrayList days) {
		this.view = view;
		this.days = days;
	}
	
}

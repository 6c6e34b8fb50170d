/*
 * Horizontal list of day cells that keeps one centred day selected. When a scroll settles, or a
 * cell is tapped, that position becomes selected: SelectionState.selected is set, the adapter
 * rebinds and the listener gets onDateChanged. setDate animates the target into the centre, while
 * setDateFast2 jumps without animation. LayoutTask sets adapter and dayWidth, and layoutManager
 * and listener must be set before scrolling.
 */
package app.calendar.view3;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.model.CalendarConfig;
import app.calendar.model.DayCell;
import app.calendar.theme.Log;
import app.state.SelectionState;

public class CalendarView extends RecyclerView implements DayClickListener, View.OnClickListener {
	public float dayWidth;
	public int offset;
	public int selectedPosition;
	public CalendarStyle style;
	public HeaderCallback listener;
	public DayAdapter adapter;
	public CalendarConfig model;
	public LinearLayoutManager layoutManager;

	public CalendarView(Context context, CalendarConfig model) {
		super(context);
		this.model = model;
		// offset holds today's index, the base that setDate adds day differences to.
		offset = model.today.index;
	}

	public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
			switch (newState) {
				case RecyclerView.SCROLL_STATE_IDLE:
					listener.onScrollIdle();
					// position of the centre cell, counted back from the last item
					int centerPosition = (adapter.getItemCount() - (int)(computeHorizontalScrollOffset() / dayWidth + 3.5)) - 1;
					// E.g. 100 items, a scroll offset of 2000 px and dayWidth 50: 2000/50 + 3.5 =
					// 43.5 truncates to 43, so 100 - 43 - 1 = 56.
					if (centerPosition != -1 && centerPosition != selectedPosition) {
						// The new cell is selected and reported before the old one is rebound, and
						// the call with invoke false only refreshes.
						updateSelection(true, centerPosition);
						updateSelection(false, selectedPosition);
						selectedPosition = centerPosition;
					}
					break;
				case RecyclerView.SCROLL_STATE_DRAGGING:
					listener.onScrolling();
					break;
			}
		}
		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) { }
	};

	/**
	 * All cells are rebound either way, so position matters only when invoke is true.
	 */
	public final void updateSelection (boolean invoke, int position) {
		if (invoke) SelectionState.selected = adapter.days.get(position);
		adapter.notifyDataSetChanged();
		if (invoke) listener.onDateChanged(adapter.days.get(position));
	}

	@Override
	public void onClick(View view) {
		setDate(model.today);
	}
	
	public void setDate(DayCell date) {
        DayCell today = model.today;
		// indexOf compares with equals and returns -1 for a date that is not in model.days.
		int dateIndex = model.days.indexOf(date);
		int todayIndex = model.days.indexOf(today);
		Log.print(dateIndex + " - " + todayIndex);
		// Distance from today in days; since offset is today's index, e.g. dateIndex 40,
		// todayIndex 30 and offset 30 target 40.
		int difference = dateIndex - todayIndex;
		Log.print("difference: " + difference + "   offset:" + offset);
		smoothScrollToPosition(difference + offset);
	}
	
	public void setDateFast2 (DayCell date) {
		// Lines up the cell three before the date with the left edge, clamped at 0, so with seven
		// cells per width the date sits in the middle; e.g. index 10 starts the row at position 7.
		final int position = (date.index - 3) < 0 ? 0 : (date.index - 3);
		// The jumped-to date is the centre cell now, so a later tap or swipe compares with it.
		selectedPosition = date.index;
		post(new Runnable() {
			 @Override
			 public void run() {
				 stopScroll();
				 layoutManager.scrollToPositionWithOffset(position, 0);
			 }
		 }
		);
	}
	
	@Override
	public void smoothScrollToPosition(int position) {
		final RecyclerView.SmoothScroller scroller = new CenterSmoothScroller(getContext());
		scroller.setTargetPosition(position);
		post(new Runnable() {
			@Override
			public void run() {
				layoutManager.startSmoothScroll(scroller);
			}
		});
	}
	
	@Override
    public void onItemClick(View view, int position) {
		if (position != selectedPosition) {
			updateSelection(true, position);
			updateSelection(false, selectedPosition);
			selectedPosition = position;
		}
    }
    
	@Override
	public boolean fling(int x, int y) {
		// Horizontal fling speed is cut to 30%, e.g. 1000 px/s becomes 300, and vertical speed
		// passes through unchanged.
		return super.fling((int)(x * 0.3f), y);
	}

	public void setListener(HeaderCallback listener) {
		this.listener = listener;
	}
    
	public static class CenterSmoothScroller extends LinearSmoothScroller {

		// scrolls the target so that its centre lines up with the centre of the box
		@Override
		public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
			// E.g. box 0..700 and view 200..300: 350 + 0 - 50 - 200 = 100, so the view moves to
			// 300..400, centred on 350.
			return (boxEnd - boxStart) / 2 + boxStart - (viewEnd - viewStart) / 2 - viewStart;
		}

		public CenterSmoothScroller (Context context) {
			super(context);
		}

	}

}

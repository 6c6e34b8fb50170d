/*
 * Receives the adapter position of a tapped day cell.
 */
package app.calendar.view3;

import android.view.View;

public interface DayClickListener {
	
	public void onItemClick(View view, int position);
	
}

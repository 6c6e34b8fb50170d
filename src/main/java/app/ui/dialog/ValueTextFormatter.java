/*
 * Gives the text for every wheel built by PickerDialog.createWheel, handing each number to
 * DateFormatter.format.
 */
package app.ui.dialog;

import app.calendar.text.DateFormatter;
import com.shawnlin.numberpicker.NumberPicker;

public class ValueTextFormatter implements NumberPicker.Formatter {

	public ValueTextFormatter(PickerDialog outer) {
	}

	@Override
	public String format(int value) {
		return DateFormatter.format(value);
	}
}

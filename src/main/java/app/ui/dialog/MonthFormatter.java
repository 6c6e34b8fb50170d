/*
 * Labels the month wheel (1–12) by name, with value 1 mapping to the first entry of
 * Strings.monthNames.
 */
package app.ui.dialog;

import app.Strings;
import com.shawnlin.numberpicker.NumberPicker;

public class MonthFormatter implements NumberPicker.Formatter {

	public MonthFormatter(PickerDialog outer) {
	}

	@Override
	public String format(int value) {
		return Strings.monthNames[value - 1];
	}
}

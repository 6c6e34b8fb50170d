/*
 * Formats a wheel value as plain decimal text, so 7 shows as "7".
 */
package app.ui.dialog;

import com.shawnlin.numberpicker.NumberPicker;

public class IntegerFormatter implements NumberPicker.Formatter {

	public IntegerFormatter(PickerLayoutBuilder outer) {
	}

	@Override
	public String format(int value) {
		return "" + value;
	}
}

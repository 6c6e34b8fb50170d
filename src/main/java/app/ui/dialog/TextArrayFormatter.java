/*
 * Labels a wheel value by its entry in Strings.labels. Value 1 maps to index 0, so the values must
 * start at 1.
 */
package app.ui.dialog;

import app.Strings;
import com.shawnlin.numberpicker.NumberPicker;

public class TextArrayFormatter implements NumberPicker.Formatter {

	public TextArrayFormatter(PickerLayoutBuilder outer) {
	}

	@Override
	public String format(int value) {
		return Strings.labels[value - 1];
	}
}

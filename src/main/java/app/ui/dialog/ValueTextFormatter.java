package app.ui.dialog;

import app.calendar.text.DateFormatter;
import app.wheel.WheelPicker;

public class ValueTextFormatter implements WheelPicker.Formatter {

	public ValueTextFormatter(PickerDialog outer) {
	}

	@Override
	public String format(int value) {
		// Renders each wheel value through DateFormatter.format.
		return DateFormatter.format(value);
	}
}

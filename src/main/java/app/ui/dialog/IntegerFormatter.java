package app.ui.dialog;

import app.wheel.WheelPicker;

public class IntegerFormatter implements WheelPicker.Formatter {

	public IntegerFormatter(PickerLayoutBuilder outer) {
	}

	@Override
	public String format(int value) {
		// Plain decimal text with no padding, so 7 shows as "7".
		return "" + value;
	}
}

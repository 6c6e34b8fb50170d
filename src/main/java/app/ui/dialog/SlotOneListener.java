package app.ui.dialog;

import app.ui.PickerHost.ValuesCallback;
import app.wheel.WheelPicker;

public class SlotOneListener implements WheelPicker.OnValueChangeListener {

	public final PickerLayoutBuilder config;

	public SlotOneListener(PickerLayoutBuilder config) {
		this.config = config;
	}

	@Override
	public void onValueChange(WheelPicker picker, int oldVal, int newVal) {
		// Stores the wheel value, then reports all three. callback must be set and must implement
		// ValuesCallback, or the cast throws ClassCastException.
		config.firstValue = config.firstPicker.getValue();
		((ValuesCallback) config.callback).onValuesSelected(config.firstValue, config.secondValue, config.thirdValue);
	}
}

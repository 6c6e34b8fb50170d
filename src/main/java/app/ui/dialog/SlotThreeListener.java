package app.ui.dialog;

import app.ui.PickerHost.ValuesCallback;
import com.shawnlin.numberpicker.NumberPicker;

public class SlotThreeListener implements NumberPicker.OnValueChangeListener {

	public final PickerLayoutBuilder config;

	public SlotThreeListener(PickerLayoutBuilder config) {
		this.config = config;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Stores the wheel value, then reports all three. callback must be set and must implement
		// ValuesCallback, or the cast throws ClassCastException.
		config.thirdValue = config.thirdPicker.getValue();
		((ValuesCallback) config.callback).onValuesSelected(config.firstValue, config.secondValue, config.thirdValue);
	}
}

package app.ui.dialog;

import app.ui.PickerHost.ValuesCallback;
import com.shawnlin.numberpicker.NumberPicker;

public class SlotOneListener implements NumberPicker.OnValueChangeListener {

	public final PickerLayoutBuilder config;

	public SlotOneListener(PickerLayoutBuilder config) {
		this.config = config;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Stores the wheel value, then reports all three. callback must be set and must implement
		// ValuesCallback, or the cast throws ClassCastException.
		config.firstValue = config.firstPicker.getValue();
		((ValuesCallback) config.callback).onValuesSelected(config.firstValue, config.secondValue, config.thirdValue);
	}
}

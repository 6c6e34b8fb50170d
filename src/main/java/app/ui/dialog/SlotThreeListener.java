/*
 * Stores the builder's third wheel value and reports all three values. The builder's callback has
 * the marker type PickerCallback, so it must really be a PickerHost.ValuesCallback or the cast
 * throws.
 */
package app.ui.dialog;

import app.ui.PickerHost.ValuesCallback;
import com.shawnlin.numberpicker.NumberPicker;

public class SlotThreeListener implements NumberPicker.OnValueChangeListener {

	public final PickerLayoutBuilder owner;

	public SlotThreeListener(PickerLayoutBuilder owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.thirdValue = owner.thirdPicker.getValue();
		((ValuesCallback) owner.callback).onValuesSelected(owner.firstValue, owner.secondValue, owner.thirdValue);
	}
}

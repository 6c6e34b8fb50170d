/*
 * Reports live changes of the third wheel by storing its value in the owner and sending all three
 * values to the callback, which must already be set.
 */
package app.ui.dialog;

import com.shawnlin.numberpicker.NumberPicker;

public class ThirdPickerListener implements NumberPicker.OnValueChangeListener {

	public final PickerDialog owner;

	public ThirdPickerListener(PickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.thirdValue = owner.thirdPicker.getValue();
		owner.callback.onValuesSelected(owner.firstValue, owner.secondValue, owner.thirdValue);
	}
}

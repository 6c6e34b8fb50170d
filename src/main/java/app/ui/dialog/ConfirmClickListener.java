/*
 * Handles the dialog's confirm button. It copies each added wheel's current value into the owner's
 * fields and passes all three to the callback, then always dismisses the dialog.
 */
package app.ui.dialog;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {

	public final PickerDialog owner;

	public ConfirmClickListener(PickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.callback != null) {
			// A wheel that was never added leaves its field at the value already stored, which
			// starts at -1.
			if (owner.firstPicker != null) {
				owner.firstValue = owner.firstPicker.getValue();
			}
			if (owner.secondPicker != null) {
				owner.secondValue = owner.secondPicker.getValue();
			}
			if (owner.thirdPicker != null) {
				owner.thirdValue = owner.thirdPicker.getValue();
			}
			owner.callback.onValuesSelected(owner.firstValue, owner.secondValue, owner.thirdValue);
		}
		owner.dialog.dismiss();
	}
}

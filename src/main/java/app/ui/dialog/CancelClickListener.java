/*
 * Closes the owning PickerDialog's dialog without reporting any values; show() attaches it as the
 * footer's cancel button.
 */
package app.ui.dialog;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

	public final PickerDialog owner;

	public CancelClickListener(PickerDialog owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}
}

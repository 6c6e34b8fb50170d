/*
 * Closes the description dialog on a click by dismissing the Dialog held in the owner's dialog
 * field.
 */
package app.main.core.dialog;

import android.view.View;

public class DescriptionOkListener implements View.OnClickListener {
    public final DescriptionDialog owner;

    public DescriptionOkListener(DescriptionDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.dialog.dismiss();
    }
}

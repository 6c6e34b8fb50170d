/*
 * Builds a CenteredDialog with the PauseDialog style and holds it in a final field. Each time it
 * is shown, the dialog's window is resized to wrap its content and centered on screen.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import ir.evvomex.ircalendar.R;

public class DialogHolder {

    public final CenteredDialog dialog;

    public DialogHolder(Context ctx) {
        int themeId = R.style.PauseDialog;
        this.dialog = new CenteredDialog(ctx, themeId);
    }

    public class CenteredDialog extends Dialog {
        public CenteredDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void show() {
            super.show();

            // The window is adjusted only after super.show(). Copying the current attributes first
            // keeps the other window settings, so only size and gravity change.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(getWindow().getAttributes());
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            getWindow().setAttributes(layoutParams);
        }
    }

}

package app.main.core.dialog;

import android.app.Activity;
import android.app.Dialog;

import app.AppConfig;

/**
 * The dialog that shows an occasion's longer text; DayRowView fills and shows it.
 */
public class DescriptionDialog {
    public Activity context;
    public AppConfig state;
    public Dialog dialog;

    public DescriptionDialog(Activity context, AppConfig state) {
        this.context = context;
        this.state = state;
    }
}

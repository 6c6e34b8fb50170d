package app.ui;

import app.ui.dialog.PickerLayoutBuilder;

/**
 * Callback types of the hosts of picker layouts.
 */
public class PickerHost {

    /** Receives the three wheel values, in row order, whenever one of them changes. */
    public interface ValuesCallback extends PickerLayoutBuilder.PickerCallback {
        void onValuesSelected(int first, int second, int third);
    }
}

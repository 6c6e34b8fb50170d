/*
 * Writes each colour picked on the colour dots into the anniversary dialog's draft.
 */
package app.main.core.dialog;

public class ReminderColorListener implements ColorPicker.OnColorListener {
    public final ReminderDialog owner;

    public ReminderColorListener(ReminderDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
        owner.draft.color = color;
    }
}

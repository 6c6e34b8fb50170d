/*
 * Writes each colour picked on the colour dots into the reminder dialog's draft.
 */
package app.main.core.dialog;

public class NoteColorListener implements ColorPicker.OnColorListener {
    public final NoteDialog owner;

    public NoteColorListener(NoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
        owner.draft.color = color;
    }
}

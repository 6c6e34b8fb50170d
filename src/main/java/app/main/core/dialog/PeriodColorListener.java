/*
 * Writes each colour picked on the colour dots into the long-term event dialog's draft.
 */
package app.main.core.dialog;

public class PeriodColorListener implements ColorPicker.OnColorListener {
    public final PeriodDialog owner;

    public PeriodColorListener(PeriodDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onColorSelected(int color) {
        owner.draft.color = color;
    }
}

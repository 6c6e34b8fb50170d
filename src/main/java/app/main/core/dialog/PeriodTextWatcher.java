/*
 * Keeps the long-term event dialog's draft title equal to the input as the user types; only
 * afterTextChanged acts, and save later sets the trimmed text.
 */
package app.main.core.dialog;

import android.text.Editable;
import android.text.TextWatcher;

public class PeriodTextWatcher implements TextWatcher {
    public final PeriodDialog owner;

    public PeriodTextWatcher(PeriodDialog owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.draft.title = s.toString();
    }
}

/*
 * Wraps a button's listener so a click first starts the owner's dismiss animation and then runs
 * listener with the same view; listener must be non-null.
 */
package app.ui.popup;

import android.view.View;

public class PopupClickListener implements View.OnClickListener
{
    public final ActionPopup owner;
    public final View.OnClickListener listener;

    public PopupClickListener(ActionPopup owner, View.OnClickListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view)
    {
        owner.dismissAnimated();
        listener.onClick(view);
    }
}

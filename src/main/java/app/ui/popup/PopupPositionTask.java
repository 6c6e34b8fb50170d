/*
 * Uses ActionPopup's public fields to measure the sections, show the window at the anchor, resize
 * it, and start the enter animations. The slide distance counts only the buttons present when run
 * measures, so buttons added afterwards are left out of it.
 */
package app.ui.popup;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

/**
 * Shows the popup, then slides both sections up from below while fading the root in. It uses the
 * same durations as dismissAnimated.
 */
public class PopupPositionTask implements Runnable
{
    public final ActionPopup owner;

    @Override
    public void run()
    {
        // UNSPECIFIED specs let the sections report their wrapped height even before their first
        // layout.
        owner.topSection.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        owner.bottomSection.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        // Uses the same formula as dismissAnimated, so the enter animation starts where the exit
        // animation ends. With sections of 300 and 120 px and paddings of 24 and 16, both sections
        // begin 460 px below their resting place.
        int height = owner.topSection.getMeasuredHeight() +
                owner.bottomSection.getMeasuredHeight() + owner.sidePadding + owner.topPadding;

        // The offsets and alpha are set before showAsDropDown, so the first frame already has the
        // sections out of view and the root transparent.
        owner.topSection.setTranslationY(height);
        owner.bottomSection.setTranslationY(height);
        owner.root.setAlpha(0.0f);

        owner.popupWindow.showAsDropDown(owner.anchor);

        Rect visRect = new Rect();
        Point visOffset = new Point();

        // visOffset receives the global position of the anchor's top-left corner, and its y value
        // is added to the window height below.
        owner.anchor.getGlobalVisibleRect(visRect, visOffset);

        owner.popupWindow.update(0, 0, owner.anchor.getMeasuredWidth(), owner.anchor.getMeasuredHeight() + visOffset.y);

        // The comparison is strictly greater than LOLLIPOP, so this runs from API 22 on.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
        {
            // Lift the bottom section by the anchor's visible offset
            LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            llp.setMargins(owner.sidePadding, owner.topPadding, owner.sidePadding, visOffset.y + owner.sidePadding);

            owner.bottomSection.setLayoutParams(llp);
        }

        owner.topSection.animate()
                .translationY(0)
                .setDuration(320)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        owner.bottomSection.animate()
                .translationY(0)
                .setDuration(320)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        owner.root.animate()
                .alpha(1)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
    }
    public PopupPositionTask(ActionPopup owner)
    {
        this.owner = owner;
    }
}

/*
 * Builds the popup's view tree and PopupWindow in the constructor, lets callers append buttons
 * with addButton, and runs the closing animation in dismissAnimated. A tap that reaches the root,
 * the close button, or any button given a listener calls dismissAnimated. For listener buttons,
 * PopupClickListener makes that call before running the caller's listener. The layouts, paddings,
 * anchor and window are public fields that PopupPositionTask reads to measure, place and animate
 * the sections.
 */
package app.ui.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.AppConfig;
import app.calendar.theme.Theme;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import app.color.ColorResolver;

/**
 * Full-screen popup. The top section holds buttons added through addButton, and the bottom section
 * holds a single close button. PopupPositionTask shows the popup and slides it in; dismissAnimated
 * slides it out and dismisses it.
 */
public class ActionPopup
{
    public Context context;

    public LinearLayout root;
    public LinearLayout topSection;
    public LinearLayout bottomSection;
    public Theme styles;
    public PopupWindow popupWindow;

    /**
     * Both paddings come from styles.spacings and are truncated by the int cast, so 12.7 becomes
     * 12. sidePadding serves as the side and bottom margin; topPadding is the gap above
     * bottomSection and each button's inner padding.
     */
    public int sidePadding;
    public int topPadding;

    public View anchor;

    public ActionPopup(View anchor, AppConfig appConfig)
    {
        this.anchor = anchor;
        styles = appConfig.theme;
        context = anchor.getContext();

        sidePadding = (int) styles.spacings[5];
        topPadding = (int)styles.spacings[4];

        root = new LinearLayout(context);
        root.setBackgroundColor(styles.getColorSet(11)
                .get(3).getColor());
        // Gravity.BOTTOM stacks both sections at the bottom of the root, which leaves the rest of
        // the root as a tappable backdrop.
        root.setGravity(Gravity.BOTTOM);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissAnimated();
            }
        });

        topSection = new LinearLayout(context);
        topSection.setOrientation(LinearLayout.VERTICAL);
        // The corner radius is twice styles.spacings[3]. Each section gets its own drawable with
        // the same radius and fill color.
        topSection.setBackground(new RoundRectDrawable(
                styles.spacings[3] * 2,
                ColorResolver.resolve(styles, 11, 0)));

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(sidePadding, 0, sidePadding, 0);

        root.addView(topSection, llp);

        bottomSection = new LinearLayout(context);
        bottomSection.setOrientation(LinearLayout.VERTICAL);
        bottomSection.setBackground(new RoundRectDrawable(
                styles.spacings[3] * 2,
                ColorResolver.resolve(styles, 11, 0)));

        LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The height used in dismissAnimated and PopupPositionTask.run adds topPadding and
        // sidePadding to match these margins. Change them together, or the sections won't start
        // and end fully below the bottom edge.
        llp2.setMargins(sidePadding, topPadding, sidePadding, sidePadding);

        root.addView(bottomSection, llp2);

        // The window starts as MATCH_PARENT in both directions, and PopupPositionTask later
        // resizes it with update. The true argument makes it focusable.
        popupWindow = new PopupWindow(root,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);

        popupWindow.setAnimationStyle(android.R.style.Animation);

        String label = appConfig.locale.lookup("btn_00");

        View.OnClickListener closeListener = new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismissAnimated();
            }
        };

        LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The close button goes into the bottom section
        TextView closeButton = new IndicatorTextView(context, styles, topSection.getChildCount() > 0);
        closeButton.setText(label);
        closeButton.setPadding(topPadding, topPadding, topPadding, topPadding);
        closeButton.setOnClickListener(closeListener);

        bottomSection.addView(closeButton, llp3);
    }

    /**
     * Appends a button to topSection and returns this so calls can be chained. Only the first
     * button has no marker; each later one draws a 1-pixel line along its top edge.
     */
    public ActionPopup addButton(String label, View.OnClickListener listener)
    {
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        boolean hasIndicator = topSection.getChildCount() > 0;

        TextView newButton = new IndicatorTextView(context, styles, hasIndicator);
        newButton.setText(label);
        newButton.setPadding(topPadding, topPadding, topPadding, topPadding);

        topSection.addView(newButton, llp);

        // With a null listener, no click listener is set on the button. Otherwise the wrapper
        // dismisses the popup before calling listener.
        if (listener != null)
        {
            newButton.setOnClickListener(new PopupClickListener(this, listener));
        }

        return this;
    }

    public void dismissAnimated()
    {
        // The slide distance is both sections' heights plus the margins between and below them.
        // For example, 300 + 120 + 24 + 16 = 460 px, which moves both sections past the bottom
        // edge. Heights come from the last measure pass.
        int height = topSection.getMeasuredHeight() +
                bottomSection.getMeasuredHeight() + sidePadding + topPadding;

        popupWindow.showAsDropDown(anchor);

        topSection.animate()
                .translationY(height)
                .setDuration(320)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();

        // Only this animation has the end listener, so popupWindow.dismiss runs once, after the
        // 320 ms slide; the 200 ms fade finishes before it.
        bottomSection.animate()
                .translationY(height)
                .setDuration(320)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setListener(new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);

                        popupWindow.dismiss();
                    }
                })
                .start();

        root.animate()
                .alpha(0)
                .setDuration(200)
                .setInterpolator(new LinearInterpolator())
                .start();
    }
}

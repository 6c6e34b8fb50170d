package app.tint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.calendar.theme.Theme;

/**
 * Bar with optional left, center and right views, all laid out at the theme's fixed height. The
 * center view gets whatever width the side views leave.
 */
public class ThreeSlotBar extends ViewGroup {
    public int height;
    public View centerView;

    public final void applyTheme(Theme theme) {
        setBackground(theme.getColorSet(5).get(0).toDrawable());
        this.height = (int) theme.spacings[1];
    }

    public ThreeSlotBar(Context context, Theme theme) {
        super(context);
        applyTheme(theme);
    }

    public View getCenter() {
        return centerView;
    }

    public View leftView;
    public View rightView;
    // when set, the right view is measured at its own width instead of a square slot
    public boolean rightWrapsContent;

    public View getLeftView() {
        return leftView;
    }

    public View getRightView() {
        return rightView;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child gets exactly this.height. Side slots reuse the same spec for width, which
        // makes them square.
        int mh = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY);
        int w = r - l;
        int lw;
        int rw;
        if (this.leftView != null) {
            this.leftView.measure(mh, mh);
            lw = this.leftView.getMeasuredWidth();
            this.leftView.layout(0, 0, lw, this.height);
        } else
            lw = 0;
        if (this.rightView != null) {
            // An UNSPECIFIED width lets the right view take its own width rather than a square
            // slot.
            if (rightWrapsContent)
                this.rightView.measure(MeasureSpec.UNSPECIFIED, mh);
            else
                this.rightView.measure(mh, mh);
            rw = this.rightView.getMeasuredWidth();
            this.rightView.layout(w - rw, 0, w, this.height);
        } else
            rw = 0;
        if (this.centerView != null) {
            // Example: with w 360, lw 48 and rw 48, the center view gets 264.
            int ww = MeasureSpec.makeMeasureSpec(w - lw - rw, MeasureSpec.EXACTLY);
            this.centerView.measure(ww, mh);
            this.centerView.layout(lw, 0, w - rw, this.height);
            // Moves the center view to the end of the child list, so it draws above the side
            // views.
            this.centerView.bringToFront();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mh = MeasureSpec.makeMeasureSpec(this.height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, mh);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), this.height);
    }

    public void setCenter(View view) {
        // Passing null removes the current center view and clears centerView.
        if (centerView != null) {
            removeView(centerView);
        }
        centerView = view;
        if (view != null) {
            addView(view);
            requestLayout();
        }
    }

    public void setLeft(View view) {
        // The view must not be null. It is added hidden, so a caller has to make it visible. It
        // replaces the previous left view.
        if (leftView != null) removeView(leftView);
        leftView = view;
        leftView.setVisibility(View.GONE);
        addView(view);
        requestLayout();
    }

    public void setRight(View view) {
        // This resets rightWrapsContent, so set the flag after calling setRight.
        rightWrapsContent = false;
        if (rightView != null) removeView(rightView);
        rightView = view;
        addView(view);
        requestLayout();
    }

}

/*
 * Measures every visible child against the available width and wraps them into rows as tall as
 * their tallest child. Spacing separates the children and surrounds the rows. onMeasure and
 * onLayout apply the same wrapping test, so the rows found in measuring match the ones laid out.
 * GONE children take no space.
 */
package app.ui.menu;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

// Wraps children into rows, filling each row from the right edge.
public class FlowLayout extends ViewGroup {
    public int spacing;

    public FlowLayout(Context context) {
        super(context);
        // 8 dp is converted to pixels using the display density.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingRight = getPaddingRight();
        int paddingLeft = getPaddingLeft();

        int currentLeft = paddingLeft;
        int currentTop = spacing;
        int maxHeight = 0;
        int availableWidth = r - l - paddingLeft - paddingRight;
        int currentRight = availableWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // A new row starts when this child plus spacing would pass the left edge. An exact fit
            // stays on the row, as in onMeasure.
            if (currentRight - (child.getMeasuredWidth() + spacing) < 0) {
                currentLeft = paddingLeft;
                currentTop += maxHeight + spacing;
                maxHeight = 0;
                currentRight = availableWidth;
            }
            currentRight -= child.getMeasuredWidth() + spacing;
            maxHeight = Math.max(child.getMeasuredHeight(), maxHeight);
            // Each child is placed at paddingLeft plus the width still free in its row. For
            // example, with an available width of 300, a spacing of 16 and a first child 100 wide,
            // currentRight becomes 184 and the child spans 184 to 284 past the padding, leaving 16
            // px at the right edge.
            child.layout(currentLeft + currentRight, currentTop, currentLeft + currentRight + child.getMeasuredWidth(), currentTop + child.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingRight = getPaddingRight();
        int paddingLeft = getPaddingLeft();

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // With an UNSPECIFIED width the limit is effectively unbounded, so all children stay in
        // one row.
        int maxWidth = (widthMode == MeasureSpec.AT_MOST || widthMode == MeasureSpec.EXACTLY) ? width : Integer.MAX_VALUE;
        maxWidth -= (paddingLeft + paddingRight);

        int currentWidth = 0;
        int currentTop = spacing;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            // Children are measured with the parent's own specs, less its padding.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (currentWidth + child.getMeasuredWidth() + spacing > maxWidth) {
                currentTop += (maxHeight + spacing);
                maxHeight = 0;
                currentWidth = 0;
            }
            currentWidth += child.getMeasuredWidth() + spacing;
            maxHeight = Math.max(child.getMeasuredHeight(), maxHeight);
        }
        // The height is the top spacing, every earlier row plus its spacing, the last row, and a
        // bottom spacing. The width passed through super resolves to the full spec size for
        // AT_MOST or EXACTLY, not to the widest row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(currentTop + maxHeight + spacing, MeasureSpec.EXACTLY));
    }
}

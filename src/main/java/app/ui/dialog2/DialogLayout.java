/*
 * Builds a vertical dialog panel that stacks a title bar, a content container and a footer
 * EventTextView, all at full width, with colors and sizes taken from the Theme. setTitle fills the
 * title bar with a right-aligned TextView from createTitleView. showContent and setContentView
 * replace whatever the container held. Content taller than 60% of the screen height is put in a
 * ScrollView capped at that height, while setContentViewScrollable always wraps its view in a
 * ScrollView.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.calendar.theme.Theme;
import app.tint.EventTextView;
import app.color.ColorResolver;

public class DialogLayout extends LinearLayout {



    public Theme theme;
    public int titleHeight;

    public LinearLayout titleBar;
    public LinearLayout contentContainer;
    public EventTextView footer;
    public int inset;
    public int padding;
    public int textColor;

    public DialogLayout(Context context, Theme theme) {
        super(context);
        this.theme = theme;
        // This color is resolved once, and every title view made later by createTitleView uses it.
        this.textColor = ColorResolver.resolve(theme, 12, 2);
        setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setBackgroundColor(theme.getColorSet(12).get(0).getColor());

        padding = (int) theme.spacings[6];
        inset = (int) theme.spacings[5];
        titleHeight = (int) theme.spacings[1];

        setOrientation(LinearLayout.VERTICAL);

        titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.RIGHT);
        // The minimum height keeps a gap of inset pixels above the content even when
        // setTitle(null) has emptied the bar.
        titleBar.setMinimumHeight(inset);

        contentContainer = new LinearLayout(context);

        footer = new EventTextView(context, theme);
        footer.setWillNotDraw(false);

        LayoutParams params;

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(titleBar, params);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(contentContainer, params);

        params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(footer, params);
    }

    public final TextView createTitleView(String title) {
        TextView titleView = new TextView(getContext());
        titleView.setTextColor(textColor);
        theme.applyTextStyle(titleView, 1, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        titleView.setText(title);

        // UNSPECIFIED specs give the title its natural size.
        titleView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Measure the title's natural height
        int currentHeight = titleView.getMeasuredHeight();
        // Calculate the required padding to reach the desired height
        int paddingTop = (titleHeight - currentHeight) / 2;
        // The padding centers the text inside titleHeight. For example, with titleHeight 48 and a
        // measured height of 30, the view gets 9 px above and below. A title taller than
        // titleHeight gets 0 instead of negative padding.
        if (paddingTop < 0)
            paddingTop = 0;
        // Apply the calculated padding
        titleView.setPadding(padding, paddingTop, padding, paddingTop);
        return titleView;
    }

    /**
     * Any previous content is removed first. The content is then measured, with its width capped
     * at the screen width and no limit on its height, to decide whether it needs scrolling.
     */
    public void showContent(View content, boolean padded) {
        contentContainer.removeAllViews();

        // Measure the content's natural height at no more than the screen width
        content.measure(MeasureSpec.makeMeasureSpec(getContext().getResources().getDisplayMetrics().widthPixels, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);

        // Get the maximum allowed height
        int maxContentHeight = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6f);

        if(padded)
            content.setPadding(inset, 0, inset, 0);

        // Check if content exceeds the maximum height
        if (content.getMeasuredHeight() > maxContentHeight) {
            // The ScrollView gets the fixed height maxContentHeight. For example, a 2000 px tall
            // screen gives a 1200 px cap. Its scrollbar is kept visible so the user can tell there
            // is more content.
            ScrollView scrollView = new ScrollView(getContext());
            scrollView.addView(content);
            scrollView.setScrollbarFadingEnabled(false);
            scrollView.setVerticalScrollBarEnabled(true);

            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    maxContentHeight);
            contentContainer.addView(scrollView, params);
            // Force scroll to top AFTER the layout/measurement has finished
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.scrollTo(0, 0); // Scroll horizontal 0, vertical 0
                }
            });

        } else {
             // Content that fits is added directly, at its natural height.
             LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            );
            contentContainer.addView(content, params);
        }
    }

    public EventTextView getFooter() { return footer; }

    /**
     * Same as showContent with no side padding.
     */
    public void setContentView(View view) {
        showContent(view, false);
    }

    /**
     * Unlike showContent, this always wraps the view in a ScrollView. It neither measures the view
     * nor caps the height at 60% of the screen.
     */
    public void setContentViewScrollable(View view) {
        contentContainer.removeAllViews();

        ScrollView scrollView = new ScrollView(getContext());
        scrollView.addView(view);
        scrollView.setScrollbarFadingEnabled(false);
        scrollView.setVerticalScrollBarEnabled(true);

        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        contentContainer.addView(scrollView, params);

    }

    /**
     * A null title clears the bar. If the bar holds exactly one TextView, only its text changes,
     * so it keeps the padding computed for the earlier title. Otherwise the bar is rebuilt.
     */
    public void setTitle(String title) {
        if (title == null) titleBar.removeAllViews();
        else {
            LinearLayout.LayoutParams p;

            if (titleBar.getChildCount() == 1) {
                View vw = titleBar.getChildAt(0);
                if (vw instanceof TextView) {
                    ((TextView) vw).setText(title);
                } else {
                    titleBar.removeAllViews();
                    titleBar.addView(createTitleView(title), p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // Gravity is set on the params object after addView. It still takes effect
                    // because the added view holds that same object.
                    p.gravity = Gravity.RIGHT;
                }

            } else {
                titleBar.removeAllViews();
                titleBar.addView(createTitleView(title), p = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                p.gravity = Gravity.RIGHT;
            }
        }
    }

}

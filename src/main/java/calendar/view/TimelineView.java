/*
 * A frame that holds a full-size vertical list of timeline rows on a theme background, with a
 * gradient strip drawn over the list. The two lookup methods find rows by adapter position, so
 * they work only while those rows are laid out.
 */
package calendar.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

import app.calendar.theme.Theme;
import ui.views.GradientView;
import calendar.view.timeline.TimelineAdapter;
import calendar.view.day.DayRowView;
import calendar.view.day.VerticalRecyclerView;

public class TimelineView extends FrameLayout {

    public VerticalRecyclerView recyclerView;

    public TimelineView(Context context, Theme theme) {
        super(context);

        FrameLayout.LayoutParams recyclerParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        recyclerView = new VerticalRecyclerView(context);
        addView(recyclerView, recyclerParams);

        setBackground(theme.getColorSet(9).get(0).toDrawable());

        GradientView shadow = new GradientView(getContext(), GradientDrawable.Orientation.BOTTOM_TOP);
        // Added after the list, so it draws above it at the frame's top-left; its height is eight
        // times spacings[0].
        addView(shadow, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (theme.spacings[0] * 8)));
    }

    public View getDateFormatChangeButtonView() {
        DayRowView firstItem = (DayRowView) recyclerView.getLayoutManager().findViewByPosition(0);
        return firstItem.getDayTitleView();
    }

    public View getMenuButtonView() {
        // With TimelineAdapter.setData, position count-2 is the footer (sortKey 10), because the
        // trailer (sortKey 20) sorts last.
        DayRowView lastItem = (DayRowView) recyclerView.getLayoutManager().findViewByPosition(recyclerView.getLayoutManager().getItemCount() - 2);
        return lastItem.getMenuView();
    }

    public void setAdapter(TimelineAdapter adapter) {
        recyclerView.setAdapter(adapter);
    }

}

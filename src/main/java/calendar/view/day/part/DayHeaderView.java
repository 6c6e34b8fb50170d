/*
 * Builds the day header as a full-size DayCellView banner with a DayDetailView card stacked over
 * it inside a FrameLayout. The card is inset by theme spacings and gets a rounded background.
 * setDay forwards the day only to the card; the banner is set once in the constructor.
 */
package calendar.view.day.part;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import calendar.view.timeline.PickerParams;
import app.calendar.view2.DayCellView;
import app.calendar.view2.DayDetailView;
import app.calendar.view2.RoundedBackgroundDrawable;
import app.calendar.model.DayCell;

public class DayHeaderView extends FrameLayout {

    public DayDetailView dayView;

    public DayHeaderView(Context context, PickerParams params) {
        super(context);

        // padding
        float[] spacings = params.theme.spacings;
        // spacings[5] sets the card's top margin, and spacings[6] sets its side and bottom margins
        // and its side padding.
        int verticalMargin = (int) spacings[5];
        int horizontalMargin = (int) spacings[6];

        // BANNER
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.RIGHT;
        DayCellView view = new DayCellView(context, params);
        this.addView(view, layoutParams);
        // The banner is set to state 0 and its highlight is recomputed before it is drawn.
        view.state = 0;
        view.updateHighlightRect();
        view.postInvalidate();

        // DAY DETAILS

        layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dayView = new DayDetailView(context, params);
        // Bottom padding is half the side padding, e.g. a horizontalMargin of 16 gives padding 16,
        // 0, 16, 8.
        dayView.setPadding(horizontalMargin, 0, horizontalMargin, horizontalMargin / 2);
        layoutParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, horizontalMargin);
        this.addView(dayView, layoutParams);

        dayView.setBackground(new RoundedBackgroundDrawable(params));
    }

    public View getFormatChangeButton() {
        return dayView.titleView;
    }

    public void setDay(DayCell day) {
        dayView.setDay(day);
    }
}

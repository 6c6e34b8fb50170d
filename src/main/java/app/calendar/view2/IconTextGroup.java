/*
 * Stacks three full-size TextViews in one frame, all starting invisible. Callers show one at a
 * time: setIcon shows iconText, hideAll hides every text, and DayCellView switches line2Text and
 * line3Text directly. Because INVISIBLE is used rather than GONE, all three still count in
 * measurement. The group's height therefore follows the tallest of the three texts, whichever one
 * is visible.
 */
package app.calendar.view2;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import calendar.view.timeline.PickerParams;

public class IconTextGroup extends FrameLayout {
    public TextView iconText;
    public TextView line2Text;
    public TextView line3Text;

    public IconTextGroup(Context context, PickerParams params) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        iconText = new TextView(context);
        params.theme.applyTextStyle(iconText, 6, Gravity.CENTER_HORIZONTAL);
        int color = params.theme.getColorSet(9).get(6).getColor();
        iconText.setTextColor(color);

        addView(iconText, lp);
        iconText.setVisibility(INVISIBLE);
        // The 1.1 line spacing applies to two-line icon texts, such as a label with a number on
        // its second line.
        iconText.setLineSpacing(0, 1.1f);

        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        line2Text = new TextView(context);
        params.theme.applyTextStyle(line2Text, 0, Gravity.CENTER);
        line2Text.setTextColor(params.theme.getColorSet(9).get(6).getColor());
        addView(line2Text, lp2);
        line2Text.setVisibility(INVISIBLE);

        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        line3Text = new TextView(context);
        params.theme.applyTextStyle(line3Text, 7, Gravity.CENTER);
        line3Text.setLineSpacing(0, 1.1f);
        line3Text.setTextColor(params.theme.getColorSet(9).get(6).getColor());
        addView(line3Text, fp);
        line3Text.setVisibility(INVISIBLE);

        // This text is set once here; later calls only change its visibility.
        line3Text.setText(params.locale.lookup("offDay"));
    }

    public void setIcon(String i) {
        iconText.setText(i);
        // The other two texts are hidden so that only the icon text shows in the shared frame.
        line2Text.setVisibility(INVISIBLE);
        iconText.setVisibility(VISIBLE);
        line3Text.setVisibility(INVISIBLE);
    }

    public void hideAll() {
        iconText.setVisibility(INVISIBLE);
        line2Text.setVisibility(INVISIBLE);
        line3Text.setVisibility(INVISIBLE);
    }
}

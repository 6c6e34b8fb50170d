/*
 * Empty view of fixed height that gives vertical space in the day list, 1.25 times the theme's
 * second spacing value.
 */
package calendar.view.day.part;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import calendar.view.timeline.PickerParams;

public class SpacerView extends View {

    public SpacerView(Context context, PickerParams params) {
        super(context);

        // The spacing is truncated before scaling, e.g. 8.6 becomes 8 and gives a height of 10.
        float unit = (int) params.theme.spacings[1];

        float spacerHeight = unit * 1.25f;

        setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) spacerHeight));
    }

}

/*
 * A row view that also keeps the TimelineAdapter which created it.
 */
package calendar.view.timeline;

import android.content.Context;

import calendar.view.day.DayRowView;

public class DayAdapter extends DayRowView {
    public final TimelineAdapter owner;

    public DayAdapter(TimelineAdapter owner, Context context, PickerParams params) {
        super(context, params);
        this.owner = owner;
    }
}

/*
 * Lays out one event or schedule entry as a label cell that takes the remaining width, followed by
 * a DayCellView sized to its content. setData fills the label's first and second lines from the
 * ListItem, then always passes the item on to the DayCellView.
 */
package calendar.view.day.part;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import calendar.view.timeline.ListItem;
import calendar.view.timeline.PickerParams;
import app.calendar.view2.DayCellView;
import app.calendar.view2.LabelCellView;
import app.calendar.text.DateFormatter;

import app.color.ColorResolver;

public class DayInfoView extends LinearLayout {
    public PickerParams config;
    public int color;
    public DayCellView detailView;
    public LabelCellView titleView;

    public DayInfoView(Context context, PickerParams params) {
        super(context);
        this.config = params;

        // Underline color for category 1 events, resolved once from the theme.
        color = ColorResolver.resolve(params.theme, 9, 10, 0);

        // Zero width with weight 1 lets the label take all the width the detail cell leaves free.
        LayoutParams params1 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params1.weight = 1f;

        titleView = new LabelCellView(context, params.theme);
        this.addView(titleView, params1);

        // BANNER
        params1 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        detailView = new DayCellView(context, params);
        this.addView(detailView, params1);
    }

    public void setData(ListItem item) {
        switch (item.kind) {
            default:
                break;
            case 3:

                titleView.setText(item.label);
                // Events with more text get a fixed second-line label; for the rest the line is
                // hidden, so a reused view drops an earlier label.
                if (item.eventItem.hasMore) {
                    titleView.setLine2Text("بیشتر");
                } else {
                    titleView.hideLine2();
                }
                if (item.eventItem.category == 1) {
                    titleView.setUnderline(color);
                } else {
                    // For other categories the underline flag is cleared directly on the label
                    // background, and a hardware layer is set.
                    titleView.background.underlined = false;
                    titleView.setLayerType(LAYER_TYPE_HARDWARE, null);
                }
                break;
            case 2:

                int type = item.scheduleItem.type;
                if (type == 10 || type == 20) {
                    titleView.setText(item.label);
                    titleView.hideLine2();
                } else if (type == 30) {
                    titleView.setText(item.label);

                    // getEventIndex for the item's position gives a value that picks the second
                    // line. A value of 1 or -1 selects a fixed locale string. Any other value
                    // fills the "*" in val_11; for example, 3 replaces "*" with
                    // DateFormatter.format(3). A null value hides the line.
                    Integer dayIndex = item.date.events.getEventIndex(item.position);
                    if (dayIndex != null) {
                        if (dayIndex == 1) {
                            titleView.setLine2TextLarge(this.config.locale.lookup("val_12"));
                        } else if (dayIndex == -1) {
                            titleView.setLine2TextLarge(this.config.locale.lookup("val_13"));
                        } else {
                            String format = this.config.locale.lookup("val_11");
                            String dayNumber = DateFormatter.format(dayIndex);
                            format = format.replace("*", dayNumber);
                            titleView.setLine2TextLarge(format);
                        }
                    } else {
                        titleView.hideLine2();
                    }
                }

                break;
        }

        // Runs for every kind, including kinds the switch ignores.
        detailView.setData(item);
    }

}

/*
 * Shows one day's details as three text lines, with a tappable title glyph pinned to the bottom
 * centre. The text comes from EventFormatter.formatDay, and the codes passed to it depend on
 * titleMode. titleMode is read from the setting "ucm_timeline_title" at construction, advanced 0
 * to 4 on each tap, saved back and used to redraw the text. updateText reads day, and mode 0 calls
 * day.getFieldValue directly, so setDay must run before any updateText.
 */
package app.calendar.view2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.Strings;
import app.calendar.model.DayCell;
import app.calendar.model.EventFormatter;
import app.calendar.text.DateFormatter;
import calendar.view.timeline.PickerParams;
import app.color.ColorResolver;

public class DayDetailView extends FrameLayout {
    public StyledTextView line1View, line2View, line3View;
    public PickerParams params;
    public TextView titleView;
    public DayCell day;
    public int titleMode = 0;
    public EventFormatter formatter = new EventFormatter();
    public DayDetailView(Context context, PickerParams params) {
        super(context);
        this.params = params;
        titleMode = params.settings.getInt("ucm_timeline_title", 0);
        LinearLayout detailView = new LinearLayout(context);
        detailView.setOrientation(LinearLayout.VERTICAL);
        int colLine1 = ColorResolver.resolve(params.theme, 9, 2, 4);
        int colLine23 = ColorResolver.resolve(params.theme, 9, 4, 4);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        line1View = new StyledTextView(context, params.theme, Gravity.CENTER_HORIZONTAL, 2, colLine1);
        detailView.addView(line1View, lineParams);

        LinearLayout.LayoutParams viewParams2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        viewParams2.weight = 1;
        viewParams2.gravity = Gravity.BOTTOM;

        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

        detailView.addView(layout, viewParams2);
        line2View = new StyledTextView(context, params.theme, Gravity.CENTER_HORIZONTAL, 4, colLine23);

        LinearLayout.LayoutParams viewParams3 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        layout.addView(line2View, viewParams3);

        LinearLayout layout2 = new LinearLayout(context);
        LinearLayout.LayoutParams layout2Params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        layout2Params.weight = 1;
        layout2Params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        layout.addView(layout2, layout2Params);
        layout2.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

        line3View = new StyledTextView(context, params.theme, Gravity.CENTER_HORIZONTAL, 4, colLine23);
        LinearLayout.LayoutParams layout3Params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layout.addView(line3View, layout3Params);

        // detailView is added first, so the title glyph added below draws over it, in the gap the
        // spacer leaves at the bottom centre.
        addView(detailView);
        titleView = new StyledTextView(context, params.theme, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 7, ColorResolver.resolve(params.theme, 9, 6, 4));
        titleView.setIncludeFontPadding(false);
        titleView.setText(Strings.IconLabels.formatSwitch);

        // Cycles through the five title modes and stores the choice
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rotation accumulates, so each tap turns the glyph a further half turn over 320
                // ms.
                titleView.animate().rotationBy(180).setDuration(320).start();
                titleMode++;
                // Wraps after mode 4, so the taps cycle through five modes: 0, 1, 2, 3, 4, 0.
                if(titleMode == 5)
                    titleMode = 0;
                SharedPreferences.Editor editor = DayDetailView.this.params.settings.prefs.edit();
                editor.putInt("ucm_timeline_title", titleMode);
                // apply() writes the preference in the background, so the click handler does not
                // wait for storage.
                editor.apply();
                updateText();

            }
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity =  Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
        addView(titleView,lp);
    }

    public final void updateText() {
        switch(titleMode) {
            case 4: {
                line1View.setText(formatter.formatDay(day,1,9));
                line2View.setText(formatter.formatDay(day, 3, 13));
                line3View.setText(formatter.formatDay(day, 2, 9));
                break;
            }
            case 3: {
                line1View.setText(formatter.formatDay(day,1,5));
                line2View.setText(formatter.formatDay(day, 3, 13));
                line3View.setText(formatter.formatDay(day, 2, 9));

                break;
            }
            case 2: {
                line1View.setText(formatter.formatDay(day,1,5));
                line2View.setText(formatter.formatDay(day, 3, 11));
                line3View.setText(formatter.formatDay(day, 2, 12));

                break;
            }
            case 0: {
                line1View.setText(formatter.formatDay(day,1,5));
                line2View.setText(formatter.formatDay(day, 3,1)+"\n"+formatter.formatDay(day, 3, 6)+" ("+ DateFormatter.format(day.getFieldValue(1))+")");
                line3View.setText(formatter.formatDay(day, 2,1)+"\n"+formatter.formatDay(day, 2,6)+" ("+DateFormatter.format(day.getFieldValue(7))+")");
                break;
            }
            case 1: {
                line1View.setText(formatter.formatDay(day,1,5));
                line2View.setText(formatter.formatDay(day, 3,10));
                line3View.setText(formatter.formatDay(day, 2,10));
                break;
            }
        }
    }
    public void setDay(DayCell dayCell) {
        // Stores the day first, because updateText reads it.
        this.day = dayCell;
        updateText();
    }
}

/*
 * Builds one picker card: a rounded background, an optional dashed header, a line with one date
 * label at each end, and a choice list below. setData fills these parts from a PickerData. It
 * hides the header when there is no title and the list when there are no choices, so one view can
 * show different data in turn.
 */
package app.ui.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppConfig;
import app.calendar.month.DashedTextView;
import app.calendar.theme.Theme;
import app.color.ColorResolver;
import app.ui.entry.PickerData;

public class PickerRowView extends LinearLayout {

	public AppConfig config;

	public ChoiceListView listView;

	public final TextView leftLabel;

	public TextView rightLabel;

	public DashedTextView headerView;

	public PickerRowView(Context context, AppConfig config) {
		super(context);
		// This colour is replaced by the SelectionDrawable background set three lines below.
		setBackgroundColor(0x330000FF);
		Theme theme = config.theme;
		// Spacing index 4, truncated to whole pixels, pads all four sides.
		int intPadding = (int) theme.spacings[4];
		// A highlight width of 0 and a highlighted flag left false mean only the rounded fill is
		// drawn.
		setBackground(new SelectionDrawable(0, theme.spacings[3], ColorResolver.resolve(theme, 12, 1), 0F));
		setPadding(intPadding, intPadding, intPadding, intPadding);
		this.config = config;
		setOrientation(LinearLayout.VERTICAL);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.CENTER;
		// The dash line and the text share colour entry 21 of set 12, the same colour the two date
		// labels use.
		headerView = new DashedTextView(context, ColorResolver.resolve(config.theme, 12, 21), config.theme.toPixels(1F));
		config.theme.applyTextStyle(headerView, 5, Gravity.CENTER);
		headerView.setTextColor(config.theme.getColorSet(12).get(21).getColor());
		addView(headerView, layoutParams);
		headerView.setVisibility(View.GONE);
		LinearLayout rowEndLayout = new LinearLayout(context);
		addView(rowEndLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		rowEndLayout.setOrientation(LinearLayout.HORIZONTAL);
		// Width 0 with weight 1 lets the left label take all the space the right label leaves,
		// which pushes the right label to the far edge.
		layoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.LEFT;
		layoutParams.weight = 1F;
		leftLabel = new TextView(context);
		config.theme.applyTextStyle(leftLabel, 2, Gravity.LEFT);
		leftLabel.setTextColor(config.theme.getColorSet(12).get(21).getColor());
		rowEndLayout.addView(leftLabel, layoutParams);
		layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.RIGHT;
		rightLabel = new TextView(context);
		config.theme.applyTextStyle(rightLabel, 2, Gravity.RIGHT);
		rightLabel.setTextColor(config.theme.getColorSet(12).get(21).getColor());
		rowEndLayout.addView(rightLabel, layoutParams);
		listView = new ChoiceListView(context, config);
		layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(listView, layoutParams);
	}

	public void setData(PickerData data) {
		// A null choice list hides the list view, and its old rows keep whatever state they had.
		if (data.choices == null) {
			listView.setVisibility(View.GONE);
		} else {
			listView.setVisibility(View.VISIBLE);
			listView.setData(data.choices);
		}
		// Both labels format the same date and differ only in the last argument passed to
		// formatDay.
		rightLabel.setText(config.formatter.formatDay(data.date, 1, 7));
		leftLabel.setText(config.formatter.formatDay(data.date, 1, 6));
		if (data.title == null) {
			headerView.setVisibility(View.GONE);
		} else {
			headerView.setVisibility(View.VISIBLE);
			headerView.setText(data.title);
		}
	}
}

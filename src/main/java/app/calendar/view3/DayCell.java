package app.calendar.view3;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.color.ColorResolver;

/**
 * Vertical cell with the weekday label above the day number; the adapter sets the real text.
 */
public class DayCell extends LinearLayout {
	public TextView weekdayText;
	public DayTextView dayText;
	public CalendarStyle style;

	public DayCell(Context context, CalendarStyle style) {
		super(context);
		this.style = style;

		LinearLayout.LayoutParams params;

		params = new LinearLayout.LayoutParams(-2, -2);
		// 17 is Gravity.CENTER, centring both ways.
		params.gravity = 17;
		setLayoutParams(params);

		// 1 is VERTICAL orientation.
		setOrientation(1);

		weekdayText = new TextView(context);
		// Placeholder text, replaced in onBindViewHolder.
		weekdayText.setText("JUE");
		// Unit 2 is sp, so the size follows the user's font scale.
		weekdayText.setTextSize(2, 9.0F);
		weekdayText.setGravity(17);
		weekdayText.setTextColor(style.weekdayTextColor);
		// theme.typefaces needs at least three entries.
		weekdayText.setTypeface(style.theme.typefaces[2]);

		params = new LinearLayout.LayoutParams(-2, -2);
		params.topMargin = (int) ColorResolver.dimension(context, 1, 7.0F);
		params.bottomMargin = (int) ColorResolver.dimension(context, 1, 5.0F);
		params.gravity = 17;
		addView(weekdayText, params);

		dayText = new DayTextView(context, style.theme);
		dayText.setText("18");
		dayText.setTextSize(2, 18.0F);
		dayText.setGravity(17);
		dayText.setTextColor(-16777216);
		dayText.setTypeface(style.theme.typefaces[0]);
		// Unit 1 is dp, scaled by screen density.
		int v = (int) TypedValue.applyDimension(1, 6.0F, context.getResources().getDisplayMetrics());
		int v2 = (int) ColorResolver.dimension(context, 1, 8.0F);
		dayText.setPadding(v2, v, v2, v);
		params = new LinearLayout.LayoutParams(-2, -2);
		params.gravity = 17;
		addView(dayText, params);
	}
	
}

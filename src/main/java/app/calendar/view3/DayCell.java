/*
 * Builds one day tile in code as a vertical LinearLayout, with a small weekday label above a
 * larger DayTextView number, both centred. Colours and typefaces come from the shared
 * CalendarStyle and its theme. The texts set here are overwritten on every bind by DayAdapter.
 */
package app.calendar.view3;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.color.ColorResolver;

public class DayCell extends LinearLayout {
	public TextView weekdayText;
	public DayTextView dayText;
	public CalendarStyle style;

	public DayCell(Context context, CalendarStyle style) {
		super(context);
		this.style = style;

		LinearLayout.LayoutParams params;

		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		setLayoutParams(params);

		setOrientation(VERTICAL);

		weekdayText = new TextView(context);
		weekdayText.setText("JUE");
		weekdayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9.0F);
		weekdayText.setGravity(Gravity.CENTER);
		weekdayText.setTextColor(style.weekdayTextColor);
		// style.theme.typefaces needs at least three entries, since index 2 is used here and index
		// 0 for the number.
		weekdayText.setTypeface(style.theme.typefaces[2]);

		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.topMargin = (int) ColorResolver.dimension(context, TypedValue.COMPLEX_UNIT_DIP, 7.0F);
		params.bottomMargin = (int) ColorResolver.dimension(context, TypedValue.COMPLEX_UNIT_DIP, 5.0F);
		params.gravity = Gravity.CENTER;
		addView(weekdayText, params);

		dayText = new DayTextView(context, style.theme);
		dayText.setText("18");
		dayText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
		dayText.setGravity(Gravity.CENTER);
		// This colour is replaced on bind by the selected, today or normal text colour.
		dayText.setTextColor(Color.BLACK);
		dayText.setTypeface(style.theme.typefaces[0]);
		// 6dp is converted with the display density and truncated, e.g. 18 px at density 3.0.
		int verticalPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6.0F, context.getResources().getDisplayMetrics());
		int horizontalPadding = (int) ColorResolver.dimension(context, TypedValue.COMPLEX_UNIT_DIP, 8.0F);
		dayText.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
		params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		addView(dayText, params);
	}
	
}

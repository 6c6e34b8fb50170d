/*
 * Shows one centred dashed label, stretched across the full width, holding the picker data's
 * title. Spacing index 4 pads the label horizontally and half that amount vertically, so 16px
 * gives 16 and 8. setData only replaces the text.
 */
package app.ui.picker;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.AppConfig;
import app.calendar.month.DashedTextView;
import app.calendar.theme.Theme;
import app.color.ColorResolver;
import app.ui.entry.PickerData;

public class TitleView extends LinearLayout {

	public DashedTextView label;

	public TitleView(Context context, AppConfig config) {
		super(context);
		Theme theme = config.theme;
		int intPadding = (int) theme.spacings[4];
		int dashWidth = theme.toPixels(1F);
		label = new DashedTextView(context, ColorResolver.resolve(config.theme, 12, 2), dashWidth);
		label.setTextColor(config.theme.getColorSet(12).get(2).getColor());
		label.setPadding(intPadding, intPadding / 2, intPadding, intPadding / 2);
		config.theme.applyTextStyle(label, 2, Gravity.CENTER);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		addView(label, layoutParams);
	}

	public void setData(PickerData data) {
		label.setText(data.title);
	}
}

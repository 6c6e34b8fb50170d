package app.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.AppConfig;
import app.calendar.theme.Theme;
import app.color.ColorResolver;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Builds a horizontal layout with up to three wheel picker rows.
 */
public class PickerLayoutBuilder {

	/** Marker type of the callback notified when picker values change. */
	public interface PickerCallback {
	}

	/** The root layout view. */
	public View root;

	public int backgroundColor;

	/** The text size for picker wheels. */
	public float textSize;

	/** First row — holds the first picker. */
	public LinearLayout firstRow;

	/** Second row — holds the second picker. */
	public LinearLayout secondRow;

	/** Third row — holds the third picker. */
	public LinearLayout thirdRow;

	/**
	 * Stays -1 until a listener or a caller stores a wheel value.
	 */
	public int firstValue = -1;

	public int secondValue = -1;

	public int thirdValue = -1;

	public NumberPicker firstPicker;

	public NumberPicker secondPicker;

	public NumberPicker thirdPicker;

	/** The config providing theme and colors. */
	public AppConfig config;

	/** The callback invoked when any picker value changes. */
	public PickerCallback callback;

	/** The context used to create views. */
	public Context context;

	/**
	 * The same scaffold as PickerDialog: three hidden rows in fixed order inside a centred
	 * horizontal layout with 12 theme units of padding.
	 */
	public PickerLayoutBuilder(Context context, AppConfig config) {
		this.context = context;
		this.config = config;
		this.backgroundColor = ColorResolver.resolve(config.theme, 12, 0);
		LinearLayout rootLayout = new LinearLayout(this.context);
		rootLayout.setOrientation(LinearLayout.HORIZONTAL);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.setBackgroundColor(backgroundColor);
		LinearLayout.LayoutParams rootLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		int intPadding = this.config.theme.toPixels(12F);
		rootLayout.setLayoutParams(rootLayoutLayoutParams);
		rootLayout.setPadding(intPadding, intPadding, intPadding, intPadding);
		firstRow = new LinearLayout(this.context);
		firstRow.setVisibility(View.GONE);
		firstRow.setBackgroundColor(backgroundColor);
		LinearLayout.LayoutParams firstRowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.addView(firstRow, firstRowLayoutParams);
		secondRow = new LinearLayout(this.context);
		secondRow.setVisibility(View.GONE);
		secondRow.setBackgroundColor(backgroundColor);
		LinearLayout.LayoutParams secondRowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.addView(secondRow, secondRowLayoutParams);
		thirdRow = new LinearLayout(this.context);
		thirdRow.setVisibility(View.GONE);
		thirdRow.setBackgroundColor(backgroundColor);
		LinearLayout.LayoutParams thirdRowLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rootLayout.addView(thirdRow, thirdRowLayoutParams);
		root = rootLayout;
		// Must be set before any wheel is created, because styleWheel reads it.
		textSize = config.theme.scaledSizes[3];
	}

	/**
	 * Creates a wheel picker with the given range.
	 *
	 * @param theme    the theme
	 * @param minValue the min value
	 * @param maxValue the max value (exclusive)
	 * @return the wheel picker
	 */
	public final NumberPicker createWheel(Theme theme, int minValue, int maxValue) {
		NumberPicker wheel = new NumberPicker(context);
		wheel.setMinValue(minValue);
		// The end is exclusive: (1, 13) gives 1 to 12. Values show as plain integers.
		wheel.setMaxValue(maxValue - 1);
		wheel.setFormatter(new IntegerFormatter(this));
		styleWheel(theme, wheel);
		return wheel;
	}

	/**
	 * Styles a NumberPicker to match the theme.
	 *
	 * @param theme the theme
	 * @param wheel the wheel picker
	 */
	public final void styleWheel(Theme theme, NumberPicker wheel) {
		int selectedTextColor = ColorResolver.resolve(theme, 12, 2);
		int textColor = ColorResolver.resolve(theme, 12, 4);
		int dividerColor = ColorResolver.resolve(theme, 12, 17);
		wheel.setTypeface(theme.typefaces[0]);
		wheel.setTextColor(textColor);
		wheel.setTextSize(textSize);
		wheel.setSelectedTextColor(selectedTextColor);
		wheel.setSelectedTextSize(textSize);
		// The divider gap is 2× the text size and the wheel height is 6×. With 20 px text, the
		// dividers sit 40 px apart in a 120 px wheel.
		wheel.setDividerDistance((int) (textSize * 2F));
		wheel.setDividerColor(dividerColor);
		// Wrapping lets the wheel scroll past its maximum back to its minimum.
		wheel.setWrapSelectorWheel(true);
		wheel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (textSize * 6F)));
	}
}

package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.AppConfig;
import app.calendar.theme.Theme;
import app.color.ColorResolver;
import app.tint.EventTextView;
import app.ui.DialogBuilder;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * A picker dialog with up to three optional wheel pickers.
 * Uses a builder-style API: call addFirstPicker(), addMonthPicker(), addDayPicker()
 * then show() to display the configured dialog.
 */
public class PickerDialog {

	/** Callback for when picker values change. */
	public interface OnValuesSelectedListener {
		/**
		 * Arguments come in row order. A wheel that was never added reports its stored value, -1
		 * initially.
		 */
		public void onValuesSelected(int firstPickerValue, int monthValue, int thirdPickerValue);
	}

	public OnValuesSelectedListener callback;

	public Context context;

	public AppConfig config;

	/** Created lazily on the first show(). */
	public Dialog dialog;

	public View root;

	public int backgroundColor;

	/** The text size of the picker wheels. */
	public float textSize;

	/** First row — holds the first picker. */
	public LinearLayout firstRow;

	/** Second row — holds the month picker. */
	public LinearLayout secondRow;

	/** Third row — holds the day picker. */
	public LinearLayout thirdRow;

	/**
	 * Stays -1 until setFirstValue, a listener or confirm stores a wheel value. show() passes it
	 * to the wheel as it is.
	 */
	public int firstValue = -1;

	/** The month value. */
	public int secondValue = -1;

	/** The day value. */
	public int thirdValue = -1;

	public NumberPicker firstPicker;

	/** The month picker. */
	public NumberPicker secondPicker;

	/** The day picker. */
	public NumberPicker thirdPicker;

	/**
	 * Rows are created up front, hidden and in the fixed order first, second, third. Each add call
	 * only reveals its row, so the call order does not change the layout order.
	 */
	public PickerDialog(Context context, AppConfig config) {
		this.context = context;
		this.config = config;
		this.backgroundColor = ColorResolver.resolve(config.theme, 12, 0);
		LinearLayout rootLayout = new LinearLayout(this.context);
		rootLayout.setOrientation(LinearLayout.HORIZONTAL);
		rootLayout.setGravity(Gravity.CENTER);
		rootLayout.setBackgroundColor(backgroundColor);
		LinearLayout.LayoutParams rootLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// The same padding of 12 theme units on every side.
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
		// Must be set before any add call, because styleWheel reads it.
		textSize = config.theme.scaledSizes[3];
	}

	/**
	 * Adds the month picker.
	 *
	 * @return this PickerDialog for chaining
	 */
	public PickerDialog addMonthPicker() {
		// Each call creates and appends a new wheel. Calling twice leaves two wheels in the row,
		// with only the last one referenced.
		secondRow.setVisibility(View.VISIBLE);
		Theme theme = config.theme;
		secondPicker = new NumberPicker(context);
		// The range 1 to 12 matches MonthFormatter's 1-based lookup.
		secondPicker.setMinValue(1);
		secondPicker.setMaxValue(12);
		styleWheel(theme, secondPicker);
		secondPicker.setFormatter(new MonthFormatter(this));
		secondRow.addView(secondPicker);
		return this;
	}

	/**
	 * Adds the day picker.
	 *
	 * @return this PickerDialog for chaining
	 */
	public PickerDialog addDayPicker() {
		thirdRow.setVisibility(View.VISIBLE);
		Theme theme = config.theme;
		// The end is exclusive, so 32 gives days 1 to 31 whatever the month.
		thirdPicker = createWheel(theme, 1, 32);
		thirdRow.addView(thirdPicker);
		return this;
	}

	/**
	 * Sets the value of the first picker, if it was added.
	 *
	 * @param value the value
	 * @return this PickerDialog for chaining
	 */
	public PickerDialog setFirstValue(int value) {
		// Has no effect before addFirstPicker, so call it after adding the wheel.
		if (firstPicker != null) {
			firstPicker.setValue(value);
			firstValue = value;
		}
		return this;
	}

	/**
	 * Adds the first picker.
	 *
	 * @param minValue    the min value
	 * @param arrayEndVal the end value (exclusive)
	 * @return this PickerDialog for chaining
	 */
	public PickerDialog addFirstPicker(int minValue, int arrayEndVal) {
		firstRow.setVisibility(View.VISIBLE);
		Theme theme = config.theme;
		// arrayEndVal is exclusive: (0, 10) gives 0 through 9.
		firstPicker = createWheel(theme, minValue, arrayEndVal);
		firstRow.addView(firstPicker);
		return this;
	}

	/**
	 * Shows the dialog. Builds it on first call (lazy), then displays.
	 */
	public void show() {
		// The dialog and its footer are built once and reused. Later calls only reapply the stored
		// values.
		if (dialog == null) {
			DialogBuilder builder = new DialogBuilder(context, config);
			EventTextView footer = new EventTextView(context, config.theme);
			footer.setCancelButton(config.locale.lookup("btn_00"), new CancelClickListener(this));
			footer.setConfirmButton(config.locale.lookup("btn_03"), new ConfirmClickListener(this));
			footer.setWillNotDraw(false);
			builder.setFooter(footer);
			builder.setView(root);
			dialog = builder.create();
		}
		// Pushes the stored values back into the wheels, so a reopened dialog starts from the last
		// confirmed or set values.
		if (firstPicker != null) {
			firstPicker.setValue(firstValue);
		}
		if (secondPicker != null) {
			secondPicker.setValue(secondValue);
		}
		if (thirdPicker != null) {
			thirdPicker.setValue(thirdValue);
		}
		dialog.show();
	}

	/**
	 * Creates a wheel with the given range (end value exclusive).
	 */
	public final NumberPicker createWheel(Theme theme, int minValue, int arrayEndVal) {
		NumberPicker wheel = new NumberPicker(context);
		wheel.setMinValue(minValue);
		// The wheel maximum is inclusive, hence end minus one.
		wheel.setMaxValue(arrayEndVal - 1);
		wheel.setFormatter(new ValueTextFormatter(this));
		styleWheel(theme, wheel);
		return wheel;
	}

	/**
	 * Styles a NumberPicker to match the theme.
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
		wheel.setDividerDistance((int) (textSize * 2F));
		wheel.setDividerColor(dividerColor);
		// Wrapping lets the wheel scroll past its maximum back to its minimum.
		wheel.setWrapSelectorWheel(true);
		wheel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) (textSize * 6F)));
	}
}

/*
 * Builds a themed bar with a fixed-height top row and a single-line text field below it that stays
 * hidden until setEditTextVisible(true). The top row holds a left group that wraps its content and
 * a right group that fills the remaining width. The constructor reads color set 10 from the Theme,
 * so a source defining that set must be applied first, or getColorSet throws. addTextButton and
 * addItem append views, and both record the newest one in lastView. The other methods read,
 * replace or clear the field's text.
 */
package app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.calendar.theme.Theme;
import app.color.ColorResolver;

import app.tint.CursorTint;

/**
 * A bar with a top row of left and right button groups
 * and a text input below it that is hidden by default.
 */

public class InputBar extends LinearLayout{

	public Theme theme;
	public LinearLayout leftGroup, rightGroup, topRow;
	public EditText editText;
	public Context context;
	public View lastView;
	public int padding, textColor;

	public InputBar(Context context, Theme theme) {
		super(context);

		this.theme = theme;
		this.context = context;
		// toPixels truncates to int, so 16dp at density 2.0 gives 32px; this is reused as
		// horizontal button padding and field padding.
		padding = theme.toPixels(16);
		textColor = ColorResolver.resolve(theme, 10, 2);

		// The inputBar has a top row and the edit text below it
		setOrientation(VERTICAL);
		setLayoutParams(new LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT));
		setBackground(
			theme.getColorSet(10)
				.get(0).toDrawable());

		// Create the topRow menu row
		topRow = new LinearLayout(this.context);
		topRow.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams topRowParams = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,
			theme.toPixels(42));
		this.addView(topRow, topRowParams);

		// Create the leftGroup buttons inside the topRow
		leftGroup = new LinearLayout(this.context);
		leftGroup.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams addLeftGroup = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT,
			LayoutParams.MATCH_PARENT);
		topRow.addView(leftGroup, addLeftGroup);

		rightGroup = new LinearLayout(this.context);
		rightGroup.setOrientation(LinearLayout.HORIZONTAL);
		rightGroup.setGravity(Gravity.RIGHT);

		// Create the rightGroup buttons inside the topRow
		LinearLayout.LayoutParams addRightGroup = new LinearLayout.LayoutParams(
			0,
			LayoutParams.MATCH_PARENT);
		// A width of 0 with weight 1 makes the right group take whatever width the left group
		// leaves, and its RIGHT gravity pushes its children to the end.
		addRightGroup.weight = 1;
		topRow.addView(rightGroup, addRightGroup);

		editText = new TextInputEditText(this.context);
		editText.setTextColor(textColor);
		// Style 0 sets the regular typeface and raw size 16, which TextView treats as sp.
		theme.applyTextStyle(editText, 0, Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		editText.setBackground(null);
		editText.setHintTextColor(
			theme.getColorSet(10)
				.get(18).getColor());
		editText.setSingleLine();
		int tintColor = ColorResolver.resolve(theme, 10, 19);
		// If tinting fails, the error is only printed and the field keeps its default cursor.
		try {
			CursorTint.setCursorColor(editText, tintColor);
		} catch (CursorTint.TintException e) {
			e.printStackTrace();
		}
		editText.setPadding(padding, 0, padding, padding);
		// GONE takes no layout space, so while hidden the bar is only the 42dp top row.
		editText.setVisibility(View.GONE);
		LinearLayout.LayoutParams addEditText = new LinearLayout.LayoutParams(
			LayoutParams.MATCH_PARENT,
			LayoutParams.WRAP_CONTENT);
		this.addView(editText, addEditText);

	}

	// Add a text button to the left group menu
	public InputBar addTextButton(String text, View.OnClickListener clickListener){

		TextView tv = new TextView(context);

		tv.setText(text);
		tv.setTextColor(textColor);

		theme.applyTextStyle(tv, 1, Gravity.CENTER);
		tv.setPadding(padding, 0, padding, 0);
		LinearLayout.LayoutParams addTextView = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		leftGroup.addView(tv, addTextView);
		if(clickListener != null)
			tv.setOnClickListener(clickListener);
		lastView = tv;

		return this;
	}

	// Add a circle badge item to the given container
	public final void addItem(String text, LinearLayout container,
	                     View.OnClickListener clickListener){
		// The badge measures itself as a square and draws no circle unless its circled flag is
		// set.
		TextView icon = new CircleBadgeView(context, theme);
		icon.setText(text);
		icon.setTextColor(textColor);

		LinearLayout.LayoutParams iconContainerParams =
			new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		container.addView(icon, iconContainerParams);
		if(clickListener != null)
			icon.setOnClickListener(clickListener);
		lastView = icon;
	}

	public InputBar setEditTextVisible(boolean visible){
		editText.setVisibility(visible ? View.VISIBLE : View.GONE);
		return this;
	}

	public EditText getEditText() {
		return editText;
	}

	public View getLastView(){
		return lastView;
	}

	public void clearText()	{
		editText.getText().clear();
	}

	public String getTextEditText(){
		return editText.getText().toString();
	}

	public void setTextEditText(String text){
		editText.setText(text);
		// Moves the cursor to the end of the new text; text must be non-null because its length is
		// read here.
		editText.setSelection(text.length());
	}

}

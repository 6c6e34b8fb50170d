/*
 * Shows a vertical list of choice rows, each a right-aligned TextView on a rounded
 * SelectionDrawable background. setData reuses rows across calls. It creates only the TextViews
 * the new list needs beyond those already made, restyles each used row for its selected state, and
 * hides leftover rows instead of removing them.
 */
package app.ui.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.AppConfig;
import app.color.ColorResolver;
import app.ui.entry.ChoiceItem;

import java.util.ArrayList;

public class ChoiceListView extends LinearLayout {

	public AppConfig config;

	public int padding;

	public int selectedColor;

	public final int normalColor;

	public final int highlightColor;

	public ArrayList<TextView> items;

	public float cornerRadius;

	public int fillColor;

	public ChoiceListView(Context context, AppConfig config) {
		super(context);
		this.config = config;
		setOrientation(LinearLayout.VERTICAL);
		padding = config.theme.toPixels(4F);
		cornerRadius = config.theme.spacings[3];
		fillColor = ColorResolver.resolve(config.theme, 12, 0);
		normalColor = ColorResolver.resolve(config.theme, 12, 2);
		selectedColor = ColorResolver.resolve(config.theme, 12, 4);
		highlightColor = ColorResolver.resolve(config.theme, 9, 10, 0);
		items = new ArrayList<TextView>();
		setPadding(0, padding * 2, 0, 0);
	}

	public void setData(ArrayList<ChoiceItem> choices) {
		int i, l;
		// This is negative when the list shrank, and then the loop adds nothing. For example, 5
		// existing rows and 3 choices give -2.
		int difLength = (choices.size() - items.size());
		for (l = 0; l < difLength; l++) {
			TextView item = new TextView(getContext());
			config.theme.applyTextStyle(item, 0, Gravity.RIGHT);
			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = padding * 2;
			// Inset 0 lets the fill cover the whole row, and the highlight strip is half the
			// corner radius wide.
			SelectionDrawable drawable = new SelectionDrawable(0, cornerRadius, fillColor, cornerRadius / 2);
			item.setPadding(padding, padding, padding * 2, padding);
			item.setBackground(drawable);
			items.add(item);
			addView(item, layoutParams);
		}

		for (i = 0; i < choices.size(); i++) {
			TextView item = items.get(i);
			item.setText(choices.get(i).text);
			SelectionDrawable drawable = (SelectionDrawable) item.getBackground();
			// The paint colour is set again on every call, because a reused row may have been
			// unselected before.
			if (choices.get(i).selected) {
				drawable.highlighted = true;
				drawable.highlightPaint.setColor(highlightColor);
				item.setTextColor(selectedColor);
			} else {
				item.setTextColor(normalColor);
				drawable.highlighted = false;
			}
			item.setVisibility(View.VISIBLE);
		}

		// Rows past the current choices stay attached but GONE, so later calls can reuse them.
		for (i = choices.size(); i < items.size(); i++) {
			items.get(i).setVisibility(View.GONE);
		}
	}
}

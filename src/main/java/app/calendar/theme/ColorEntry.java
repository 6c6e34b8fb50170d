package app.calendar.theme;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

/**
 * A color or drawable of a theme section, with optional variants written by ThemeEditor.
 */
public class ColorEntry {

	public String key;
	public int color;
	public Drawable drawable;
	public boolean defined;
	public HashMap<Integer, ColorEntry> variants;
	public boolean hasVariants;
	public ColorDrawable colorDrawable;

	/**
	 * The variant when it is defined, else this entry itself.
	 */
	public ColorEntry get(int variant) {
		ColorEntry entry = hasVariants ? variants.get(variant) : null;
		return entry != null && entry.defined ? entry : this;
	}

	/**
	 * Fails loudly with the key when nothing was ever written to this entry.
	 */
	public int getColor() {
		if (!defined) throw new RuntimeException("uTheme : undefined color entry " + key);
		return color;
	}

	/**
	 * The drawable if set, else a ColorDrawable of the color, created once and then reused.
	 */
	public Drawable toDrawable() {
		if (drawable != null) return drawable;
		if (colorDrawable == null) colorDrawable = new ColorDrawable(getColor());
		return colorDrawable;
	}
}

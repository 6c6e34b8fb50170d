package app.color;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;

import app.calendar.theme.Theme;
import app.tint.GradientSpec;

/**
 * Static helpers that read theme colors and build the theme's gradients.
 */
public class ColorResolver {

	/**
	 * The color of an entry; an entry that was never written fails with its key.
	 */
	public static int resolve(Theme theme, int set, int entry) {
		return theme.getColorSet(set).get(entry).getColor();
	}

	/**
	 * The color of an entry's variant, or of the entry itself when that variant is not defined.
	 */
	public static int resolve(Theme theme, int set, int entry, int variant) {
		return theme.getColorSet(set).get(entry).get(variant).getColor();
	}

	public static float dimension(Context context, int unit, float value) {
		return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
	}

	/**
	 * type 0 is linear and 1 radial; the centre is a fraction of the bounds.
	 */
	public static GradientSpec createGradient(GradientDrawable.Orientation orientation, int[] colors, int type, float cx, float cy) {
		GradientSpec spec = new GradientSpec(type);
		spec.colors = colors;
		spec.setOrientation(orientation);
		spec.setColors(colors);
		spec.setGradientCenter(cx, cy);
		return spec;
	}

	public static void configureGradient(GradientSpec spec, float cornerRadius, GradientDrawable.Orientation orientation, boolean dither) {
		spec.setCornerRadius(cornerRadius);
		spec.setOrientation(orientation);
		spec.setDither(dither);
	}
}

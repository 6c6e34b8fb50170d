package app.calendar.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;

import app.theme.units.DensityConverter;

import java.util.HashMap;

/**
 * class Theme
 * Holds the color sets, spacings, text sizes and typefaces of the theme,
 * along with helper methods to apply them to views.
 */

public class Theme {

	public DisplayMetrics dm;
	public HashMap<Integer, ColorSet> colorSets;
	public ColorMath colors = new ColorMath();
	public float[] spacings, rawSizes, scaledSizes;
	public Context context;
	public int primaryColor;
	// changes with every applied source, so views can tell when to resolve their colors again
	public int themeId;
	public Typeface[] typefaces;

	public Theme(Context context){
		this.context = context;
		init();
	}

	public void init(){
		DensityConverter densityConverter = new DensityConverter(context);
		colorSets = new HashMap<>();

		// Pixel spacings converted once at init for the current density, read by index, so keep
		// the order. At density 2.0, 56dp becomes 112px.
		spacings = new float[]{
			densityConverter.dpToPx(1),
			densityConverter.dpToPx(56),
			densityConverter.dpToPx(44),
			densityConverter.dpToPx(4),
			densityConverter.dpToPx(8),
			densityConverter.dpToPx(24),
			densityConverter.dpToPx(16)
		};

		// Unconverted sizes. applyTextStyle passes them to TextView.setTextSize, which reads them
		// as sp, so they must stay unscaled here.
		rawSizes = new float[]{
			24,
			20,
			18,
			16,
			14,
			12,
			10,
			22
		};

		// Same values as rawSizes, index for index, converted to pixels. Both arrays must keep the
		// same length and order.
		scaledSizes = new float[]{
			densityConverter.dpToPx(rawSizes[0]),
			densityConverter.dpToPx(rawSizes[1]),
			densityConverter.dpToPx(rawSizes[2]),
			densityConverter.dpToPx(rawSizes[3]),
			densityConverter.dpToPx(rawSizes[4]),
			densityConverter.dpToPx(rawSizes[5]),
			densityConverter.dpToPx(rawSizes[6]),
			densityConverter.dpToPx(rawSizes[7])
		};




		// applyTextStyle relies on index 0 being regular, 1 bold and 2 light.
		typefaces = new Typeface[4];
		typefaces[0] = Typeface.createFromAsset(densityConverter.context.getAssets(), "regular.ttf");
		typefaces[1] = Typeface.createFromAsset(densityConverter.context.getAssets(), "bold.ttf");
		typefaces[2] = Typeface.createFromAsset(densityConverter.context.getAssets(), "light.ttf");

		// Cache the displaymetrics
		dm = context.getResources().getDisplayMetrics();
	}

	/**
	 * Apply a ThemeSource to this theme: the source configures the
	 * color sets and gives the primary color id
	 * @param source the source to apply
	 */
	public void applyThemeSource(ThemeSource source){
		// The editor writes straight into this theme's colorSets. primaryColor is read after
		// configure has run.
		colorSets.clear();
		source.configure(new ThemeEditor(this));
		primaryColor = source.getPrimaryColorId();
		themeId++;
	}

	/**
	 * Get a theme color set by it's unique ID
	 * @param setId the unique colorSetId
	 * @return the color set, or throws a RunTimeException if id does not exists
	 */
	public ColorSet getColorSet(int setId){
		// Throws rather than returning null, so callers can chain getEntry on the result.
		ColorSet colorSet = colorSets.get(setId);
		if(colorSet == null){
			throw new RuntimeException(
			"\n\nuTheme : \n\n"+
			" Request an undefined ColorSet:\n Section id: "+setId+"\n"
			);
		}
		return colorSet;
	}

	// Convert dp to pixels using the cached display metrics
	public int toPixels(final float dp){
		// The int cast truncates. 1dp at density 2.625 gives 2px, and 16dp gives 42px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
	}

	public class ColorMath {

		/**
		 * Obtain the color with its HSL saturation replaced
		 * @param color original color
		 * @param saturation -> float, range of 0 - 1
		 * @return the new color
		 */
		public int withSaturation(int color, float saturation){
			final float hsl[] = new float[3];
			ColorUtils.colorToHSL(color, hsl);
			hsl[1] = saturation;
			// HSL to RGB: chroma = (1 - |2L - 1|) * S and m = L - chroma/2. With L = 0.5 and S =
			// 1, chroma is 1 and m is 0.
			float chroma = (1f - Math.abs(2f*hsl[2] - 1f)) * hsl[1];
			float m = hsl[2] - .5f * chroma;
			float x = chroma* (1f - Math.abs(hsl[0] / 60 % 2 - 1f));
			// Hues in [0, 360) give segments 0 to 5. Case 6 catches a hue of exactly 360.
			int hueSegment = (int)(hsl[0]/60);
			int red = 0, green = 0, blue = 0;

			switch(hueSegment){
				case 0:
					red = Math.round(255f * (chroma + m));
					green = Math.round(255f * (x + m));
					blue = Math.round(255f * m);
					break;
				case 1:
					red = Math.round(255f * (x + m));
					green = Math.round(255f * (chroma + m));
					blue = Math.round(255f * m);
					break;
				case 2:
					red = Math.round(255f * m);
					green = Math.round(255f * (chroma + m));
					blue = Math.round(255f * (x + m));
					break;
				case 3:
					red = Math.round(255f * m);
					green = Math.round(255f * (x + m));
					blue = Math.round(255f * (chroma + m));
					break;
				case 4:
					red = Math.round(255f * (x + m));
					green = Math.round(255f * m);
					blue = Math.round(255f * (chroma + m));
					break;
				case 5: case 6:
					red = Math.round(255f * (chroma + m));
					green = Math.round(255f * m);
					blue = Math.round(255f * (x + m));
					break;
			}

			return Color.rgb(
					MathUtils.clamp(red, 0, 255),
					MathUtils.clamp(green, 0, 255),
					MathUtils.clamp(blue, 0, 255)
			);
		}

		public int withAlpha(final int baseColor, final float alpha) {
			// Alpha is a 0 to 1 fraction scaled to 0 to 255 and truncated, so 0.5 gives 127.
			return ColorUtils.setAlphaComponent(baseColor, (int)(255 * alpha));
		}

		/**
		 * Darken a color.
		 * @param color
		 * @param percentage Darker percentage.
		 * E.g. 0.4f == 40% darker.
		 * @return The darker color.
		 */
		public int darken(int color, float percentage){
			// Alpha is kept and each channel is scaled by (1 - percentage). Red 200 at 0.4 gives
			// 120. The min against 255 only matters for a negative percentage.
			float a = Color.alpha(color);
			float r = Color.red(color) * (1f - percentage);
			float g = Color.green(color) * (1f - percentage);
			float b = Color.blue(color) * (1f - percentage);
			r = Math.min(r, 255);
			g = Math.min(g, 255);
			b = Math.min(b, 255);
			return Color.argb((int)a, Math.round(r), Math.round(g), Math.round(b));
		}

		/**
		 * Lighten a color.
		 * @param color
		 * @param percentage Lighter percentage.
		 * E.g. 0.4f == 40% lighter.
		 * @return The lighter color.
		 */
		public int lighten(int color, float percentage){
			float a = Color.alpha(color);
			float r = Color.red(color);
			float g = Color.green(color);
			float b = Color.blue(color);
			float nratio = (1f - percentage);
			// Mixes each channel toward white: c/255 * (1 - p) + p. A channel of 50 at p = 0.5
			// gives 152.5, truncated to 152.
			r = r * nratio / 255f + percentage;
			g = g * nratio / 255f + percentage;
			b = b * nratio / 255f + percentage;
			return Color.argb((int)a, (int)(r * 255), (int)(g * 255), (int)(b * 255));
		}

	}

	/**
	 * Apply a text style to the passed textView
	 * @param textView the textView to style
	 * @param textStyle the text style index
	 * @param gravity the gravity to set
	 */
	public void applyTextStyle(TextView textView, int textStyle, int gravity){
		textView.setGravity(gravity);
		// Every style gets 1.25 line spacing. Style 2 overrides it after this.
		textView.setLineSpacing(0, 1.25f);
		// Sizes are in sp: 0 is 16, 1 is 18, 2 is 14 light, 3 is 20, 4 is 10, 5 is 14 bold, 6 is
		// 22, 7 is 14. Any other value changes only gravity and line spacing.
		switch (textStyle) {
			case 0:
				textView.setTypeface(typefaces[0]);
				textView.setTextSize(rawSizes[3]);
				break;
			case 1:
				textView.setTypeface(typefaces[0]);
				textView.setTextSize(rawSizes[2]);
				break;
			case 3:
				textView.setTypeface(typefaces[0]);
				textView.setTextSize(rawSizes[1]);
				break;
			case 4:
				textView.setTypeface(typefaces[0]);
				textView.setTextSize(rawSizes[6]);
				break;
			case 5:
				textView.setTypeface(typefaces[1]);
				textView.setTextSize(rawSizes[4]);
				break;
			case 6:
				textView.setTypeface(typefaces[0]);
				textView.setTextSize(rawSizes[7]);
				break;
			case 7:
				textView.setTypeface(typefaces[0]);
				textView.setTextSize(rawSizes[4]);
				break;
			case 2:
				textView.setTypeface(typefaces[2]);
				textView.setTextSize(rawSizes[4]);
				textView.setLineSpacing(0, 1.1f);
				break;

		}
	}


}

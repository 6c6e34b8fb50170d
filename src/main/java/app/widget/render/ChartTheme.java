/*
 * Holds the colours, typefaces and text sizes that the widget renderers share. The constructor
 * reads a JSON style from the "wtt" preferences under key "cs" and parses it into a StyleItem. It
 * falls back to a built-in default when the value is absent, unreadable or fails to parse.
 * Typefaces stay null until the builder loads them from assets. Text sizes are kept in dp and
 * converted once to pixels for the current display.
 */
package app.widget.render;

import android.content.Context;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.calendar.text.PrefsHolder;
import app.model.style.StyleItem;
import app.tint.GradientSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class ChartTheme
{
	public PrefsHolder settings;
	public StyleItem colors;
	public ChartThemeBuilder builder;
	public Typeface regularTypeface=null;
	public Typeface lightTypeface=null;
	public DisplayMetrics displayMetrics;
	public Context context;

	public float[] textSizesDp=new float[8];
	public float[] textSizesPx=new float[8];

	/**
	 * Each method writes a typeface into the wrapped theme and returns the builder, so calls can
	 * be chained.
	 */
	public static class ChartThemeBuilder
	{
		public ChartTheme theme;

		public ChartThemeBuilder(ChartTheme theme)
		{
			this.theme = theme;
		}

		public ChartThemeBuilder useLightFont()
		{
			theme.lightTypeface = Typeface.createFromAsset(theme.context.getAssets(), "light.ttf");

			return this;
		}

		public ChartThemeBuilder useRegularFont()
		{
			theme.regularTypeface = Typeface.createFromAsset(theme.context.getAssets(), "regular.ttf");

			return this;
		}
	}

	public ChartTheme(final Context c)
	{
		context = c;
		settings = new PrefsHolder(c, "wtt");
		String value = null;
		// If reading the preference throws, value stays null and the default style is used.
		try
		{
			value = settings.prefs.getString("cs", null);
		}
		catch (Exception e)
		{

		}
		if (value != null)
			try
			{
				colors = new StyleItem(new JSONObject(value));
			}
			catch (JSONException e)
			{
				// stored style could not be parsed, fall back to the default style
				e.printStackTrace();
			}
		// no stored style either falls back to the default style
		if (colors == null)
			{
				colors = new StyleItem(1);
				GradientSpec gradientSpec = new GradientSpec(0);
				// With start (0, 0) and end (0, 1), the gradient runs vertically between the two
				// colours.
				gradientSpec.colors = new int[]{0x55000004, 0x99000000};
				gradientSpec.positions = new float[]{0, 1};
				gradientSpec.startX = 0;
				gradientSpec.startY = 0;
				gradientSpec.endX = 0;
				gradientSpec.endY = 1;

				colors.gradient = gradientSpec;
				colors.alpha = 0.9f;
				colors.scale = 1f;
				colors.type = 0xffffffff;
			}

		builder = new ChartThemeBuilder(this);
		displayMetrics = c.getResources().getDisplayMetrics();

		// The indices are not in size order: index 7 holds 22 dp. The renderers here read indices
		// 0, 3 and 4.
		textSizesDp[0] = 24;
		textSizesDp[1] = 20;
		textSizesDp[2] = 18;
		textSizesDp[3] = 16;
		textSizesDp[4] = 14;
		textSizesDp[5] = 12;
		textSizesDp[6] = 10;
		textSizesDp[7] = 22;
		textSizesPx[0] = dpToPx(textSizesDp[0]);
		textSizesPx[1] = dpToPx(textSizesDp[1]);
		textSizesPx[2] = dpToPx(textSizesDp[2]);
		textSizesPx[3] = dpToPx(textSizesDp[3]);
		textSizesPx[4] = dpToPx(textSizesDp[4]);
		textSizesPx[5] = dpToPx(textSizesDp[5]);
		textSizesPx[6] = dpToPx(textSizesDp[6]);
		textSizesPx[7] = dpToPx(textSizesDp[7]);
	}

	/**
	 * The cast truncates the pixel value rather than rounding it.
	 */
	public int dpToPx(float dp)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
}

/*
 * Defines a theme style, identified as 1 and named "navy_light", that fills a ThemeEditor with
 * colors and drawables built from seven public ARGB fields. applyTo gives the Theme an anonymous
 * ThemeSource. When that source's configure method is called with an editor, it blends the fields
 * with androidx ColorUtils, loads tiled bitmap backgrounds from resources and builds GradientSpec
 * objects through ColorResolver. It then stores each result under integer keys with setColor,
 * setVariantColor, setDrawable and setVariantDrawable. The fields are read when configure runs,
 * not when applyTo runs, so changes made in between are picked up. Three Paint factories return
 * anti-aliased paints: a solid primary one, a bitmap-tiled one and a solid light one.
 */
package app.theme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import app.calendar.theme.Theme;
import app.calendar.theme.ThemeEditor;
import app.calendar.theme.ThemeSource;
import app.calendar.theme.ThemeStyle;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.color.ColorResolver;
import app.tint.GradientSpec;

import ir.evvomex.ircalendar.R;

public class NavyLightTheme implements ThemeStyle {
  /**
   * The color fields are public and not final, so a caller can recolor the style before configure
   * runs. Each value is an opaque ARGB int whose alpha byte is 0xFF.
   */
  public int accentColor = 0xFFFF7C00;
  public int gradientTopColor = 0xFF259B23;
  public int gradientBottomColor = 0xFF00851C;
  public int highlightColor = 0xFFE30425;
  public int darkColor = 0xFF1B1E34;
  public int primaryColor = 0xFF2D364C;
  public int lightColor = 0xFFFFFFFF;

  /**
   * Only registers the source. None of the color work below runs here. The captured context is
   * used later, inside configure, to load the drawable resources.
   */
  @Override public void applyTo(final Theme theme, final Context context) {
    theme.applyThemeSource(new ThemeSource() {
      // Returns the style id, which is 1 from getId, rather than a color value.
      @Override public int getPrimaryColorId() {
        return getId();
      }

      @Override public void configure(final ThemeEditor editor) {
        // blendARGB computes first*(1-ratio)+second*ratio for each channel and truncates the
        // result to an int. For darkColor 0xFF1B1E34 and black at 0.5, the red channel is
        // 27*0.5=13.5, which becomes 13. The color comes out as 0xFF0D0F1A.
        int panel = ColorUtils.blendARGB(darkColor, 0xFF000000, 0.5f);
        // Keeps 40% white and takes 60% panel. Red is 255*0.4+13*0.6=109.8, which truncates to
        // 109, so the result is about 0xFF6D6F75.
        int medium = ColorUtils.blendARGB(lightColor, panel, 0.6f);
        // mutate keeps the setAlpha and tile-mode changes from spreading to other drawables loaded
        // from the same resource. Each editor slot gets its own instance, loaded separately. The
        // cast throws ClassCastException if the resource is not a bitmap. An alpha of 170 out of
        // 255 is about 67% opacity.
        BitmapDrawable tile11 = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg01).mutate();
        tile11.setAlpha(170);
        tile11.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        BitmapDrawable tile21 = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg01).mutate();
        tile21.setAlpha(170);
        tile21.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        BitmapDrawable tile12 = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg01).mutate();
        tile12.setAlpha(170);
        tile12.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        // No alpha is set on this one, so bg02 keeps the alpha it had when loaded.
        BitmapDrawable tile2 = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg02).mutate();
        tile2.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        editor.setColor(5, 2, lightColor);
        GradientSpec headerSpec = ColorResolver.createGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {primaryColor, darkColor}, 0, 0.5f, 0.5f);
        ColorResolver.configureGradient(headerSpec, 0.0f, GradientDrawable.Orientation.TOP_BOTTOM, true);
        editor.setDrawable(5, 0, headerSpec);
        editor.setColor(5, 1, primaryColor);

        // The first stop is the midpoint of primaryColor and darkColor. Red is (45+27)/2=36, so
        // the stop is 0xFF242A40. The gradient then runs to darkColor, bottom to top.
        GradientSpec footerSpec = ColorResolver.createGradient(
            GradientDrawable.Orientation.BOTTOM_TOP,
            new int[] {ColorUtils.blendARGB(primaryColor, darkColor, 0.5f), darkColor}, 0, 0.5f, 0.5f);
        ColorResolver.configureGradient(footerSpec, 0.0f, GradientDrawable.Orientation.BOTTOM_TOP, true);
        editor.setDrawable(6, 0, footerSpec);
        editor.setVariantColor(6, 2, 11, lightColor);
        editor.setVariantColor(6, 2, 14, theme.colors.withAlpha(lightColor, 0.38f));
        editor.setVariantColor(6, 2, 0, lightColor);
        editor.setVariantColor(6, 0, 0, primaryColor);
        editor.setVariantColor(6, 0, 10, highlightColor);

        editor.setColor(2, 0, darkColor);
        editor.setColor(2, 4, theme.colors.withAlpha(lightColor, 0.6f));
        editor.setColor(2, 2, lightColor);
        editor.setColor(2, 21, lightColor);
        GradientSpec buttonSpec = ColorResolver.createGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {gradientBottomColor, gradientTopColor}, 0, 0.5f, 0.5f);
        // This reads theme.spacings[3], so the array needs at least four entries. A shorter array
        // throws ArrayIndexOutOfBoundsException.
        ColorResolver.configureGradient(buttonSpec, theme.spacings[3], GradientDrawable.Orientation.TOP_BOTTOM, true);
        editor.setVariantDrawable(2, 0, 1, buttonSpec);

        editor.setDrawable(7, 0, tile11);
        editor.setColor(7, 2, panel);
        editor.setVariantColor(7, 17, 4, panel);
        editor.setColor(7, 17, theme.colors.withAlpha(panel, 0.38f));
        editor.setVariantColor(7, 2, 7, panel);
        editor.setVariantColor(7, 4, 0, medium);
        editor.setVariantColor(7, 2, 2, lightColor);
        editor.setVariantColor(7, 2, 0, lightColor);
        editor.setVariantColor(7, 0, 14, lightColor);
        editor.setVariantColor(7, 0, 2, gradientBottomColor);
        GradientSpec selectedSpec = ColorResolver.createGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {gradientTopColor, gradientBottomColor}, 1, 0.5f, 0.5f);
        ColorResolver.configureGradient(selectedSpec, 0.0f, GradientDrawable.Orientation.TOP_BOTTOM, true);
        editor.setVariantDrawable(7, 0, 2, selectedSpec);
        // Computed once here and used only as the first input to the diagonal gradient's first
        // stop. That stop blends it 87% toward lightColor.
        int fadedPanel = theme.colors.withAlpha(panel, 0.38f);
        GradientSpec diagonalSpec = ColorResolver.createGradient(
            GradientDrawable.Orientation.BR_TL,
            new int[] {ColorUtils.blendARGB(fadedPanel, lightColor, 0.87f), lightColor}, 0, 0.5f, 0.5f);
        ColorResolver.configureGradient(diagonalSpec, 0.0f, GradientDrawable.Orientation.BR_TL, true);
        editor.setVariantDrawable(7, 0, 6, diagonalSpec);
        editor.setVariantColor(7, 10, 14, darkColor);
        GradientSpec highlightSpec = ColorResolver.createGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {highlightColor, theme.colors.withAlpha(highlightColor, 0.82f)}, 1, 0.5f, 0.5f);
        ColorResolver.configureGradient(highlightSpec, 0.0f, GradientDrawable.Orientation.TOP_BOTTOM, true);
        editor.setVariantDrawable(7, 10, 0, highlightSpec);

        editor.setDrawable(0, 0, tile21);
        editor.setColor(0, 17, panel);
        editor.setVariantColor(0, 11, 14, darkColor);
        editor.setVariantColor(0, 11, 0, highlightColor);
        editor.setVariantColor(0, 11, 11, gradientBottomColor);
        editor.setVariantColor(0, 11, 7, lightColor);
        editor.setVariantColor(0, 2, 0, lightColor);
        editor.setVariantColor(0, 2, 11, lightColor);
        editor.setVariantColor(0, 2, 7, medium);
        editor.setVariantColor(0, 5, 14, panel);
        editor.setVariantColor(0, 5, 0, gradientBottomColor);

        editor.setDrawable(1, 0, tile2);
        editor.setColor(1, 6, darkColor);
        editor.setColor(1, 4, darkColor);
        editor.setColor(1, 21, theme.colors.withAlpha(darkColor, 0.6f));
        editor.setColor(1, 22, darkColor);
        editor.setVariantColor(1, 5, 4, gradientBottomColor);

        editor.setColor(10, 2, lightColor);
        editor.setColor(10, 0, darkColor);
        editor.setColor(10, 1, primaryColor);
        editor.setColor(10, 18, theme.colors.withAlpha(lightColor, 0.38f));
        editor.setColor(10, 19, gradientTopColor);
        editor.setColor(10, 20, accentColor);

        editor.setColor(12, 0, lightColor);
        editor.setVariantColor(12, 0, 11, primaryColor);
        editor.setVariantColor(12, 0, 7, theme.colors.withAlpha(primaryColor, 0.5f));
        editor.setColor(12, 2, darkColor);
        editor.setColor(12, 4, ColorUtils.blendARGB(darkColor, lightColor, 0.38f));
        editor.setColor(12, 6, darkColor);
        editor.setVariantColor(12, 15, 1, darkColor);
        editor.setColor(12, 17, ColorUtils.blendARGB(darkColor, lightColor, 0.6f));
        // Takes 87% of lightColor and 13% of darkColor. Red is 27*0.13+255*0.87=225.36, which
        // becomes 225, so softDark is about 0xFFE1E1E4. The next lines also use it as the far end
        // of a 38% blend from darkColor.
        int softDark = ColorUtils.blendARGB(darkColor, lightColor, 0.87f);
        editor.setColor(12, 1, softDark);
        editor.setColor(12, 21, ColorUtils.blendARGB(darkColor, softDark, 0.38f));

        // Takes 20% of primaryColor and 80% of white. Red is 204+45*0.2=213, so the result is
        // about 0xFFD5D6DB. The next line computes the same value for a separate slot.
        int fadedPrimary = ColorUtils.blendARGB(lightColor, primaryColor, 0.2f);
        int fadedPrimaryText = ColorUtils.blendARGB(lightColor, primaryColor, 0.2f);
        // Takes 87% of primaryColor. Red is 255*0.13+45*0.87=72.3, which becomes 72, so the result
        // is about 0xFF485063.
        int strongPrimary = ColorUtils.blendARGB(lightColor, primaryColor, 0.87f);
        editor.setDrawable(9, 0, tile12);
        editor.setColor(9, 17, fadedPrimaryText);
        editor.setVariantColor(9, 10, 14, darkColor);
        editor.setVariantColor(9, 10, 0, highlightColor);
        editor.setVariantColor(9, 0, 4, fadedPrimary);
        editor.setVariantColor(9, 2, 4, darkColor);
        editor.setVariantColor(9, 6, 4, theme.colors.withAlpha(darkColor, 0.3f));
        editor.setVariantColor(9, 4, 4, theme.colors.withAlpha(darkColor, 0.87f));
        editor.setVariantColor(9, 0, 7, lightColor);
        editor.setVariantColor(9, 2, 7, darkColor);
        editor.setColor(9, 6, strongPrimary);
        editor.setVariantColor(9, 6, 14, lightColor);
        editor.setVariantColor(9, 15, 6, gradientBottomColor);
        editor.setVariantColor(9, 2, 6, lightColor);

        editor.setColor(8, 0, primaryColor);
        editor.setColor(8, 3, theme.colors.withAlpha(lightColor, 0.2f));
        editor.setVariantColor(8, 0, 11, darkColor);
        editor.setVariantColor(8, 2, 11, lightColor);
        GradientSpec itemSpec = ColorResolver.createGradient(
            GradientDrawable.Orientation.TOP_BOTTOM,
            new int[] {gradientTopColor, gradientBottomColor}, 1, 0.5f, 0.5f);
        // Same corner radius index as buttonSpec (theme.spacings[3]), so it has the same array-length
        // requirement.
        ColorResolver.configureGradient(itemSpec, theme.spacings[3], GradientDrawable.Orientation.TOP_BOTTOM, true);
        editor.setVariantDrawable(8, 0, 0, itemSpec);
        editor.setVariantColor(8, 2, 0, lightColor);
        editor.setVariantColor(8, 2, 14, ColorUtils.blendARGB(darkColor, lightColor, 0.87f));

        editor.setColor(11, 0, lightColor);
        editor.setColor(11, 2, darkColor);
        editor.setColor(11, 17, ColorUtils.blendARGB(darkColor, lightColor, 0.87f));
        // Built from opaque black instead of a field, so this value does not follow changes to the
        // color fields.
        editor.setColor(11, 3, theme.colors.withAlpha(0xFF000000, 0.5f));

        // These two grays are literal values. Recoloring the fields leaves them unchanged.
        editor.setColor(13, 2, 0xFF222222);
        editor.setColor(13, 4, 0xFF888888);
        editor.setColor(13, 0, lightColor);
        editor.setColor(13, 15, primaryColor);
      }
    });
  }

  @Override public Paint createPaint(Context context, float size) {
    // Neither context nor size affects the result. Each call returns a new paint filled with the
    // current primaryColor.
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(primaryColor);
    return paint;
  }

  @Override public Paint createTextPaint(Context context, float size) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // Decodes bg01 into a new Bitmap on every call. REPEAT on both axes tiles it across whatever
    // the paint draws, and no solid color is set.
    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg01);
    paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    return paint;
  }

  @Override public Paint createIconPaint(Context context, float size) {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setColor(lightColor);
    return paint;
  }

  /**
   * getPrimaryColorId in the source created by applyTo also returns this value.
   */
  @Override public int getId() {
    return 1;
  }

  @Override public String getName() {
    return "navy_light";
  }
}

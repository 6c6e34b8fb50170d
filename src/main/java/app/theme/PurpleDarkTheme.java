/*
 * Defines a purple calendar theme style: a palette of packed ARGB ints in public fields, the id 3
 * and the name "purple_dark". applyTo gives the Theme an anonymous ThemeSource, and its configure
 * method derives blends, tints and gradient drawables from that palette and writes them into
 * numbered ThemeEditor slots. The three paint factories build new anti-aliased Paint objects, two
 * of them with a horizontal accent gradient. The palette fields are public and are read each time
 * configure or a paint method runs, so changing them alters what later calls produce.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

import app.calendar.theme.Theme;
import app.calendar.theme.ThemeEditor;
import app.calendar.theme.ThemeSource;
import app.calendar.theme.ThemeStyle;
import app.tint.GradientSpec;
import app.color.ColorResolver;

public class PurpleDarkTheme implements ThemeStyle {
    /**
     * Palette colours are stored as signed packed ARGB ints, and textColor is opaque white. Most
     * slots and paints below are derived from these nine values, and a few use literal colours
     * instead.
     */
    public int backgroundColor = -14474700;
    public int primaryColor = -13816256;
    public int textColor = Color.WHITE;
    public int accentStart = -9947437;
    public int accentEnd = -10066689;
    public int highlightColor = -9625;
    public int warningColor = -34816;
    public int borderColor = -11709340;
    public int dangerColor = -33792;

    @Override
    public int getId() {
        // getPrimaryColorId in applyTo returns this same value, so the id given to the Theme
        // always matches this style's id.
        return 3;
    }

    @Override
    public String getName() {
        return "purple_dark";
    }

    /**
     * No colours are set directly here. The editor writes all happen inside the configure method
     * of the ThemeSource registered with the theme.
     */
    @Override
    public void applyTo(final Theme theme, Context context) {
        // The anonymous class captures both this style and theme, and reads the palette fields
        // when configure runs rather than copying them at this point.
        theme.applyThemeSource(new ThemeSource() {

            @Override
            public int getPrimaryColorId() {
                return PurpleDarkTheme.this.getId();
            }

            @Override
            public void configure(ThemeEditor editor) {
                // blendARGB weights each channel as first*(1-ratio) + second*ratio, so at 0.5 mid
                // is an even mix of the two accent ends. It is reused for several slots and for
                // one gradient end below.
                int mid = ColorUtils.blendARGB(PurpleDarkTheme.this.accentEnd, PurpleDarkTheme.this.accentStart, 0.5f);
                editor.setColor(5, 2, PurpleDarkTheme.this.textColor);
                // Left-to-right gradient from accentStart to accentEnd, with 0.0f as the second
                // argument to configureGradient.
                GradientSpec accentGradient = ColorResolver.createGradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{PurpleDarkTheme.this.accentStart, PurpleDarkTheme.this.accentEnd}, 0, 0.5f, 0.5f);
                ColorResolver.configureGradient(accentGradient, 0.0f, GradientDrawable.Orientation.LEFT_RIGHT, true);
                editor.setDrawable(5, 0, accentGradient);
                editor.setColor(5, 1, PurpleDarkTheme.this.backgroundColor);
                editor.setColor(6, 0, PurpleDarkTheme.this.primaryColor);
                editor.setVariantColor(6, 2, 11, PurpleDarkTheme.this.highlightColor);
                // Ratio 0.38 keeps 62% of primaryColor and takes 38% of textColor, giving a colour
                // between the two but nearer primaryColor.
                editor.setVariantColor(6, 2, 14, ColorUtils.blendARGB(PurpleDarkTheme.this.primaryColor, PurpleDarkTheme.this.textColor, 0.38f));
                editor.setVariantColor(6, 2, 0, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(6, 0, 0, theme.colors.lighten(PurpleDarkTheme.this.primaryColor, 0.05f));
                editor.setVariantColor(6, 0, 10, PurpleDarkTheme.this.accentStart);
                editor.setColor(2, 0, PurpleDarkTheme.this.backgroundColor);
                editor.setColor(2, 4, theme.colors.withAlpha(PurpleDarkTheme.this.textColor, 0.6f));
                editor.setColor(2, 2, PurpleDarkTheme.this.textColor);
                editor.setColor(2, 21, PurpleDarkTheme.this.textColor);
                // Built new with the same colours and orientation as accentGradient. The only
                // difference is that configureGradient receives theme.spacings[3] instead of 0.0f.
                GradientSpec roundedAccentGradient = ColorResolver.createGradient(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{PurpleDarkTheme.this.accentStart, PurpleDarkTheme.this.accentEnd}, 0, 0.5f, 0.5f);
                ColorResolver.configureGradient(roundedAccentGradient, theme.spacings[3], GradientDrawable.Orientation.LEFT_RIGHT, true);
                editor.setVariantDrawable(2, 0, 1, roundedAccentGradient);
                editor.setColor(7, 0, PurpleDarkTheme.this.backgroundColor);
                editor.setColor(7, 2, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(7, 17, 4, ColorUtils.blendARGB(PurpleDarkTheme.this.backgroundColor, PurpleDarkTheme.this.textColor, 0.38f));
                editor.setColor(7, 17, PurpleDarkTheme.this.borderColor);
                editor.setVariantColor(7, 2, 0, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(7, 2, 7, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(7, 4, 0, theme.colors.withAlpha(PurpleDarkTheme.this.textColor, 0.6f));
                editor.setVariantColor(7, 2, 2, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(7, 0, 14, PurpleDarkTheme.this.primaryColor);
                editor.setVariantColor(7, 0, 2, PurpleDarkTheme.this.accentEnd);
                // Same two accents, but running bottom-left to top-right. It goes into variant (7,
                // 0, 2), which the call just before also fills with accentEnd as a plain colour.
                GradientSpec diagonalAccentGradient = ColorResolver.createGradient(GradientDrawable.Orientation.BL_TR, new int[]{PurpleDarkTheme.this.accentStart, PurpleDarkTheme.this.accentEnd}, 0, 0.5f, 0.5f);
                ColorResolver.configureGradient(diagonalAccentGradient, 0.0f, GradientDrawable.Orientation.BL_TR, true);
                editor.setVariantDrawable(7, 0, 2, diagonalAccentGradient);
                // Runs top-right to bottom-left, from primaryColor lightened with 0.1f down to
                // primaryColor itself.
                GradientSpec primaryGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TR_BL, new int[]{theme.colors.lighten(PurpleDarkTheme.this.primaryColor, 0.1f), PurpleDarkTheme.this.primaryColor}, 0, 0.5f, 0.5f);
                ColorResolver.configureGradient(primaryGradient, 0.0f, GradientDrawable.Orientation.TR_BL, true);
                editor.setVariantDrawable(7, 0, 6, primaryGradient);
                editor.setVariantColor(7, 10, 14, PurpleDarkTheme.this.backgroundColor);
                // setAlphaComponent replaces warningColor's alpha with 168 out of 255, about 66%
                // opacity. The gradient fades from that partly transparent copy to warningColor as
                // stored.
                GradientSpec warningGradient = ColorResolver.createGradient(GradientDrawable.Orientation.BL_TR, new int[]{ColorUtils.setAlphaComponent(PurpleDarkTheme.this.warningColor, 168), PurpleDarkTheme.this.warningColor}, 0, 0.5f, 0.5f);
                ColorResolver.configureGradient(warningGradient, 0.0f, GradientDrawable.Orientation.BL_TR, true);
                editor.setVariantDrawable(7, 10, 0, warningGradient);
                editor.setColor(0, 0, PurpleDarkTheme.this.backgroundColor);
                editor.setColor(0, 17, PurpleDarkTheme.this.borderColor);
                editor.setVariantColor(0, 11, 14, theme.colors.withAlpha(PurpleDarkTheme.this.textColor, 0.6f));
                editor.setVariantColor(0, 11, 0, theme.colors.darken(PurpleDarkTheme.this.warningColor, 0.25f));
                editor.setVariantColor(0, 11, 11, PurpleDarkTheme.this.accentEnd);
                editor.setVariantColor(0, 11, 7, PurpleDarkTheme.this.primaryColor);
                editor.setVariantColor(0, 2, 0, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(0, 2, 11, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(0, 2, 7, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(0, 5, 14, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(0, 5, 0, theme.colors.lighten(PurpleDarkTheme.this.accentEnd, 0.25f));
                // The start colour is 13% accentStart and 87% backgroundColor. The end uses ratio
                // 1.0f, which makes blendARGB return backgroundColor's channels, so the gradient
                // runs from a faint accent tint to plain background.
                GradientSpec backgroundGradient = ColorResolver.createGradient(GradientDrawable.Orientation.BL_TR, new int[]{ColorUtils.blendARGB(PurpleDarkTheme.this.accentStart, PurpleDarkTheme.this.backgroundColor, 0.87f), ColorUtils.blendARGB(mid, PurpleDarkTheme.this.backgroundColor, 1.0f)}, 0, 0.5f, 0.5f);
                ColorResolver.configureGradient(backgroundGradient, 0.0f, GradientDrawable.Orientation.BL_TR, true);
                editor.setDrawable(1, 0, backgroundGradient);
                editor.setColor(1, 6, PurpleDarkTheme.this.textColor);
                editor.setColor(1, 4, PurpleDarkTheme.this.textColor);
                editor.setColor(1, 21, theme.colors.withAlpha(PurpleDarkTheme.this.textColor, 0.6f));
                editor.setColor(1, 22, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(1, 5, 4, theme.colors.lighten(PurpleDarkTheme.this.warningColor, 0.1f));
                editor.setColor(10, 2, PurpleDarkTheme.this.textColor);
                // Keys 0 and 1 under 10 both receive the same mixed accent.
                editor.setColor(10, 0, mid);
                editor.setColor(10, 1, mid);
                editor.setColor(10, 18, theme.colors.withAlpha(PurpleDarkTheme.this.textColor, 0.38f));
                editor.setColor(10, 19, PurpleDarkTheme.this.highlightColor);
                editor.setColor(10, 20, PurpleDarkTheme.this.dangerColor);
                editor.setColor(12, 0, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(12, 0, 11, mid);
                editor.setVariantColor(12, 0, 7, theme.colors.withAlpha(mid, 0.5f));
                editor.setColor(12, 2, PurpleDarkTheme.this.backgroundColor);
                // Ratio 0.87 gives 13% textColor and 87% backgroundColor, a colour close to the
                // background.
                editor.setColor(12, 4, ColorUtils.blendARGB(PurpleDarkTheme.this.textColor, PurpleDarkTheme.this.backgroundColor, 0.87f));
                // The reverse weighting: 13% backgroundColor and 87% mid.
                editor.setColor(12, 6, ColorUtils.blendARGB(PurpleDarkTheme.this.backgroundColor, mid, 0.87f));
                editor.setVariantColor(12, 15, 1, mid);
                editor.setColor(12, 17, ColorUtils.blendARGB(PurpleDarkTheme.this.backgroundColor, PurpleDarkTheme.this.textColor, 0.38f));
                editor.setColor(12, 1, ColorUtils.blendARGB(mid, PurpleDarkTheme.this.textColor, 0.87f));
                // Nested blend. mid is first moved 87% toward textColor, the same value set for
                // (12, 1), and that result is then mixed 38% into backgroundColor.
                editor.setColor(12, 21, ColorUtils.blendARGB(PurpleDarkTheme.this.backgroundColor, ColorUtils.blendARGB(mid, PurpleDarkTheme.this.textColor, 0.87f), 0.38f));
                editor.setColor(9, 0, PurpleDarkTheme.this.backgroundColor);
                editor.setColor(9, 17, PurpleDarkTheme.this.borderColor);
                // A literal colour that is not drawn from the palette fields, passed on unchanged.
                editor.setVariantColor(9, 10, 14, -16146612);
                editor.setVariantColor(9, 10, 0, PurpleDarkTheme.this.warningColor);
                editor.setVariantColor(9, 0, 4, PurpleDarkTheme.this.borderColor);
                editor.setVariantColor(9, 2, 4, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(9, 4, 4, theme.colors.withAlpha(PurpleDarkTheme.this.textColor, 0.75f));
                editor.setVariantColor(9, 6, 4, theme.colors.withAlpha(PurpleDarkTheme.this.textColor, 0.3f));
                // Ratio 0.9 leaves only 10% of backgroundColor, so this colour is nearly
                // textColor.
                editor.setVariantColor(9, 0, 7, ColorUtils.blendARGB(PurpleDarkTheme.this.backgroundColor, PurpleDarkTheme.this.textColor, 0.9f));
                editor.setVariantColor(9, 2, 7, PurpleDarkTheme.this.backgroundColor);
                // The same 0.85 blend is written both as a base colour and as the variant (9, 6,
                // 14).
                editor.setColor(9, 6, ColorUtils.blendARGB(PurpleDarkTheme.this.backgroundColor, PurpleDarkTheme.this.textColor, 0.85f));
                editor.setVariantColor(9, 6, 14, ColorUtils.blendARGB(PurpleDarkTheme.this.backgroundColor, PurpleDarkTheme.this.textColor, 0.85f));
                // An even mix of the two accents. It is the same mixture mid holds, computed again
                // with the arguments swapped, which gives the same result at 0.5.
                editor.setVariantColor(9, 15, 6, ColorUtils.blendARGB(PurpleDarkTheme.this.accentStart, PurpleDarkTheme.this.accentEnd, 0.5f));
                editor.setVariantColor(9, 2, 6, PurpleDarkTheme.this.textColor);
                editor.setColor(8, 0, PurpleDarkTheme.this.primaryColor);
                editor.setColor(8, 3, theme.colors.withAlpha(PurpleDarkTheme.this.textColor, 0.2f));
                editor.setVariantColor(8, 0, 11, PurpleDarkTheme.this.borderColor);
                // Ratio 0.87 moves borderColor most of the way toward textColor.
                editor.setVariantColor(8, 2, 11, ColorUtils.blendARGB(PurpleDarkTheme.this.borderColor, PurpleDarkTheme.this.textColor, 0.87f));
                // Top-left to bottom-right accent gradient. Like roundedAccentGradient, it passes
                // theme.spacings[3] to configureGradient.
                GradientSpec cornerAccentGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TL_BR, new int[]{PurpleDarkTheme.this.accentStart, PurpleDarkTheme.this.accentEnd}, 0, 0.5f, 0.5f);
                ColorResolver.configureGradient(cornerAccentGradient, theme.spacings[3], GradientDrawable.Orientation.TL_BR, true);
                editor.setVariantDrawable(8, 0, 0, cornerAccentGradient);
                editor.setVariantColor(8, 2, 0, PurpleDarkTheme.this.textColor);
                editor.setVariantColor(8, 2, 14, ColorUtils.blendARGB(PurpleDarkTheme.this.primaryColor, PurpleDarkTheme.this.textColor, 0.87f));
                editor.setColor(11, 0, PurpleDarkTheme.this.textColor);
                editor.setColor(11, 2, ColorUtils.blendARGB(PurpleDarkTheme.this.textColor, PurpleDarkTheme.this.backgroundColor, 0.87f));
                editor.setColor(11, 17, ColorUtils.blendARGB(PurpleDarkTheme.this.textColor, PurpleDarkTheme.this.backgroundColor, 0.38f));
                // Alpha is scaled by theme.colors.withAlpha on a literal colour rather than on a
                // palette field.
                editor.setColor(11, 3, theme.colors.withAlpha(-16777216, 0.5f));
                // These keys mix two literal colours with palette fields.
                editor.setColor(13, 2, -14540254);
                editor.setColor(13, 4, -7829368);
                editor.setColor(13, 0, PurpleDarkTheme.this.textColor);
                editor.setColor(13, 15, PurpleDarkTheme.this.primaryColor);
            }
        });
    }

    @Override
    public Paint createPaint(Context context, float size) {
        // ANTI_ALIAS_FLAG smooths shape edges. The shader runs horizontally along the vertical
        // middle, from x=0 to x=size, so for size 48 it spans (0,24) to (48,24). Colours go from
        // accentEnd to accentStart, the opposite order from the configure gradients. Null
        // positions spread the two colours evenly, and CLAMP repeats the edge colour beyond either
        // end.
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setShader(new LinearGradient(0.0f, size / 2.0f, size, size / 2.0f, new int[]{this.accentEnd, this.accentStart}, null, Shader.TileMode.CLAMP));
        return p;
    }

    @Override
    public Paint createTextPaint(Context context, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Same geometry and tiling as createPaint, but it starts at accentStart and ends at a
        // literal colour that is not one of the palette fields.
        p.setShader(new LinearGradient(0.0f, size / 2.0f, size, size / 2.0f, new int[]{this.accentStart, -8750849}, null, Shader.TileMode.CLAMP));
        return p;
    }

    @Override
    public Paint createIconPaint(Context context, float size) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        // No shader is set and the colour is fully transparent, so anything drawn with this Paint
        // leaves no visible mark unless the caller changes it.
        p.setColor(Color.TRANSPARENT);
        return p;
    }
}

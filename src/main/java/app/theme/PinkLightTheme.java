/*
 * Builds a pink, light color style: three ARGB fields feed the paint factories and an anonymous
 * ThemeSource that applyTo passes to the Theme. When the theme calls configure with an editor,
 * configure derives more colors by blending and by alpha, makes four tiled copies of one bitmap
 * and builds several gradients. It then writes each result into an editor slot keyed by numeric
 * group and role, or by group, role and variant. The color fields are public and read at call
 * time, so reassigning them changes later paints and configure results but not objects already
 * built.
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

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.calendar.theme.Theme;
import app.calendar.theme.ThemeEditor;
import app.calendar.theme.ThemeSource;
import app.calendar.theme.ThemeStyle;
import app.color.ColorResolver;
import app.tint.GradientSpec;

import ir.evvomex.ircalendar.R;

public class PinkLightTheme implements ThemeStyle {
    /**
     * Public and mutable; every Paint, blend and gradient below reads these fields at the moment
     * it is made, so a new value only reaches later calls.
     */
    public int lightColor = 0xFFFF7CA2;
    public int darkColor = 0xFFFDAFC7;
    public int whiteColor = 0xFFFFFFFF;

    @Override
    public int getId() {
        // The ThemeSource built in applyTo returns this same value as its primary color id, so
        // changing it here changes both.
        return 2;
    }

    @Override
    public String getName() {
        return "pink_light";
    }

    @Override
    public Paint createPaint(final Context context, float density) {
        // Each call returns a new anti-aliased Paint with lightColor as its solid color; the
        // result depends only on that field.
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(lightColor);
        return paint;
    }

    @Override
    public Paint createIconPaint(final Context context, float density) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(darkColor);
        return paint;
    }

    @Override
    public Paint createTextPaint(final Context context, float density) {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The bitmap is decoded again on every call, so each returned Paint carries its own shader
        // over a new bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.bg04);

        // With a shader set, the fill comes from the repeating bitmap tile in both directions, not
        // from the paint's color, which is left at its default.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
        return paint;
    }

    @Override
    public void applyTo(final Theme theme, final Context context) {
        // The anonymous source reads this instance's fields and the theme and context given here,
        // so its colors reflect the field values at the time configure runs.
        theme.applyThemeSource(new ThemeSource() {

            @Override
            public int getPrimaryColorId() {
                return PinkLightTheme.this.getId();
            }

            @Override
            public void configure(ThemeEditor editor) {
                final Theme.ColorMath colorMath = theme.colors;
                // A 0.87 blend from white to black gives each RGB channel 255 - 255 * 0.87 ≈ 33,
                // an opaque dark gray that serves as the base for most text colors below.
                int textPrimary = ColorUtils.blendARGB(0xFFFFFFFF, 0xFF000000, 0.87f);
                int shadowColor = colorMath.withAlpha(0xFF000000, 0.6f);

                // Drawable alpha runs from 0 to 255, so 140 is about 55% opacity for the menu,
                // header and hybrid tiles; the footer tile is set to fully opaque 255.
                int opMax = 140;

                // mutate() lets each copy keep its own alpha and tile mode; without it, drawables
                // loaded from the same resource share state and one setAlpha would change all
                // four. The cast throws ClassCastException if bg03 does not resolve to a
                // BitmapDrawable.
                BitmapDrawable menuGrid = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg03).mutate();
                menuGrid.setAlpha(opMax);
                menuGrid.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                BitmapDrawable headerGrid = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg03).mutate();
                headerGrid.setAlpha(opMax);
                headerGrid.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                BitmapDrawable hybridGrid = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg03).mutate();
                hybridGrid.setAlpha(opMax);
                hybridGrid.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                BitmapDrawable footerGrid = (BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.bg03).mutate();
                footerGrid.setAlpha(255);
                footerGrid.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                editor.setColor(5, 2, whiteColor);
                // Every gradient follows the same two steps before reaching the editor:
                // createGradient with orientation, colors, type and two 0.5 values, then
                // configureGradient with a corner radius, the same orientation and true.
                GradientSpec dayBackground = ColorResolver.createGradient(GradientDrawable.Orientation.BOTTOM_TOP,
                        new int[]{darkColor, lightColor}, GradientDrawable.LINEAR_GRADIENT, 0.5f, 0.5f);
                ColorResolver.configureGradient(dayBackground, 0.0f, GradientDrawable.Orientation.BOTTOM_TOP, true);
                editor.setDrawable(5, 0, dayBackground);
                editor.setColor(5, 1, lightColor);

                // The top stop is the midpoint of darkColor and lightColor, so this gradient
                // covers half the span of the day background and ends on the same lightColor.
                GradientSpec toolbarBackground = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{ColorUtils.blendARGB(darkColor, lightColor, 0.5f), lightColor},
                        GradientDrawable.LINEAR_GRADIENT, 0.5f, 0.5f);
                ColorResolver.configureGradient(toolbarBackground, 0.0f, GradientDrawable.Orientation.TOP_BOTTOM, true);
                editor.setDrawable(6, 0, toolbarBackground);
                editor.setVariantColor(6, 2, 11, whiteColor);
                editor.setVariantColor(6, 2, 14, colorMath.withAlpha(whiteColor, 0.38f));
                editor.setVariantColor(6, 2, 0, whiteColor);
                editor.setVariantColor(6, 0, 0, lightColor);
                // 0xFFB11E48 is repeated as a literal in groups 6, 7, 0 and 9, so changing that
                // accent means editing every occurrence.
                editor.setVariantColor(6, 0, 10, 0xFFB11E48);

                editor.setDrawable(2, 0, footerGrid);
                // The softer text color here is textPrimary at 0.6 alpha, the same gray made
                // lighter instead of a separate color.
                editor.setColor(2, 4, colorMath.withAlpha(textPrimary, 0.6f));
                editor.setColor(2, 2, textPrimary);
                editor.setColor(2, 21, whiteColor);
                // theme.spacings must have at least four entries. Index 3 is shared with the week
                // background, so both use the same corner radius.
                float footerRadius = theme.spacings[3];
                GradientSpec footerBackground = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{darkColor, lightColor}, GradientDrawable.LINEAR_GRADIENT, 0.5f, 0.5f);
                ColorResolver.configureGradient(footerBackground, footerRadius, GradientDrawable.Orientation.TOP_BOTTOM, true);
                // The footer gradient goes into variant 1 of group 2, role 0, while the opaque
                // footerGrid tile stays in the plain slot for that role.
                editor.setVariantDrawable(2, 0, 1, footerBackground);

                editor.setDrawable(7, 0, menuGrid);
                editor.setColor(7, 2, textPrimary);
                editor.setVariantColor(7, 17, 4, colorMath.withAlpha(0xFFB11E48, 0.38f));
                editor.setColor(7, 17, colorMath.withAlpha(textPrimary, 0.3f));
                editor.setVariantColor(7, 2, 7, textPrimary);
                editor.setVariantColor(7, 4, 0, colorMath.withAlpha(textPrimary, 0.6f));
                editor.setVariantColor(7, 2, 2, whiteColor);
                editor.setVariantColor(7, 2, 0, whiteColor);
                editor.setVariantColor(7, 0, 14, whiteColor);
                editor.setVariantColor(7, 0, 2, lightColor);
                // A 0.2 blend keeps the first stop 80% darkColor, so this radial gradient starts
                // close to darkColor and ends on lightColor.
                GradientSpec menuBackground = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{ColorUtils.blendARGB(darkColor, lightColor, 0.2f), lightColor},
                        GradientDrawable.RADIAL_GRADIENT, 0.5f, 0.5f);
                ColorResolver.configureGradient(menuBackground, 0.0f, GradientDrawable.Orientation.TOP_BOTTOM, true);
                editor.setVariantDrawable(7, 0, 2, menuBackground);
                GradientSpec menuAccent = ColorResolver.createGradient(GradientDrawable.Orientation.BL_TR,
                        new int[]{0xFFFFDDE6, whiteColor}, GradientDrawable.LINEAR_GRADIENT, 0.5f, 0.5f);
                ColorResolver.configureGradient(menuAccent, 0.0f, GradientDrawable.Orientation.BL_TR, true);
                editor.setVariantDrawable(7, 0, 6, menuAccent);
                editor.setVariantColor(7, 10, 14, shadowColor);
                // Both stops are the same accent, the first at 0.65 alpha, so only opacity changes
                // across the fill.
                GradientSpec menuSelected = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{colorMath.withAlpha(0xFFB11E48, 0.65f), 0xFFB11E48},
                        GradientDrawable.RADIAL_GRADIENT, 0.5f, 0.5f);
                ColorResolver.configureGradient(menuSelected, 0.0f, GradientDrawable.Orientation.TOP_BOTTOM, true);
                editor.setVariantDrawable(7, 10, 0, menuSelected);

                editor.setDrawable(0, 0, headerGrid);
                editor.setColor(0, 17, colorMath.withAlpha(textPrimary, 0.38f));
                editor.setVariantColor(0, 11, 14, colorMath.withAlpha(shadowColor, 0.4f));
                // A 0.2 blend keeps 80% white: the red channel, for example, is 255 + (177 - 255)
                // * 0.2 ≈ 239, giving a faint tint of the accent.
                editor.setVariantColor(0, 11, 0, ColorUtils.blendARGB(whiteColor, 0xFFB11E48, 0.2f));
                editor.setVariantColor(0, 11, 11, lightColor);
                editor.setVariantColor(0, 11, 7, whiteColor);
                editor.setVariantColor(0, 2, 0, textPrimary);
                editor.setVariantColor(0, 2, 11, whiteColor);
                editor.setVariantColor(0, 2, 7, ColorUtils.blendARGB(whiteColor, textPrimary, 0.87f));
                editor.setVariantColor(0, 5, 14, colorMath.withAlpha(textPrimary, 0.9f));
                editor.setVariantColor(0, 5, 0, textPrimary);

                // Three stops, a tint that is 60% of the way to white, then white, then the same
                // tint, make the fill lightest in the middle and symmetric top to bottom.
                GradientSpec indicatorBackground = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{
                                ColorUtils.blendARGB(0xFFFFDDE6, whiteColor, 0.6f),
                                whiteColor,
                                ColorUtils.blendARGB(0xFFFFDDE6, whiteColor, 0.6f)},
                        GradientDrawable.LINEAR_GRADIENT, 0.5f, 0.5f);
                ColorResolver.configureGradient(indicatorBackground, 0.0f, GradientDrawable.Orientation.TOP_BOTTOM, true);
                editor.setDrawable(1, 0, indicatorBackground);
                editor.setColor(1, 6, lightColor);
                editor.setColor(1, 4, textPrimary);
                editor.setColor(1, 21, colorMath.withAlpha(textPrimary, 0.6f));
                editor.setColor(1, 22, darkColor);
                editor.setVariantColor(1, 5, 4, lightColor);

                editor.setColor(10, 2, whiteColor);
                editor.setColor(10, 0, lightColor);
                editor.setColor(10, 1, lightColor);
                editor.setColor(10, 18, colorMath.withAlpha(whiteColor, 0.38f));
                editor.setColor(10, 19, 0xFFFFDDE6);
                editor.setColor(10, 20, 0xFFFF7C00);

                editor.setColor(12, 0, whiteColor);
                editor.setVariantColor(12, 0, 11, lightColor);
                editor.setVariantColor(12, 0, 7, colorMath.withAlpha(lightColor, 0.5f));
                editor.setColor(12, 2, textPrimary);
                editor.setColor(12, 4, ColorUtils.blendARGB(textPrimary, whiteColor, 0.38f));
                editor.setColor(12, 6, darkColor);
                editor.setVariantColor(12, 15, 1, lightColor);
                editor.setColor(12, 17, ColorUtils.blendARGB(textPrimary, whiteColor, 0.6f));
                editor.setColor(12, 1, 0xFFFFDDE6);
                editor.setColor(12, 21, ColorUtils.blendARGB(textPrimary, 0xFFFFDDE6, 0.38f));

                editor.setDrawable(9, 0, hybridGrid);
                // The calls are nested, so darken by 0.05 runs first and withSaturation works on
                // its output; swapping them can give a different color.
                editor.setColor(9, 17, colorMath.withSaturation(
                        colorMath.darken(0xFFFFDDE6, 0.05f), 1.0f));
                editor.setVariantColor(9, 10, 14, ColorUtils.blendARGB(textPrimary, whiteColor, 0.6f));
                editor.setVariantColor(9, 10, 0, 0xFFB11E48);
                editor.setVariantColor(9, 0, 4, 0xFFFFDDE6);
                editor.setVariantColor(9, 2, 4, textPrimary);
                editor.setVariantColor(9, 6, 4, darkColor);
                editor.setVariantColor(9, 4, 4, colorMath.withAlpha(textPrimary, 0.87f));
                editor.setVariantColor(9, 0, 7, whiteColor);
                editor.setVariantColor(9, 2, 7, colorMath.withAlpha(textPrimary, 0.87f));
                editor.setColor(9, 6, colorMath.withAlpha(textPrimary, 0.6f));
                editor.setVariantColor(9, 6, 14, whiteColor);
                editor.setVariantColor(9, 15, 6, lightColor);
                editor.setVariantColor(9, 2, 6, whiteColor);

                // 0xFFB7C9CE does not come from the pink fields, and the same literal is blended
                // with textPrimary in role 14 below, so both uses must change together.
                editor.setColor(8, 0, 0xFFB7C9CE);
                editor.setColor(8, 3, colorMath.withAlpha(textPrimary, 0.2f));
                editor.setVariantColor(8, 0, 11,
                        colorMath.withAlpha(ColorUtils.blendARGB(textPrimary, whiteColor, 0.6f), 0.9f));
                editor.setVariantColor(8, 2, 11, whiteColor);
                float weekRadius = theme.spacings[3];
                GradientSpec weekBackground = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{darkColor, lightColor}, GradientDrawable.RADIAL_GRADIENT, 0.5f, 0.5f);
                ColorResolver.configureGradient(weekBackground, weekRadius, GradientDrawable.Orientation.TOP_BOTTOM, true);
                // This radial gradient uses the same darkColor to lightColor stops as the day and
                // footer backgrounds but gets the corner radius from spacings[3].
                editor.setVariantDrawable(8, 0, 0, weekBackground);
                editor.setVariantColor(8, 2, 0, whiteColor);
                // A 0.6 blend lands 60% of the way from the gray-blue base to textPrimary, so this
                // role sits between the group's base color and full text darkness.
                editor.setVariantColor(8, 2, 14, ColorUtils.blendARGB(0xFFB7C9CE, textPrimary, 0.6f));

                editor.setColor(11, 0, whiteColor);
                editor.setColor(11, 2, textPrimary);
                editor.setColor(11, 17, ColorUtils.blendARGB(textPrimary, whiteColor, 0.87f));
                // Black at 0.5 alpha is used here instead of shadowColor, which is black at 0.6,
                // so the two groups differ in shade strength.
                editor.setColor(11, 3, colorMath.withAlpha(0xFF000000, 0.5f));

                // Group 13 takes fixed grays rather than values derived from textPrimary, so it
                // does not follow textPrimary if that blend changes.
                editor.setColor(13,
                        2,
                        0xFF222222);

                editor.setColor(13,
                        4,
                        0xFF888888);

                editor.setColor(13,
                        0,
                        whiteColor);

                editor.setColor(13,
                        15,
                        lightColor);
            }
        });
    }
}

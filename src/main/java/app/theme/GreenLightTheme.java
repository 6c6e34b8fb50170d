/*
 * Supplies a theme: ten public ARGB color fields feed the ThemeSource built in applyTo, whose
 * configure method writes colors and gradient drawables into a ThemeEditor under integer indices,
 * and they also feed three Paint factories. Derived colors come from ColorUtils.blendARGB,
 * ColorUtils.setAlphaComponent and the theme's colors helpers. The fields are read when configure
 * or a paint factory runs, not when the ThemeSource is created, so a field changed before those
 * calls shows up in their output.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

import app.calendar.theme.Theme;
import app.calendar.theme.ThemeEditor;
import app.calendar.theme.ThemeSource;
import app.calendar.theme.ThemeStyle;
import app.tint.GradientSpec;
import androidx.core.graphics.ColorUtils;

import app.color.ColorResolver;

public class GreenLightTheme implements ThemeStyle {
   /**
    * Every value is a 0xAARRGGBB int with alpha 0xff, so each base color is fully opaque; lower
    * alpha appears only where configure or createTextPaint derives it.
    */
   public int shadowColor = 0xff2d2e40;
   public int whiteColor = 0xffffffff;
   public int lightAccent = 0xffffda67;
   public int warmColor = 0xffff7c00;
   public int primaryColor = 0xff259b23;
   public int accentColor = 0xff00851c;
   public int darkColor = 0xff232323;
   public int secondaryColor = 0xffe1e6eb;
   public int borderColor = 0xff141e28;
   public int highlightColor = 0xffe30425;


    @Override
    public int getId()
    {
        return 0;
    }

    @Override
    public void applyTo(final Theme styles, Context context) {
        // The anonymous ThemeSource uses styles for its spacings and colors helpers, and reads
        // this object's color fields each time configure runs.
        styles.applyThemeSource(new ThemeSource(){
        @Override
        public int getPrimaryColorId()
        {
           return 0;
        }

        @Override
        public void configure(ThemeEditor editor)
        {
           editor.setColor(5,2,whiteColor);
           // Each gradient is built in two steps: createGradient takes the orientation, the two
           // stop colors and three more numbers, then configureGradient gets the same orientation
           // again. Every pair in configure passes matching orientations to both calls.
           GradientSpec barGradient = ColorResolver.createGradient(GradientDrawable.Orientation.BOTTOM_TOP,new int[] {primaryColor,accentColor},0,0.5F,0.5F);
           // Only headerGradient and cardGradient pass styles.spacings[3] as this second argument;
           // every other gradient in configure passes 0.0F.
           ColorResolver.configureGradient(barGradient,0.0F,GradientDrawable.Orientation.BOTTOM_TOP, true);
           editor.setDrawable(5, 0, barGradient);
           editor.setColor(5,1,accentColor);
           editor.setColor(6,0,accentColor);
           editor.setVariantColor(6,2,11,whiteColor);
           editor.setVariantColor(6,2,14,styles.colors.withAlpha(whiteColor,0.38F));
           editor.setVariantColor(6,2,0,whiteColor);
           editor.setVariantColor(6,0,0,primaryColor);
           editor.setVariantColor(6,0,10,highlightColor);
           editor.setColor(2,0,secondaryColor);
           editor.setColor(2,4,styles.colors.withAlpha(darkColor,0.60F));
           editor.setColor(2,2,darkColor);
           editor.setColor(2,21,whiteColor);
           GradientSpec headerGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {primaryColor, accentColor}, 0, 0.5F, 0.5F);
           ColorResolver.configureGradient(headerGradient, styles.spacings[3], GradientDrawable.Orientation.TOP_BOTTOM, true);
           editor.setVariantDrawable(2, 0, 1, headerGradient);
           editor.setColor(7,0, secondaryColor);
           editor.setColor(7,2,darkColor);
           editor.setVariantColor(7,17,4,styles.colors.withAlpha(darkColor,0.38F));
           editor.setColor(7,17,styles.colors.withAlpha(darkColor, 0.30F));
           editor.setVariantColor(7,2,7,darkColor);
           editor.setVariantColor(7,2,0,darkColor);
           editor.setVariantColor(7,4,0,styles.colors.withAlpha(darkColor, 0.6F));
           editor.setVariantColor(7,2,2,whiteColor);
           editor.setVariantColor(7,2,0,whiteColor);
           editor.setVariantColor(7,0,14,whiteColor);
           editor.setVariantColor(7,0,2,accentColor);
           GradientSpec fillGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {primaryColor, accentColor}, 1, 0.5F, 0.5F);
           ColorResolver.configureGradient(fillGradient, 0.0F, GradientDrawable.Orientation.TOP_BOTTOM, true);
           editor.setVariantDrawable(7, 0, 2, fillGradient);
           // blendARGB(darkColor, whiteColor, 0.87F) moves each channel 87% of the way from dark
           // to white: 0x23 + 0.87 × (0xff − 0x23) = 35 + 191.4, about 226 (0xe2). The gradient
           // therefore runs from a pale gray to white along the top-left to bottom-right diagonal.
           GradientSpec lightGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TL_BR, new int[] {ColorUtils.blendARGB(darkColor, whiteColor,0.87F), whiteColor}, 0, 0.5F, 0.5F);
           ColorResolver.configureGradient(lightGradient, 0.0F, GradientDrawable.Orientation.TL_BR, true);
           editor.setVariantDrawable(7, 0, 6, lightGradient);
           editor.setVariantColor(7,0,14,whiteColor);
               editor.setVariantColor(7,0,2,accentColor);
                GradientSpec secondFillGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {primaryColor, accentColor}, 1, 0.5F, 0.5F);
                ColorResolver.configureGradient(secondFillGradient, 0.0F, GradientDrawable.Orientation.TOP_BOTTOM, true);
                editor.setVariantDrawable(7, 0, 2, secondFillGradient);
                 GradientSpec secondLightGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TL_BR, new int[] {ColorUtils.blendARGB(darkColor, whiteColor,0.87F), whiteColor}, 0, 0.5F, 0.5F);
                 ColorResolver.configureGradient(secondLightGradient, 0.0F, GradientDrawable.Orientation.TL_BR, true);
                 editor.setVariantDrawable(7, 0, 6, secondLightGradient);
           editor.setVariantColor(7,10,14, 0xaa000000);
           // The first stop is highlightColor moved 38% toward white, so this gradient goes from a
           // lighter tint at the top to the plain highlight color at the bottom.
           GradientSpec highlightGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {ColorUtils.blendARGB(highlightColor, whiteColor,0.38F), highlightColor}, 1, 0.5F, 0.5F);
           ColorResolver.configureGradient(highlightGradient, 0.0F, GradientDrawable.Orientation.TOP_BOTTOM, true);
           editor.setVariantDrawable(7, 10, 0, highlightGradient);
          editor.setColor(0,0,secondaryColor);
          editor.setColor(0,17,styles.colors.withAlpha(darkColor,0.38F));
          editor.setVariantColor(0,11,14,borderColor);
          editor.setVariantColor(0,11,0,highlightColor);
          editor.setVariantColor(0,11,11,accentColor);
          editor.setVariantColor(0,11,7,whiteColor);
          editor.setVariantColor(0,2,0,whiteColor);
          editor.setVariantColor(0,2,11,whiteColor);
          // The argument order is reversed from the other blends. Here 0.87F moves white 87%
          // toward dark, giving 255 − 0.87 × 220 ≈ 64 per channel, a dark gray.
          editor.setVariantColor(0,2,7,ColorUtils.blendARGB(whiteColor,darkColor,0.87F));
          editor.setVariantColor(0,5,14,darkColor);
          editor.setVariantColor(0,5,0,styles.colors.darken(accentColor,0.2F));
          // The second stop is secondaryColor moved 60% toward white. For red this is 225 + 0.6 ×
          // 30 = 243.
          GradientSpec backgroundGradient = ColorResolver.createGradient(GradientDrawable.Orientation.BL_TR,new int[] {whiteColor,ColorUtils.blendARGB(secondaryColor,whiteColor,0.6F)},1,0.5F,0.5F);
          ColorResolver.configureGradient(backgroundGradient,0.0F,GradientDrawable.Orientation.BL_TR, true);
          editor.setDrawable(1, 0, backgroundGradient);
          editor.setColor(1,6,accentColor);
          editor.setColor(1,4,darkColor);
          editor.setColor(1,21,styles.colors.withAlpha(darkColor,0.60F));
          editor.setColor(1,22,darkColor);
          editor.setVariantColor(1,5,4,accentColor);
          editor.setColor(10,2,whiteColor);
          editor.setColor(10,0,primaryColor);
          editor.setColor(10,1,accentColor);
          editor.setColor(10,18,styles.colors.withAlpha(whiteColor,0.38F));
          // lightAccent and warmColor are used only in these two calls, so editing either changes
          // nothing else.
          editor.setColor(10,19,lightAccent);
          editor.setColor(10,20,warmColor);
          editor.setColor(12,0,whiteColor);
          editor.setVariantColor(12,0,11,primaryColor);
          editor.setVariantColor(12,0,7,styles.colors.withAlpha(primaryColor,0.5F));
          editor.setColor(12,2,darkColor);
          // Blends 38% toward white, so each channel becomes 35 + 0.38 × 220 ≈ 119.
          editor.setColor(12,4,ColorUtils.blendARGB(darkColor,whiteColor,0.38F));
          editor.setColor(12,6,accentColor);
          editor.setVariantColor(12,15,1,accentColor);
          editor.setColor(12,17,ColorUtils.blendARGB(darkColor,whiteColor,0.6F));
          editor.setColor(12,1,ColorUtils.blendARGB(darkColor, whiteColor,0.87F));
          // This is a nested blend. The inner call gives about 226 per channel, as for
          // lightGradient. The outer call moves darkColor 38% toward that: 35 + 0.38 × 191.4 ≈
          // 108, between darkColor and the 0.87F tint.
          editor.setColor(12,21,ColorUtils.blendARGB(darkColor, ColorUtils.blendARGB(darkColor, whiteColor,
                  0.87F),0.38F));
          editor.setColor(9,0,secondaryColor);
          // Moves secondaryColor 20% toward darkColor; for red, 225 − 0.2 × 190 = 187. The 0.1F
          // and 0.6F blends below use the same pair with other weights.
          editor.setColor(9,17,ColorUtils.blendARGB(secondaryColor, darkColor,0.2F));
          editor.setVariantColor(9,10,0,highlightColor);
          editor.setVariantColor(9,0,4,ColorUtils.blendARGB(secondaryColor, darkColor,0.1F));
          editor.setVariantColor(9,2,4,darkColor);
           editor.setVariantColor(9,4,4,
                   styles.colors.withAlpha(darkColor,0.87F));
           editor.setVariantColor(9,6,4,styles.colors.withAlpha(darkColor,0.3F));
           editor.setVariantColor(9,0,7,whiteColor);
           editor.setVariantColor(9,2,7,darkColor);
          editor.setColor(9,6,ColorUtils.blendARGB(secondaryColor,darkColor,0.6F));
          editor.setVariantColor(9,6,14,whiteColor);
          editor.setVariantColor(9,15,6,accentColor);
          editor.setVariantColor(9,2,6,whiteColor);
          // shadowColor is used only in this block: once as a color, and once as the base of a
          // 0.87F blend toward white.
          editor.setColor(8,0,shadowColor);
          editor.setColor(8,3,styles.colors.withAlpha(whiteColor,0.2F));
          editor.setVariantColor(8,0,11, secondaryColor);
          editor.setVariantColor(8,2,11,darkColor);
          GradientSpec cardGradient = ColorResolver.createGradient(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {primaryColor, accentColor}, 1, 0.5F, 0.5F);
          ColorResolver.configureGradient(cardGradient, styles.spacings[3], GradientDrawable.Orientation.TOP_BOTTOM, true);
          editor.setVariantDrawable(8, 0, 0, cardGradient);
          editor.setVariantColor(8,2,0,whiteColor);
          editor.setVariantColor(8,2,14, ColorUtils.blendARGB(shadowColor,whiteColor,0.87F));
          editor.setColor(11,0,whiteColor);
          editor.setColor(11,2,darkColor);
          editor.setColor(11,17,ColorUtils.blendARGB(darkColor, whiteColor,0.87F));
          // Uses a literal opaque black rather than a field, so this entry does not follow the
          // theme's color fields.
          editor.setColor(11,3,styles.colors.withAlpha(0xff000000,0.5F));
          // 0xff222222 and Color.GRAY are fixed values, not fields, so editing darkColor or any
          // other field leaves these entries unchanged.
          editor.setColor(13,2,0xff222222);
          editor.setColor(13,4, Color.GRAY);
          editor.setColor(13,0,whiteColor);
          editor.setColor(13,15,primaryColor);
        }
        });
    }

    @Override
    public String getName()
    {
        return "green_light";
    }

    @Override
    public Paint createTextPaint(Context context, float textSize)
    {
        Paint styleHolder = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader fills a circle of diameter textSize centered at (textSize/2, textSize/2) in
        // the canvas's coordinates.
        float halfSize = textSize / 2;

        // Stops run as follows: primaryColor at alpha 220 of 255 in the center, then opaque
        // accentColor at half the radius. Within the next 2% of the radius it drops to accentColor
        // at alpha 5, which is nearly invisible, and it ends at white on the rim.
        int[] colors = new int[]{
                ColorUtils.setAlphaComponent(primaryColor,220),
                accentColor,
                ColorUtils.setAlphaComponent(accentColor, 5),
                whiteColor};

        // Positions are fractions of the radius; they rise in order and match the colors in count.
        // With textSize 40 the radius is 20, so the solid accent ends 10 px from the center and
        // has faded by 10.4 px.
        float[] positions = new float[] {0.0f, 0.5f, 0.52f, 1.0f};

        // CLAMP repeats the last stop, so every point beyond the radius draws white.
        RadialGradient gradient = new RadialGradient(
                halfSize, halfSize, halfSize, colors, positions,
                Shader.TileMode.CLAMP);

        styleHolder.setShader(gradient);

        return styleHolder;
    }

    @Override
    public Paint createPaint(Context context, float size)
    {
        Paint styleHolder = new Paint(Paint.ANTI_ALIAS_FLAG);
        styleHolder.setColor(accentColor);

        return styleHolder;
    }

    @Override
    public Paint createIconPaint(Context context, float textSize)
    {
        Paint styleHolder = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Returns a solid white anti-aliased paint; unlike createTextPaint, it has no shader.
        styleHolder.setColor(whiteColor);

        return styleHolder;
    }
}

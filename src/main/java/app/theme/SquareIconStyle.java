package app.theme;

import android.content.Context;
import android.graphics.Paint;

/**
 * The fifth style: the slots of the green style in a slate and teal palette, with a plain square
 * look for its selector dot.
 */
public class SquareIconStyle extends GreenLightTheme {

    public SquareIconStyle() {
        shadowColor = 0xff263238;
        lightAccent = 0xffb2dfdb;
        warmColor = 0xffff9800;
        primaryColor = 0xff00897b;
        accentColor = 0xff00695c;
        darkColor = 0xff212121;
        secondaryColor = 0xffeceff1;
        borderColor = 0xff37474f;
        highlightColor = 0xffd84315;
    }

    @Override
    public int getId() {
        return 4;
    }

    @Override
    public String getName() {
        return "square_icon";
    }

    @Override
    public Paint createTextPaint(Context context, float textSize) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(whiteColor);
        return paint;
    }
}

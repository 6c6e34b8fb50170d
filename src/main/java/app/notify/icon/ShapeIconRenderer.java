/*
 * Draws a text label centered over a filled shape into a new ARGB bitmap the size of bounds. By
 * default the bitmap is a 40dp square with 24dp white text on a dark grey circle. The shape field
 * picks one of three constants, and SHAPE_ORTHOGON draws the label alone. Fields can be changed
 * between calls. render() sets the paint color itself each time, so one paint serves both the
 * shape and the text.
 */
package app.notify.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class ShapeIconRenderer {

    private static final int SHAPE_ORTHOGON = 0;
    private static final int SHAPE_CIRCLE = 1;
    private static final int SHAPE_DIAMOND = 2;

    public Paint paint;
    public RectF bounds;
    public int shape;
    public String label;
    public int shapeColor, textColor;
    public DisplayMetrics metrics;

    public ShapeIconRenderer(Context context) {
        this.metrics = context.getResources().getDisplayMetrics();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics));
        shape = SHAPE_CIRCLE;
        shapeColor = 0xff333333;
        textColor = Color.WHITE;
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, metrics);
        bounds = new RectF(0, 0, size, size);
    }

    /**
     * Label must be non-null, since label.length() is called on it.
     */
    public Bitmap render() {
        Bitmap bitmap = Bitmap.createBitmap((int)bounds.width(), (int)bounds.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Draw the shape
        switch (shape) {
            case SHAPE_ORTHOGON:
                break;
            case SHAPE_CIRCLE:
                paint.setColor(shapeColor);
                // The radius comes from the width only, so bounds that are not square get a circle
                // sized to their width.
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2, paint);
                break;
            case SHAPE_DIAMOND:
                paint.setColor(shapeColor);
                float x = bounds.centerX();
                float y = bounds.centerY();
                // Half the width is used on both axes, so the shape sizes to the width even when
                // the bounds are not square.
                float a = bounds.width() / 2;
                // Outline of |x|^3 + |y|^3 = a^3: upper half left to right, then lower half back
                double a3 = a * a * a;
                Path p = new Path();
                p.moveTo(-a, 0);
                // Samples every 1 pixel, so a = 60 gives 121 points for each half. If a is
                // fractional the last sample falls short of a, and close() joins the ends.
                for (float i = -a; i <= a; i += 1.0f){
                    p.lineTo(i, (float)Math.cbrt(a3 - Math.abs(i * i * i)));
                }
                for (float i = a; i >= -a; i -= 1.0f){
                    p.lineTo(i, -(float)Math.cbrt(a3 - Math.abs(i * i * i)));
                }
                p.close();
                Matrix m = new Matrix();
                // The path is built around the origin and then moved to the center of bounds.
                m.postTranslate(x, y);
                p.transform(m);
                canvas.drawPath(p, paint);
                break;
        }
        Rect textBounds = new Rect();
        paint.getTextBounds(label, 0, label.length(), textBounds);
        float width = bounds.right - bounds.left;
        float x = bounds.left + width / 2.0f;
        float height = bounds.bottom - bounds.top;
        paint.setTextAlign(Paint.Align.CENTER);
        // Centers the glyph bounds the same way IconBuilder does, then shifts by bounds.top so a
        // bounds that is not at the origin still lines up.
        float y = ((height / 2.0f) + textBounds.height() / 2.0f) - textBounds.bottom + bounds.top;
        paint.setColor(textColor);
        canvas.drawText(label, x, y, paint);
        return bitmap;
    }

}

package app.tint;

import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.widget.EditText;

/**
 * Colours the text cursor of an EditText.
 */
public class CursorTint {

    /** Thrown when the cursor cannot be tinted on this platform. */
    public static class TintException extends Exception {
        public TintException(String message) {
            super(message);
        }
    }

    /** A 2 dp wide cursor in the given color; needs API 29, else throws. */
    public static void setCursorColor(EditText editText, int color) throws TintException {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            throw new TintException("Cursor tint needs API 29, this is " + Build.VERSION.SDK_INT);
        }
        GradientDrawable cursor = new GradientDrawable();
        cursor.setShape(GradientDrawable.RECTANGLE);
        cursor.setColor(color);
        cursor.setSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                editText.getResources().getDisplayMetrics()), 0);
        editText.setTextCursorDrawable(cursor);
    }
}

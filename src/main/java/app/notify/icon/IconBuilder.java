/*
 * Fills a ReminderNotification with a small icon chosen from a numeric id and with title and
 * message strings drawn into bitmaps. The notification later places these bitmaps into its custom
 * layout. Each setter returns this so calls can be chained, and the caller then calls
 * notification.build(). The setters do not depend on each other's order, and calling one again
 * replaces the value it set before.
 */
package app.notify.icon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import app.calendar.theme.Theme;

import ir.evvomex.ircalendar.R;

/**
 * Owns the notification it fills. Text colors and typeface come from the theme passed in.
 */
public class IconBuilder {
    public ReminderNotification notification;
    public Context context;
    public Theme theme;

    public IconBuilder(Context context, Theme theme) {
        this.context = context;
        this.theme = theme;
        notification = new ReminderNotification(context);
    }

    /**
     * Ids 1 through 31 pick the drawable with the matching number, so setIcon(12) gives
     * R.drawable.w12. Any other id, such as 0, a negative number or 32, falls to
     * R.drawable.notification.
     */
    public IconBuilder setIcon(int id) {
        int icon;
        switch (id){
            case 1:
                icon = R.drawable.w1;
                break;
            case 2:
                icon = R.drawable.w2;
                break;
            case 3:
                icon = R.drawable.w3;
                break;
            case 4:
                icon = R.drawable.w4;
                break;
            case 5:
                icon = R.drawable.w5;
                break;
            case 6:
                icon = R.drawable.w6;
                break;
            case 7:
                icon = R.drawable.w7;
                break;
            case 8:
                icon = R.drawable.w8;
                break;
            case 9:
                icon = R.drawable.w9;
                break;
            case 10:
                icon = R.drawable.w10;
                break;
            case 11:
                icon = R.drawable.w11;
                break;
            case 12:
                icon = R.drawable.w12;
                break;
            case 13:
                icon = R.drawable.w13;
                break;
            case 14:
                icon = R.drawable.w14;
                break;
            case 15:
                icon = R.drawable.w15;
                break;
            case 16:
                icon = R.drawable.w16;
                break;
            case 17:
                icon = R.drawable.w17;
                break;
            case 18:
                icon = R.drawable.w18;
                break;
            case 19:
                icon = R.drawable.w19;
                break;
            case 20:
                icon = R.drawable.w20;
                break;
            case 21:
                icon = R.drawable.w21;
                break;
            case 22:
                icon = R.drawable.w22;
                break;
            case 23:
                icon = R.drawable.w23;
                break;
            case 24:
                icon = R.drawable.w24;
                break;
            case 25:
                icon = R.drawable.w25;
                break;
            case 26:
                icon = R.drawable.w26;
                break;
            case 27:
                icon = R.drawable.w27;
                break;
            case 28:
                icon = R.drawable.w28;
                break;
            case 29:
                icon = R.drawable.w29;
                break;
            case 30:
                icon = R.drawable.w30;
                break;
            case 31:
                icon = R.drawable.w31;
                break;
            default:
                icon = R.drawable.notification;
        }
        notification.icon = icon;
        return this;
    }

    /**
     * Draws the text left-aligned into a bitmap that is exactly as wide as the text. The height
     * and font size are both converted through theme.toPixels. The color is entry 2 of color set
     * 13.
     */
    public IconBuilder drawTitle(String text) {
        int height = theme.toPixels(20.f);
        int fontSize = theme.toPixels(15f);
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(fontSize);
        mTextPaint.setColor(theme.getColorSet(13).get(2).getColor());
        mTextPaint.setTypeface(theme.typefaces[0]);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // Rounds the measured width to the nearest pixel, so 87.3 becomes 87. The text must
        // measure at least one pixel wide, because Bitmap.createBitmap rejects a zero width.
        int width = (int) (mTextPaint.measureText(text) + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Rect textBounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = 0;
        // Puts the baseline so the glyph bounds sit centered vertically. With height 40 and bounds
        // from -22 to 6, the box is 28 tall and y = 20 + 14 - 6 = 28. The ink then spans 6 to 34,
        // which leaves 6 pixels above and 6 below.
        float y = ((height/2.f) + textBounds.height()/2.f)-textBounds.bottom;
        c.drawText(text, x, y, mTextPaint);
        notification.titleImage = bitmap;
        return this;
    }
    /**
     * Works the same as drawTitle but uses entry 4 of color set 13 and stores messageImage. Keep
     * the two methods in step when changing the sizing.
     */
    public IconBuilder drawMessage(String text) {
        int height = theme.toPixels(20.f);
        int fontSize = theme.toPixels(15f);
        Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(fontSize);
        mTextPaint.setColor(theme.getColorSet(13).get(4).getColor());
        mTextPaint.setTypeface(theme.typefaces[0]);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        int width = (int) (mTextPaint.measureText(text) + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        Rect textBounds = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), textBounds);
        float x = 0;
        float y = ((height/2.f) + textBounds.height()/2.f)-textBounds.bottom;
        c.drawText(text, x, y, mTextPaint);
        notification.messageImage = bitmap;
        return this;
    }

}

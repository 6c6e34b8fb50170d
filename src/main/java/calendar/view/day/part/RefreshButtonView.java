/*
 * Draws a round icon button near the right end of its row; when tapped, it spins its icon and asks
 * MainActivity to show today's day. Sizes come from theme values read in the constructor.
 * onMeasure fixes the height, and onSizeChanged computes the circle and places the label, which
 * onDraw then paints behind.
 */
package calendar.view.day.part;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.TextView;

import app.Strings;
import calendar.view.timeline.PickerParams;
import app.calendar.theme.Theme;

import app.color.ColorResolver;

import ir.evvomex.ircalendar.MainActivity;

public class RefreshButtonView extends ViewGroup implements View.OnClickListener {
    public final PickerParams config;
    /**
     * Time of the last accepted click in milliseconds. Clicks within 500 ms of it are dropped;
     * e.g. a click accepted at 1000 makes a click at 1300 ignored and one at 1600 accepted.
     */
    public long lastClickTime = 0;

    public int textColor;
    public final int color;

    public final RectF bounds;
    public Paint paint;

    public float radius;
    public float cx;
    public float cy;

    public TextView label;

    public final float circleWidth;
    public final float bottomPadding;
    public final float textHeight;

    public RefreshButtonView(Context context, PickerParams params) {
        super(context);

        setWillNotDraw(false);
        config = params;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bounds = new RectF();

        Theme theme = params.theme;

        float[] spacings = theme.spacings;
        circleWidth = spacings[0];
        bottomPadding = spacings[4];

        textHeight = theme.scaledSizes[2];

        color = ColorResolver.resolve(theme, 9, 15, 6);
        textColor = ColorResolver.resolve(params.theme, 9, 2, 6);

        label = new TextView(context);
        label.setTextColor(textColor);
        label.setTypeface(params.theme.typefaces[0]);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(params.theme.rawSizes[4]);
        this.addView(label);

        label.setText(Strings.IconLabels.refresh);
        label.setIncludeFontPadding(false);

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // debounce
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        // Starts the icon a quarter turn back and rotates it to rest over 480 ms with an
        // overshoot.
        label.setRotation(-90f);
        label.animate().rotation(0f).setDuration(480).setInterpolator(new OvershootInterpolator()).start();
        MainActivity.showDay(MainActivity.instance,
                MainActivity.appConfig.calendarConfig.today);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setStyle(Paint.Style.FILL);

        paint.setColor(color);
        canvas.drawRect(bounds, paint);

        paint.setColor(this.color);
        canvas.drawCircle(cx, cy, radius, paint);
    }

    public TextView getBtnView() {
        return label;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The label is measured as a square as tall as this view; its position is set in
        // onSizeChanged, not here.
        int labelWidthMeasureSpec = MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY);
        label.measure(labelWidthMeasureSpec, labelWidthMeasureSpec);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always text height plus bottom padding, whatever the parent asks; width is
        // taken from the parent's spec size.
        int height = (int) (textHeight + bottomPadding);
        int newMeasuredHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, newMeasuredHeight);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        int itemWidth = config.itemHeight;

        // The circle area starts five sixths of config.itemHeight in from the right edge. For
        // example, w 1080 and itemHeight 120 give maxX 980, and with circleWidth 40, cx is 1000.
        float maxX = w - (itemWidth - itemWidth / 6f);
        bounds.set(maxX, 0, maxX + circleWidth, h / 2);

        cx = maxX + circleWidth / 2;
        cy = h / 2f;

        // Radius is half the height, so with h 60 the label is laid out from (970, 0) to (1030,
        // 60). That matches the 60-by-60 square measured in onLayout.
        radius = cy;

        //noinspection SuspiciousNameCombination
        label.layout((int) (cx - radius), (int) (cy - radius),
                (int) (cx + radius), (int) (cy + radius));
    }
}

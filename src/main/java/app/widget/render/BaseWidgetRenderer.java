/*
 * Builds a bitmap from the widget's size-options bundle and has a subclass draw into it. The
 * constructor picks a dp width and height by orientation, then allocates an ARGB_8888 bitmap of
 * that size in pixels. render wraps that bitmap in a Canvas, builds a RenderRequest from the
 * context and calls the abstract draw with the dp size. Each subclass converts the dp size back to
 * pixels itself.
 */
package app.widget.render;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.calendar.model.RenderRequest;
import app.calendar.theme.Log;

public abstract class BaseWidgetRenderer
{

	public int widthDp;
	public int heightDp;
	public Context context = null;
	public DisplayMetrics displayMetrics;
	public Bitmap bitmap;

	public BaseWidgetRenderer(Bundle rect, Context context)
	{
		this.context = context;
		displayMetrics = context.getResources().getDisplayMetrics();

        // landscape uses the maximum width and minimum height, portrait the opposite
        if(context.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)
        {
            widthDp = rect.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
            heightDp = rect.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
        }
        else
        {
            widthDp = rect.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            heightDp = rect.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
        }

		// The bitmap is created once, here. Every later render call draws onto this same bitmap
		// over whatever it already holds.
		bitmap = Bitmap.createBitmap(dpToPx(widthDp), dpToPx(heightDp), Bitmap.Config.ARGB_8888);
	}

	/**
	 * The cast truncates rather than rounds. For example, 4 dp at a density of 2.625 gives 10.5,
	 * which becomes 10 px.
	 */
	public int dpToPx(float dp)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}

	public Bitmap render()
	{
		Canvas canvas = new Canvas(bitmap);
		Log.print("New Bitmap >>> " + widthDp + " , " + heightDp);
		RenderRequest renderRequest = new RenderRequest(context);
		// draw receives dp values, not pixels. The subclass must convert them with displayMetrics,
		// truncating the same way so its layout matches the bitmap size.
		draw(canvas, widthDp, heightDp, renderRequest);
		return bitmap;
	}

	public abstract void draw(Canvas canvas, float dp_w, float dp_h, RenderRequest renderRequest);
}

/*
 * Renders home-screen widgets through AppStart.widget, which returns the bitmap drawn for a
 * provider, widget id and size. It checks the drawn size, that light text appears, redrawing on
 * resize, the style stored in the "wtt" prefs with its fallback, opening the app on click, and the
 * configure activity. NATIVE graphics mode gives real pixels to count and compare.
 */
package ir.evvomex.ircalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import ir.evvomex.ircalendar.Widgets.AppWidget_1;
import ir.evvomex.ircalendar.Widgets.AppWidget_2;
import ir.evvomex.ircalendar.Widgets.AppWidget_3;
import ir.evvomex.ircalendar.Widgets.NewAppWidgetConfigureActivity;
import ir.evvomex.ircalendar.Widgets.SimpleWidgetProvider;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    final Application context = RuntimeEnvironment.getApplication();

    /**
     * Counts pixels with red above 240 and alpha above 200. Only the red channel is tested, so
     * bright red pixels count as well as white ones; a count above 100 is taken as text having
     * been drawn.
     */
    static int whitePixels(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++)
            for (int y = 0; y < bitmap.getHeight(); y++)
                if (Color.red(bitmap.getPixel(x, y)) > 240 && Color.alpha(bitmap.getPixel(x, y)) > 200) count++;
        return count;
    }

    @Test
    public void widgetsDrawTodayAtTheirSizeAndAgainOnResize() throws Exception {
        // Providers take widget ids 1, 2 and 3 in turn.
        Class<?>[] providers = {AppWidget_1.class, AppWidget_2.class, AppWidget_3.class};
        for (int i = 0; i < providers.length; i++) {
            // The size "250" by "110" yields a bitmap of exactly 250x110.
            Bitmap bitmap = AppStart.widget(context, providers[i], i + 1, new String[]{"250", "110"}, null);
            assertEquals(250, bitmap.getWidth());
            assertEquals(110, bitmap.getHeight());
            assertTrue("text drawn", whitePixels(bitmap) > 100);

            // The new options give a minimum width of 300 and a maximum height of 150, and they
            // are delivered to the provider directly as an OPTIONS_CHANGED broadcast. The redrawn
            // bitmap is 300x150, so width follows the minimum width and height follows the maximum
            // height.
            Bundle options = new Bundle();
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300);
            options.putInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 150);
            AppWidgetManager manager = AppWidgetManager.getInstance(context);
            manager.updateAppWidgetOptions(i + 1, options);
            ((android.content.BroadcastReceiver) providers[i].newInstance()).onReceive(context,
                    new Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED)
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, i + 1)
                            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, options));
            // Child 0 of the widget's view is the ImageView holding the drawn bitmap.
            android.widget.ImageView image = (android.widget.ImageView) ((android.view.ViewGroup) shadowOf(manager).getViewFor(i + 1)).getChildAt(0);
            Bitmap resized = ((android.graphics.drawable.BitmapDrawable) image.getDrawable()).getBitmap();
            assertEquals(300, resized.getWidth());
            assertEquals(150, resized.getHeight());
        }
    }

    @Test
    public void storedWidgetStyleColoursTheBackgroundAndABrokenOneFallsBack() throws Exception {
        // A stored style whose gradient is expected to paint the pixel at (200, 100) Color.RED.
        context.getSharedPreferences("wtt", 0).edit().putString("cs", "{\"i\":1,\"s\":true,\"t\":-1,\"a\":1,\"x\":1,"
                + "\"g\":{\"c\":[-65536,-65536],\"p\":[0,1],\"sx\":0,\"sy\":0,\"ex\":0,\"ey\":1}}").commit();
        Bitmap red = AppStart.widget(context, AppWidget_1.class, 1, new String[]{"250", "110"}, null);
        assertEquals(Color.RED, red.getPixel(200, 100));

        // An unparsable style still draws: the pixel's red drops below 200 and text is still
        // present, so the default style is used.
        context.getSharedPreferences("wtt", 0).edit().putString("cs", "{broken").commit();
        Bitmap fallback = AppStart.widget(context, AppWidget_1.class, 1, new String[]{"250", "110"}, null);
        assertTrue(Color.red(fallback.getPixel(200, 100)) < 200);
        assertTrue(whitePixels(fallback) > 100);
    }

    @Test
    public void simpleWidgetDrawsTodayAndOpensTheApp() throws Exception {
        // The square 110x110 widget with id 4; clicking its image must start MainActivity.
        Bitmap bitmap = AppStart.widget(context, SimpleWidgetProvider.class, 4, new String[]{"110", "110"}, null);
        assertTrue(whitePixels(bitmap) > 100);
        shadowOf(AppWidgetManager.getInstance(context)).getViewFor(4).findViewById(R.id.imageView).performClick();
        Intent started = shadowOf(context).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void configureScreenShowsSavesAndReturnsTheWidget() throws Exception {
        // Widget 7 is bound first so the configure activity has a real id to use.
        AppStart.bind(context, AppWidget_1.class, 7, new String[]{"250", "110"});
        Intent intent = new Intent(context, NewAppWidgetConfigureActivity.class).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        Activity activity = Robolectric.buildActivity(NewAppWidgetConfigureActivity.class, intent).setup().get();
        EditText text = activity.findViewById(R.id.appwidget_text);
        // "zzzzz" is shown when nothing has been saved for id 7.
        assertEquals("zzzzz", text.getText().toString());
        text.setText("salam");
        // Adding returns RESULT_OK with id 7, finishes the activity and updates the widget's view.
        activity.findViewById(R.id.add_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        assertTrue(activity.isFinishing());
        assertNotNull(shadowOf(AppWidgetManager.getInstance(context)).getViewFor(7));

        // The same id opened again shows the saved text.
        Activity again = Robolectric.buildActivity(NewAppWidgetConfigureActivity.class, intent).setup().get();
        assertEquals("salam", ((TextView) again.findViewById(R.id.appwidget_text)).getText().toString());

        // Without an id extra, the activity finishes at once with RESULT_CANCELED.
        Activity noId = Robolectric.buildActivity(NewAppWidgetConfigureActivity.class).setup().get();
        assertTrue(noId.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noId).getResultCode());
    }
}

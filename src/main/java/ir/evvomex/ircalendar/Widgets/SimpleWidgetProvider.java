/*
 * Draws a home-screen widget image showing today's day number in the upper 60% and the month name
 * below it. For each widget id it fills the missing parts of the shared MainActivity.appConfig,
 * including calendarConfig, and reads today from there. It renders the text onto a square bitmap
 * whose size follows the screen density. The bitmap is set on the simple_widget layout, and a tap
 * on it opens MainActivity.
 */
package ir.evvomex.ircalendar.Widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.widget.RemoteViews;

import app.AppConfig;
import app.calendar.core.AppInitializer;
import app.Strings;
import app.calendar.model.CalendarConfig;
import app.calendar.model.DayCell;
import app.calendar.text.DateFormatter;
import app.calendar.text.SettingsStore;
import app.calendar.theme.TextRenderer;
import app.calendar.theme.Theme;

import ir.evvomex.ircalendar.MainActivity;
import ir.evvomex.ircalendar.R;

public class SimpleWidgetProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

            // Each widget id gets an identical image, and the config setup and init call repeat
            // for every id.
            for (int appWidgetId : appWidgetIds) {

                RemoteViews rView = new RemoteViews(context.getPackageName(),R.layout.simple_widget);


                if (MainActivity.appConfig == null) MainActivity.appConfig = new AppConfig();
                AppConfig myApp = MainActivity.appConfig;

                if (myApp.settings == null) myApp.settings = new SettingsStore(context);
                if (myApp.theme == null) myApp.theme = new Theme(context);
                if (myApp.initializer == null) myApp.initializer = new AppInitializer();
                myApp.initializer.init(myApp, context);

                // Created only if absent, so later updates read today from the instance that
                // already exists.
                if (myApp.calendarConfig == null) myApp.calendarConfig = new CalendarConfig(context, myApp.settings);



                DayCell today = myApp.calendarConfig.today;

                // Appending "" turns the int day value into a string for the String overload of
                // format.
                String day = DateFormatter.format(today.getFieldValue(3) +"");

                // Field 4 is used as a 1-based index into Strings.monthNames, so 1 maps to monthNames[0]. A
                // value of 0 or past the array length throws.
                String month = Strings.monthNames[today.getFieldValue(4) - 1];





                // Example: density 2.0 gives scale 2.5, so textSize1 is 80, textSize2 is 125 and
                // imageSize is 390 px.
                float scale = context.getResources().getDisplayMetrics().density + 0.5f;
                float textSize1 =  scale * (32.0f);
                float textSize2 =  scale * (50.0f);
                int imageSize = (int) (scale * (156.0f));


                // === draw icon
                TextRenderer textRenderer = new TextRenderer();
                textRenderer.style.typeface = myApp.theme.typefaces[0];
                textRenderer.style.textSize = textSize1;
                textRenderer.style.color = Color.WHITE;


                Bitmap bitmap = Bitmap.createBitmap(imageSize, imageSize, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Shadow offset of one scale unit straight down, in black at 0x99 alpha.
                textRenderer.paint.setShadowLayer(scale, 0, scale, 0x99000000);




                // ====== month day
                float hh = 0.60f * imageSize;
                // With imageSize 390, hh is 234, so the day number fills rows 0 to 234 and the
                // month name fills rows 234 to 390.
                textRenderer.bounds = new RectF(0, 0, imageSize, hh );


                textRenderer.style.typeface = myApp.theme.typefaces[0];
                textRenderer.style.textSize = textSize2;
                textRenderer.drawText(canvas, day);


                // ====== month name
                textRenderer.bounds = new RectF(0, hh, imageSize, imageSize );

                textRenderer.style.typeface = myApp.theme.typefaces[0];
                textRenderer.style.textSize = textSize1;
                textRenderer.drawText(canvas, month);




                rView.setImageViewBitmap(R.id.imageView, bitmap);



                Intent launchActIntent = new Intent(context, MainActivity.class);
                // Request code 0 and the same intent for every widget give them all the same
                // PendingIntent; FLAG_IMMUTABLE meets the mutability-flag requirement on newer
                // Android versions.
                PendingIntent pendingIntent =   PendingIntent.getActivity(context, 0, launchActIntent, PendingIntent.FLAG_IMMUTABLE);
                rView.setOnClickPendingIntent(R.id.imageView, pendingIntent);

                // Replaces the widget's whole view with this RemoteViews on every update.
                appWidgetManager.updateAppWidget(appWidgetId, rView);
        }
    }
}

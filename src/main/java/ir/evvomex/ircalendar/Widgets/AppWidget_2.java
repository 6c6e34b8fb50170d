package ir.evvomex.ircalendar.Widgets;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

import app.calendar.theme.Log;
import app.widget.render.BaseWidgetRenderer;
import app.widget.render.CalendarRenderer;

import ir.evvomex.ircalendar.R;

/**
 * Implementation of App Widget functionality.
 */
public class AppWidget_2 extends AppWidgetProvider {


   public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
                                       int appWidgetId) {
      BaseWidgetRenderer renderer = new CalendarRenderer(appWidgetManager.getAppWidgetOptions(appWidgetId), context);

      // Construct the RemoteViews object
      Log.print(" AppWidget_2 : updateAppWidget " + appWidgetId);
      RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_2);
      views.setImageViewBitmap(R.id.wg2_ImgView1, renderer.render());

      // Instruct the widget manager to update the widget
      appWidgetManager.updateAppWidget(appWidgetId, views);
   }

   @Override
   public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
      // The options change on resize, so the bitmap is redrawn from the new bundle.
      super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
      updateAppWidget(context, appWidgetManager, appWidgetId);

   }

   @Override
   public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
      // There may be multiple widgets active, so update all of them
      Log.print( " AppWidget_2 : onUpdate");
      // Each id gets its own render from its own options. An empty array updates nothing.
      for (int appWidgetId : appWidgetIds) {
         updateAppWidget(context, appWidgetManager, appWidgetId);

      }
   }

   @Override
   public void onEnabled(Context context) {
      // Enter relevant functionality for when the first widget is created
   }

   @Override
   public void onDisabled(Context context) {
      // Enter relevant functionality for when the last widget is disabled
   }

}

package ir.evvomex.ircalendar.Widgets;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import ir.evvomex.ircalendar.R;

/**
 * The configuration screen for the {@link AppWidget_1 AppWidget_1} AppWidget.
 */
public class NewAppWidgetConfigureActivity extends Activity {

    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent supplies an id. In that case onCreate
     * finishes immediately.
     */
    public int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    public EditText mAppWidgetText;
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            final Context context = NewAppWidgetConfigureActivity.this;

            // When the button is clicked, store the string locally
            String widgetText = mAppWidgetText.getText().toString();
            // The file name and the "appwidget_<id>" key must match those read in onCreate.
            SharedPreferences.Editor prefs = context.getSharedPreferences("ir.evvomex.ircalendar.Widgets.AppWidget_1", Context.MODE_PRIVATE).edit();
            prefs.putString("appwidget_" + mAppWidgetId, widgetText);
            // apply writes in the background. AppWidget_1.updateAppWidget as shown does not read
            // this text.
            prefs.apply();

            // It is the responsibility of the configuration activity to update the app widget
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            AppWidget_1.updateAppWidget(context, appWidgetManager, mAppWidgetId);

            // Make sure we pass back the original appWidgetId
            Intent resultValue = new Intent();
            // The host keeps the widget only if it gets RESULT_OK with the same id it sent.
            resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
            setResult(RESULT_OK, resultValue);
            finish();
        }
    };

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);

        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        setContentView(R.layout.new_app_widget_configure);
        mAppWidgetText = (EditText) findViewById(R.id.appwidget_text);
        findViewById(R.id.add_button).setOnClickListener(mOnClickListener);

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            // The result is still RESULT_CANCELED from above, so the host drops the placement.
            finish();
            return;
        }

        String savedText = getSharedPreferences("ir.evvomex.ircalendar.Widgets.AppWidget_1", Context.MODE_PRIVATE)
                .getString("appwidget_" + mAppWidgetId, null);
        // "zzzzz" appears when nothing has been saved for this widget id.
        mAppWidgetText.setText(savedText == null ? "zzzzz" : savedText);
    }

}

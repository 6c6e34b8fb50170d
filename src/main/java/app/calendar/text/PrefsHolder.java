package app.calendar.text;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The stored preferences of one named file.
 */
public class PrefsHolder {
    public SharedPreferences prefs;

    public PrefsHolder(Context context, String file) {
        prefs = context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }
}

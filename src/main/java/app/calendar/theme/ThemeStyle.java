package app.calendar.theme;

import android.content.Context;
import android.graphics.Paint;

/**
 * A theme style configures a Theme and creates the paints
 * used to render themed components.
 */
public interface ThemeStyle {

  /**
   * Get the theme style name
   */
  String getName();

  /**
   * Get the id of the theme style
   */
  int getId();

  /**
   * Let the theme style object configure the theme
   */
  void applyTo(Theme theme, Context context);

  /**
   * Create the paint for the background of a component
   */
  Paint createPaint(Context ctx, float height);

  /**
   * Create the paint for the text of a component
   */
  Paint createTextPaint(Context ctx, float height);

  /**
   * Create the paint for the icons of a component
   */
  Paint createIconPaint(Context ctx, float height);
}

package app.theme.units;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * Class to correctly convert dp to px
 */

public class DensityConverter {

  public DisplayMetrics metrics;
  public Context context;

  public DensityConverter(Context context){
    this.context = context;
    // Metrics are read once here. Later density changes are not seen by this instance.
    this.metrics = context.getResources().getDisplayMetrics();
  }

  /**
   * Convert device independent pixels to systems pixels
   * @param amount device independent pixels amount
   * @return amount in pixels
   */
  public float dpToPx(float amount){
    // The result is amount * density and is not rounded. 16dp at density 3 gives 48px.
    return TypedValue.applyDimension(
      TypedValue.COMPLEX_UNIT_DIP,
      amount, metrics
    );
  }

}

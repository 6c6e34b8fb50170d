package ui.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * A strip that fades a light shadow out in the given direction.
 */
public class GradientView extends View {

    public GradientView(Context context, GradientDrawable.Orientation orientation) {
        super(context);
        setBackground(new GradientDrawable(orientation, new int[]{0x00000000, 0x33000000}));
    }
}

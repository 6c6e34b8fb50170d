/*
 * Forwards clicks to onDebouncedClick, dropping any that come within 500 ms of the last forwarded
 * one; dropped clicks leave lastClickTime unchanged.
 */
package app.tint;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public abstract void onDebouncedClick(View v);

    public long lastClickTime = 0;

    @Override
    public void onClick(View v){
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < 500)
            return;

        lastClickTime = currentTime;

        onDebouncedClick(v);
    }
}

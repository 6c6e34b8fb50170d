package app.model.style;

import android.graphics.Color;

import app.tint.GradientSpec;

import org.json.JSONException;
import org.json.JSONObject;

public class StyleItem {
    public GradientSpec gradient;
    public int type;
    public float alpha;
    public float scale;

    public StyleItem() {
        type = -1;
        // Solid black, laid out as a vertical two-stop gradient
        GradientSpec spec = new GradientSpec(0);
        spec.colors = new int[]{Color.BLACK, Color.BLACK};
        spec.positions = new float[]{0.0f, 1.0f};
        spec.startX = 0.0f;
        spec.startY = 0.0f;
        spec.endX = 0.0f;
        spec.endY = 1.0f;
        this.gradient = spec;
        alpha = 1f;
        scale = 1.f;
    }

    /**
     * Reads keys in order. On a JSONException the trace is printed and the rest are skipped, so
     * later fields keep the defaults of the no-argument constructor.
     */
    public StyleItem(JSONObject json) {
        this();
        try {
            // "i" and "s" are read but their values are not kept
            json.getInt("i");
            json.getBoolean("s");
            gradient = new GradientSpec(json.getJSONObject("g"));
            type = json.getInt("t");
            alpha = (float)json.getDouble("a");
            scale = (float)json.getDouble("x");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field at its Java default.
     */
    public StyleItem(int i) {
    }
}

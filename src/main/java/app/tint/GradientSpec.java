package app.tint;

import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A gradient drawable that also keeps its stops and direction as fractions of the bounds, so the
 * same gradient can be turned into a shader for any rectangle and stored as JSON.
 */
public class GradientSpec extends GradientDrawable {
	public int[] colors;
	public float[] positions;
	public float startX, startY, endX, endY;

	public GradientSpec(int type) {
		setGradientType(type);
	}

	public GradientSpec(JSONObject json) throws JSONException {
		this(json.optInt("t", LINEAR_GRADIENT));
		JSONArray c = json.getJSONArray("c"), p = json.getJSONArray("p");
		colors = new int[c.length()];
		positions = new float[p.length()];
		for (int i = 0; i < colors.length; i++) colors[i] = c.getInt(i);
		for (int i = 0; i < positions.length; i++) positions[i] = (float) p.getDouble(i);
		startX = (float) json.getDouble("sx");
		startY = (float) json.getDouble("sy");
		endX = (float) json.getDouble("ex");
		endY = (float) json.getDouble("ey");
		setColors(colors);
	}

	public Shader createShader(RectF r) {
		return new LinearGradient(r.left + startX * r.width(), r.top + startY * r.height(),
				r.left + endX * r.width(), r.top + endY * r.height(), colors, positions, Shader.TileMode.CLAMP);
	}

	public JSONObject describe() {
		JSONObject json = new JSONObject();
		try {
			JSONArray c = new JSONArray(), p = new JSONArray();
			for (int color : colors) c.put(color);
			for (float position : positions) p.put(position);
			json.put("t", getGradientType()).put("c", c).put("p", p)
					.put("sx", startX).put("sy", startY).put("ex", endX).put("ey", endY);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	protected void onBoundsChange(Rect r) {
		super.onBoundsChange(r);
		// a radial gradient reaches the farther edge rather than GradientDrawable's default half pixel
		if (getGradientType() == RADIAL_GRADIENT) setGradientRadius(Math.max(r.width(), r.height()) / 2f);
	}
}

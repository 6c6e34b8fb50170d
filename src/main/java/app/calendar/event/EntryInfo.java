/*
 * Holds one personal entry and converts it to and from JSON. The constructor reads the shape that
 * toJson writes, and copy builds a separate EntryInfo with freshly built parts.
 */
package app.calendar.event;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calendar.model.DateHolder;

/**
 * A personal entry: type 10 a timed reminder, 20 a yearly anniversary, 30 a multi-day event.
 */
public class EntryInfo {
    public int id;
    public int type;
    public String title;
    public boolean recurring;
    public Recurrence recurrence;
    public DateHolder startDate;
    public DateHolder endDate;
    // hour and minute of a reminder
    public DateHolder time;
    public int color;
    // -1 for none, else a pre_N code
    public int alarm = -1;

    public EntryInfo() {
    }

    /**
     * The keys id, type, title, recurring, startDate, color and alarm are required, and
     * getInt/getString/getBoolean/getJSONArray throw JSONException when one is absent; listener,
     * endDate and time are optional and stay null.
     */
    public EntryInfo(JSONObject json) throws JSONException {
        id = json.getInt("id");
        type = json.getInt("type");
        title = json.getString("title");
        recurring = json.getBoolean("recurring");
        // The "listener" key carries the recurrence as a three-item array in the order type,
        // month, day, the same order toJson writes.
        if (json.has("listener")) {
            JSONArray l = json.getJSONArray("listener");
            recurrence = new Recurrence(l.getInt(0), l.getInt(1), l.getInt(2));
        }
        startDate = new DateHolder().readJson(json.getJSONArray("startDate"));
        if (json.has("endDate")) endDate = new DateHolder().readJson(json.getJSONArray("endDate"));
        if (json.has("time")) time = new DateHolder().readJson(json.getJSONArray("time"));
        color = json.getInt("color");
        alarm = json.getInt("alarm");
    }

    /**
     * startDate must be set because it is written unconditionally; a null recurrence, endDate or
     * time is left out rather than written as null.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("id", id).put("type", type).put("title", title)
                .put("recurring", recurring).put("color", color).put("alarm", alarm)
                .put("startDate", new JSONArray(startDate.toJson()));
        if (recurrence != null) json.put("listener", new JSONArray().put(recurrence.type).put(recurrence.month).put(recurrence.day));
        if (endDate != null) json.put("endDate", new JSONArray(endDate.toJson()));
        if (time != null) json.put("time", new JSONArray(time.toJson()));
        return json;
    }

    public EntryInfo copy() {
        EntryInfo c = new EntryInfo();
        c.id = id;
        c.type = type;
        c.title = title;
        c.recurring = recurring;
        // Recurrence is rebuilt as a new object and each date goes through its own copy(); title
        // is shared, which is harmless for an immutable String.
        c.recurrence = recurrence == null ? null : new Recurrence(recurrence.type, recurrence.month, recurrence.day);
        c.startDate = startDate == null ? null : startDate.copy();
        c.endDate = endDate == null ? null : endDate.copy();
        c.time = time == null ? null : time.copy();
        c.color = color;
        c.alarm = alarm;
        return c;
    }
}

/*
 * Carries one alarm, with its entry id, title, date and alarm code, to and from a JSON object text
 * whose keys are aid, eve, tit, dat and ala. The dat value is the DateHolder's array text nested
 * as a string, so reading it takes a second parse.
 */
package calendar.alarm;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calendar.model.DateHolder;
import app.calendar.theme.Log;

public class AlarmInfo {


    public int eventId;//entry id
    public int alarmId;
    public String title;
    public int alarmTime;
    public DateHolder date;

    public AlarmInfo(int id) {
        alarmId = id;
    }

    public AlarmInfo(String inStr) {
        try {
            JSONObject obj = new JSONObject(inStr);
            this.alarmId = obj.getInt("aid");
            this.eventId = obj.getInt("eve");
            this.title = obj.getString("tit");
            JSONArray x = new JSONArray(obj.getString("dat"));
            date = new DateHolder(x);
            this.alarmTime = obj.getInt("ala");

        } catch (JSONException e) {
            e.printStackTrace();
            Log.print("DateHolder pars error inStr=" + inStr);
            Log.report(e);
            Log.flush();
        }
    }


    public String toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("aid", alarmId);
            json.put("eve", eventId);
            json.put("tit", title);
            json.put("dat", date.toJson());
            json.put("ala", alarmTime);

            return json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


}

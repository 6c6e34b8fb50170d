/*
 * Keeps personal entries in the irCalEv table as one row each: the id plus the entry's JSON text
 * in column "da". save writes through that JSON, and load rebuilds EntryInfo objects from it.
 */
package app.calendar.event;

import android.content.ContentValues;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.calendar.theme.Log;
import app.db.TableDbHelper;
import app.db.TableSchema;

/**
 * The personal entries, one row each: its id and its JSON.
 */
public class EventStore {
    public TableDbHelper table;

    public EventStore(Context context) {
        TableSchema schema = new TableSchema("irCalEv");
        schema.addColumn(1, "id");
        schema.addColumn(100, "da");
        schema.markPrimaryKey("id");
        table = new TableDbHelper(context, schema);
    }

    public void save(EntryInfo info) {
        try {
            ContentValues values = new ContentValues();
            values.put("id", info.id);
            values.put("da", info.toJson().toString());
            // replace keys on id, so saving an entry whose id already exists overwrites that row;
            // if building the JSON fails, the error is logged and nothing is written.
            table.replace(values);
        } catch (JSONException e) {
            Log.error(this, e);
        }
    }

    /** Every stored entry; a row that does not parse is left out. */
    public ArrayList<EntryInfo> load() {
        ArrayList<EntryInfo> entries = new ArrayList<>();
        // readAll returns rows ordered by id, so entries come back in ascending id order.
        for (JSONObject row : table.readAll()) {
            try {
                entries.add(new EntryInfo(new JSONObject(row.getString("da"))));
            } catch (JSONException e) {
                Log.error(this, e);
            }
        }
        return entries;
    }
}

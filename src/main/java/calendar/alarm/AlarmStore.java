/*
 * Opens the irCalAl2 table of stored alarms: a numeric id as primary key, the entry id under ei,
 * and the alarm's JSON text under da.
 */
package calendar.alarm;

import android.content.Context;

import app.db.TableDbHelper;
import app.db.TableSchema;

public class AlarmStore {

    public TableDbHelper store;

    public AlarmStore(Context c) {
        TableSchema schema = new TableSchema("irCalAl2");
        // column types: 1 for numbers, 100 for text
        schema.addColumn(1, "id");
        schema.addColumn(1, "ei");
        schema.addColumn(100, "da");
        schema.markPrimaryKey("id");
        store = new TableDbHelper(c, schema);
    }

}

package app.calendar.event;

import android.content.Context;

import app.db.TableDbHelper;
import app.db.TableSchema;

/**
 * The details table: one row per occasion that has a longer text, keyed by its position, with the
 * title of its description in column "d".
 */
public class EventCursor {
    public TableDbHelper table;

    public EventCursor(Context context) {
        TableSchema schema = new TableSchema("irCalDe");
        schema.addColumn(1, "id");
        schema.addColumn(100, "d");
        schema.markPrimaryKey("id");
        table = new TableDbHelper(context, schema);
    }
}

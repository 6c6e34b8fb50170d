/*
 * Wraps one SQLite table described by a TableSchema. onCreate builds the table from the schema,
 * and getRowInfo with getCurrentRow reads one keyed row through a kept cursor. readAll and rowOf
 * turn rows into JSON objects keyed by column name.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One table in a database file of its own name. Values always go in as parameters.
 */
public class TableDbHelper extends SQLiteOpenHelper {
    public TableSchema schema;
    // left on the first row found by getRowInfo
    public Cursor cursor;

    public TableDbHelper(Context context, TableSchema schema) {
        // The database file is named after the table, e.g. irCalEv.db. The version stays 1, so
        // onUpgrade is not reached.
        super(context, schema.table + ".db", null, 1);
        this.schema = schema;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(schema.table).append(" (");
        for (int i = 0; i < schema.columns.size(); i++) {
            String name = schema.columns.get(i);
            // EventStore's schema, for example, yields CREATE TABLE IF NOT EXISTS irCalEv (id
            // INTEGER PRIMARY KEY, da TEXT).
            sql.append(i == 0 ? "" : ", ").append(name).append(schema.types.get(i) == 1 ? " INTEGER" : " TEXT");
            if (name.equals(schema.primaryKey)) sql.append(" PRIMARY KEY");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * @return how many rows have this key; the cursor is left on the first of them.
     */
    public int getRowInfo(int id) {
        // Closing the previous cursor first keeps only one cursor open. When the returned count is
        // 0, moveToFirst leaves the cursor on no row, so getCurrentRow needs a count above zero.
        if (cursor != null) cursor.close();
        cursor = getReadableDatabase().query(schema.table, null, schema.primaryKey + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        cursor.moveToFirst();
        return cursor.getCount();
    }

    public JSONObject getCurrentRow() {
        return rowOf(cursor);
    }

    public void deleteRow(String column, long value) {
        getWritableDatabase().delete(schema.table, column + " = ?", new String[]{String.valueOf(value)});
    }

    /** Inserts the row, or replaces the one with the same key. */
    public void replace(ContentValues values) {
        getWritableDatabase().replace(schema.table, null, values);
    }

    public ArrayList<JSONObject> readAll() {
        ArrayList<JSONObject> rows = new ArrayList<>();
        // Rows come back ordered by the primary key, and the cursor is closed once every row has
        // been copied.
        Cursor all = getReadableDatabase().query(schema.table, null, null, null, null, null, schema.primaryKey);
        while (all.moveToNext()) rows.add(rowOf(all));
        all.close();
        return rows;
    }

    public JSONObject rowOf(Cursor row) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < schema.columns.size(); i++) {
                int index = row.getColumnIndex(schema.columns.get(i));
                // Type 1 columns are read as long and all others as string.
                if (schema.types.get(i) == 1) json.put(schema.columns.get(i), row.getLong(index));
                else json.put(schema.columns.get(i), row.getString(index));
            }
        } catch (JSONException e) {
            // A JSON failure is printed, and the partly filled object is still returned.
            e.printStackTrace();
        }
        return json;
    }
}

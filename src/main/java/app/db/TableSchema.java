package app.db;

import java.util.ArrayList;

/**
 * Name, columns and key of one table. Column type 1 is INTEGER and 100 is TEXT.
 */
public class TableSchema {
    public String table;
    public ArrayList<String> columns = new ArrayList<>();
    public ArrayList<Integer> types = new ArrayList<>();
    public String primaryKey;

    public TableSchema(String table) {
        this.table = table;
    }

    public void addColumn(int type, String name) {
        types.add(type);
        columns.add(name);
    }

    public void markPrimaryKey(String name) {
        primaryKey = name;
    }
}

// Stand-in for androidx.room.util.TableInfo: a table's columns, foreign keys and indices, as the
// generated code expects them or as read from the database's PRAGMAs.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public class TableInfo {
    public final String name;
    public final Map<String, Column> columns;
    public final Set<ForeignKey> foreignKeys;
    public final Set<Index> indices;

    public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {
        this.name = name;
        this.columns = columns;
        this.foreignKeys = foreignKeys;
        this.indices = indices;
    }

    public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
        Map<String, Column> columns = new HashMap<>();
        Cursor cursor = database.db.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                columns.put(name, new Column(name, cursor.getString(cursor.getColumnIndexOrThrow("type")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) != 0,
                        cursor.getInt(cursor.getColumnIndexOrThrow("pk")),
                        cursor.getString(cursor.getColumnIndexOrThrow("dflt_value")), 2));
            }
        } finally {
            cursor.close();
        }

        // foreign keys: one row per column pair, grouped by the key's id
        Map<Integer, ForeignKey> keys = new TreeMap<>();
        cursor = database.db.rawQuery("PRAGMA foreign_key_list(`" + tableName + "`)", null);
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                ForeignKey key = keys.get(id);
                if (key == null) {
                    key = new ForeignKey(cursor.getString(cursor.getColumnIndexOrThrow("table")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_delete")),
                            cursor.getString(cursor.getColumnIndexOrThrow("on_update")),
                            new ArrayList<String>(), new ArrayList<String>());
                    keys.put(id, key);
                }
                key.columnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("from")));
                key.referenceColumnNames.add(cursor.getString(cursor.getColumnIndexOrThrow("to")));
            }
        } finally {
            cursor.close();
        }

        // indices made by CREATE INDEX (origin "c"), with their columns in order
        Set<Index> indices = new HashSet<>();
        List<String> indexNames = new ArrayList<>();
        List<Boolean> uniques = new ArrayList<>();
        cursor = database.db.rawQuery("PRAGMA index_list(`" + tableName + "`)", null);
        try {
            while (cursor.moveToNext()) {
                if ("c".equals(cursor.getString(cursor.getColumnIndexOrThrow("origin")))) {
                    indexNames.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
                    uniques.add(cursor.getInt(cursor.getColumnIndexOrThrow("unique")) == 1);
                }
            }
        } finally {
            cursor.close();
        }
        for (int i = 0; i < indexNames.size(); i++) {
            TreeMap<Integer, String> ordered = new TreeMap<>();
            cursor = database.db.rawQuery("PRAGMA index_info(`" + indexNames.get(i) + "`)", null);
            try {
                while (cursor.moveToNext()) {
                    ordered.put(cursor.getInt(cursor.getColumnIndexOrThrow("seqno")),
                            cursor.getString(cursor.getColumnIndexOrThrow("name")));
                }
            } finally {
                cursor.close();
            }
            indices.add(new Index(indexNames.get(i), uniques.get(i), new ArrayList<>(ordered.values())));
        }
        return new TableInfo(tableName, columns, new HashSet<>(keys.values()), indices);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TableInfo)) {
            return false;
        }
        TableInfo that = (TableInfo) other;
        // Indices are always compared here, whereas Room's TableInfo counts the tables as equal
        // without comparing indices when either side's index set is null.
        return name.equals(that.name) && columns.equals(that.columns)
                && foreignKeys.equals(that.foreignKeys) && indices.equals(that.indices);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, columns, foreignKeys);
    }

    @Override
    public String toString() {
        return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
    }

    public static class Column {
        public final String name;
        public final String type;
        public final boolean notNull;
        public final int primaryKeyPosition;
        public final String defaultValue;
        // 1 = from the entity, 2 = read from the database
        public final int createdFrom;

        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this.name = name;
            this.type = type;
            this.notNull = notNull;
            this.primaryKeyPosition = primaryKeyPosition;
            this.defaultValue = defaultValue;
            this.createdFrom = createdFrom;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Column)) {
                return false;
            }
            Column that = (Column) other;
            // Here the type is compared as text ignoring case, the default value is always
            // compared, and createdFrom is unused. Room's Column compares the type's affinity
            // instead and checks default values only in cases that depend on createdFrom, so there
            // an entity column with no default still matches a database column that has one.
            return name.equals(that.name) && type.equalsIgnoreCase(that.type) && notNull == that.notNull
                    && primaryKeyPosition == that.primaryKeyPosition && Objects.equals(defaultValue, that.defaultValue);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, type.toUpperCase(), notNull, primaryKeyPosition);
        }

        @Override
        public String toString() {
            return "Column{name='" + name + "', type='" + type + "', notNull=" + notNull
                    + ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
        }
    }

    public static class ForeignKey {
        public final String referenceTable;
        public final String onDelete;
        public final String onUpdate;
        public final List<String> columnNames;
        public final List<String> referenceColumnNames;

        public ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames, List<String> referenceColumnNames) {
            this.referenceTable = referenceTable;
            this.onDelete = onDelete;
            this.onUpdate = onUpdate;
            this.columnNames = columnNames;
            this.referenceColumnNames = referenceColumnNames;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof ForeignKey)) {
                return false;
            }
            ForeignKey that = (ForeignKey) other;
            return referenceTable.equals(that.referenceTable) && onDelete.equals(that.onDelete) && onUpdate.equals(that.onUpdate)
                    && columnNames.equals(that.columnNames) && referenceColumnNames.equals(that.referenceColumnNames);
        }

        @Override
        public int hashCode() {
            return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
        }

        @Override
        public String toString() {
            return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete + "', onUpdate='" + onUpdate
                    + "', columnNames=" + columnNames + ", referenceColumnNames=" + referenceColumnNames + "}";
        }
    }

    public static class Index {
        public final String name;
        public final boolean unique;
        public final List<String> columns;

        public Index(String name, boolean unique, List<String> columns) {
            this.name = name;
            this.unique = unique;
            this.columns = columns;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof Index)) {
                return false;
            }
            Index that = (Index) other;
            // Names must match exactly here, whereas Room's Index lets any two names that both
            // start with "index_" match.
            return name.equals(that.name) && unique == that.unique && columns.equals(that.columns);
        }

        @Override
        public int hashCode() {
            return Objects.hash(name, unique, columns);
        }

        @Override
        public String toString() {
            return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns + "}";
        }
    }
}

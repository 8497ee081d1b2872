// Stand-in for androidx.sqlite.db.SupportSQLiteStatement: a compiled statement on the framework's
// SQLiteStatement. Each write tells the database's invalidation tracker.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

import androidx.room.RoomDatabase;

public class SupportSQLiteStatement {
    private final SQLiteStatement statement;
    private final RoomDatabase database;
    private final String sql;

    public SupportSQLiteStatement(RoomDatabase database, SQLiteStatement statement, String sql) {
        this.database = database;
        this.statement = statement;
        this.sql = sql;
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void clearBindings() {
        statement.clearBindings();
    }

    // runs an UPDATE or DELETE; returns the number of rows changed
    public int executeUpdateDelete() {
        int rows = statement.executeUpdateDelete();
        // Room's tracker learns of writes through triggers; here each write reports itself at
        // once.
        database.getInvalidationTracker().notifyWritten(sql);
        return rows;
    }

    // runs an INSERT; returns the new row id (-1 when nothing was inserted)
    public long executeInsert() {
        long id = statement.executeInsert();
        database.getInvalidationTracker().notifyWritten(sql);
        return id;
    }
}

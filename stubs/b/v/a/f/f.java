// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement under its shrunk name: a compiled
// statement; k is the framework statement (callers bind on it), a() runs an UPDATE/DELETE. Each write
// tells the database's invalidation tracker.
package b.v.a.f;

import android.database.sqlite.SQLiteStatement;

import b.t.h;

public class f {
    public final SQLiteStatement k;
    private final h database;
    private final String sql;

    public f(h database, SQLiteStatement k, String sql) {
        this.database = database;
        this.k = k;
        this.sql = sql;
    }

    // runs an UPDATE or DELETE; returns the number of rows changed
    public int a() {
        int rows = k.executeUpdateDelete();
        database.e.notifyWritten(sql);
        return rows;
    }

    // runs an INSERT; returns the new row id (-1 when nothing was inserted)
    public long executeInsert() {
        long id = k.executeInsert();
        database.e.notifyWritten(sql);
        return id;
    }
}

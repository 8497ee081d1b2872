// Stand-in for androidx.room.util.DBUtil under its shrunk name: runs a query with its bound arguments on
// the database and returns the framework cursor.
package b.t.p;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;

public class b_2 {
    public static Cursor b(b.t.h db, final b.t.j query, boolean maybeCopy, CancellationSignal signal) {
        SQLiteDatabase.CursorFactory binder = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery sqliteQuery) {
                for (int i = 0; i < query.args.length; i++) {
                    Object value = query.args[i];
                    if (value == null) {
                        sqliteQuery.bindNull(i + 1);
                    } else if (value instanceof Long) {
                        sqliteQuery.bindLong(i + 1, (Long) value);
                    } else {
                        sqliteQuery.bindString(i + 1, (String) value);
                    }
                }
                return new SQLiteCursor(driver, editTable, sqliteQuery);
            }
        };
        return db.sqlite().rawQueryWithFactory(binder, query.sql, null, null, signal);
    }
}

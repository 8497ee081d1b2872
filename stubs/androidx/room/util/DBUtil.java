// Stand-in for androidx.room.util.DBUtil: runs a query with its bound arguments on the database and
// returns the framework cursor; drops FTS sync triggers.
package androidx.room.util;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
    /**
     * maybeCopy is ignored and the framework cursor comes back as is, whereas Room's DBUtil may
     * copy a small windowed cursor into memory when maybeCopy is set.
     */
    public static Cursor query(RoomDatabase db, final RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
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

    // drops the triggers Room keeps FTS tables in sync with (before a migration rewrites tables)
    public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
        List<String> triggers = new ArrayList<>();
        Cursor cursor = db.db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'trigger'", null);
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}

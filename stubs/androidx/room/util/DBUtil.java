// Stand-in for androidx.room.util.DBUtil under its full name (queries run in b.t.p.b_2).
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DBUtil {
    public static Cursor query(b.t.h db, b.t.j query, boolean maybeCopy, CancellationSignal signal) {
        return b.t.p.b_2.b(db, query, maybeCopy, signal);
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

// Stand-in for androidx.sqlite.db.SupportSQLiteDatabase: the open database, on android.database.sqlite.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

public class SupportSQLiteDatabase {
    // the framework database underneath
    public final SQLiteDatabase db;

    public SupportSQLiteDatabase(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }
}

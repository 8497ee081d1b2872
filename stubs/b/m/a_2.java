// Stand-in for androidx.room.Room and androidx.room.util.CursorUtil under one shrunk name: e(...) gives
// the builder of a database, f(...) finds a column of a cursor.
package b.m;

import android.content.Context;
import android.database.Cursor;

import b.t.h;

public class a_2 {
    public static <T extends h> h.Builder<T> e(Context context, Class<T> klass, String name) {
        return new h.Builder<>(context, klass, name);
    }

    // the column's index; throws IllegalArgumentException when the cursor has no such column
    public static int f(Cursor cursor, String column) {
        return cursor.getColumnIndexOrThrow(column);
    }
}

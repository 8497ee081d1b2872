// Stand-in for androidx.room.util.CursorUtil: finds a column of a cursor.
package androidx.room.util;

import android.database.Cursor;

public class CursorUtil {
    // the column's index; throws IllegalArgumentException when the cursor has no such column
    public static int getColumnIndexOrThrow(Cursor cursor, String column) {
        // Room also tries the backquoted column name; this does not.
        return cursor.getColumnIndexOrThrow(column);
    }
}

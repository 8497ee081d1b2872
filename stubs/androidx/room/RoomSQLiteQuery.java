// Stand-in for androidx.room.RoomSQLiteQuery: an SQL query with its bound arguments (1-based;
// null = NULL), run by DBUtil.query.
package androidx.room;

import java.util.Arrays;

public class RoomSQLiteQuery {
    public final String sql;
    public final Object[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        // Always a new query here; Room reuses pooled queries.
        return new RoomSQLiteQuery(sql, argCount);
    }

    public void bindNull(int index) {
        args[index - 1] = null;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    public void bindLong(int index, long value) {
        args[index - 1] = value;
    }

    // the query is done with; its arguments are dropped
    public void release() {
        Arrays.fill(args, null);
    }
}

// Stand-in for androidx.room.RoomSQLiteQuery under its full name (the work is in b.t.j).
package androidx.room;

public class RoomSQLiteQuery extends b.t.j {
    RoomSQLiteQuery(String sql, int argCount) {
        super(sql, argCount);
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public void release() {
        h();
    }
}

// Stand-in for androidx.room.RoomSQLiteQuery under its shrunk name: an SQL query with its bound arguments
// (1-based; null = NULL), run by b.t.p.b_2.
package b.t;

public class j {
    public final String sql;
    public final Object[] args;

    protected j(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static j d(String sql, int argCount) {
        return new j(sql, argCount);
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

    // release: the query is done with; its arguments are dropped
    public void h() {
        java.util.Arrays.fill(args, null);
    }
}

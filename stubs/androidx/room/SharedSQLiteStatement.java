// Stand-in for androidx.room.SharedSQLiteStatement: one SQL statement compiled once and reused.
// acquire() hands out the cached statement while it is free (release gives it back), or a freshly
// compiled one while it is taken.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
    private final AtomicBoolean lock = new AtomicBoolean(false);
    private volatile SupportSQLiteStatement statement;
    private final RoomDatabase database;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    // the SQL of this statement
    public abstract String createQuery();

    /**
     * Unlike Room, which asserts it is off the main thread, this runs anywhere.
     */
    public SupportSQLiteStatement acquire() {
        if (lock.compareAndSet(false, true)) {
            if (statement == null) {
                statement = compile();
            } else {
                statement.clearBindings();
            }
            return statement;
        }
        return compile();
    }

    private SupportSQLiteStatement compile() {
        String sql = createQuery();
        return new SupportSQLiteStatement(database, database.sqlite().compileStatement(sql), sql);
    }

    // gives the cached statement back
    public void release(SupportSQLiteStatement released) {
        if (released == statement) {
            lock.set(false);
        }
    }
}

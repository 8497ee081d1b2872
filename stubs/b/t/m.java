// Stand-in for androidx.room.SharedSQLiteStatement under its shrunk name: one SQL statement compiled once
// and reused. a() hands out the cached statement c while the lock a is free (callers release with
// a.set(false)), or a freshly compiled one while it is taken.
package b.t;

import b.v.a.f.f;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class m {
    public final AtomicBoolean a = new AtomicBoolean(false);
    public volatile f c;
    private final h database;

    public m(h database) {
        this.database = database;
    }

    // the SQL of this statement
    public abstract String b();

    public f a() {
        if (a.compareAndSet(false, true)) {
            if (c == null) {
                c = compile();
            } else {
                c.k.clearBindings();
            }
            return c;
        }
        return compile();
    }

    private f compile() {
        String sql = b();
        return new f(database, database.sqlite().compileStatement(sql), sql);
    }

    // gives the cached statement back
    protected void release(f statement) {
        if (statement == c) {
            a.set(false);
        }
    }
}

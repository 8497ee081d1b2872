// Stand-in for androidx.room.EntityInsertionAdapter under its shrunk name: b() is the INSERT, d(...) binds
// an entity to it, e(entity) inserts one entity.
package b.t;

import b.v.a.f.f;

public abstract class c_2<T> extends m {
    public c_2(h database) {
        super(database);
    }

    public abstract void d(f statement, T entity);

    public void e(T entity) {
        f statement = a();
        try {
            d(statement, entity);
            statement.executeInsert();
        } finally {
            release(statement);
        }
    }
}

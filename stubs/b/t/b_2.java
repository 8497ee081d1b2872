// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter under its shrunk name: b() is the UPDATE or
// DELETE, d(statement, entity) binds an entity to it, d(entity) runs it for one entity.
package b.t;

import b.v.a.f.f;

public abstract class b_2<T> extends m {
    public b_2(h database) {
        super(database);
    }

    public abstract void d(f statement, T entity);

    // returns the number of rows changed
    public int d(T entity) {
        f statement = a();
        try {
            d(statement, entity);
            return statement.a();
        } finally {
            release(statement);
        }
    }
}

// Stand-in for androidx.room.RoomDatabase under its shrunk name (androidx.room.RoomDatabase extends it):
// holds the open helper and the invalidation tracker, runs real transactions on the SQLite database,
// and builds the generated <Database>_Impl class (Builder, reached through b.m.a_2.e).
package b.t;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public abstract class h {
    public volatile SupportSQLiteDatabase mDatabase;
    // no callbacks are added by the builder, so this stays null
    public List<Callback> mCallbacks;
    // the invalidation tracker
    public InvalidationTracker e;
    private SupportSQLiteOpenHelper openHelper;

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract InvalidationTracker createInvalidationTracker();

    public InvalidationTracker getInvalidationTracker() {
        return e;
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        e.internalInit(db);
    }

    // there are no suspending (coroutine) transactions here, so there is nothing to refuse
    public void assertNotSuspendingTransaction() {
    }

    // the open framework database (opened, created or checked on first use)
    public SQLiteDatabase sqlite() {
        return openHelper.getWritableDatabase().db;
    }

    // database work must not run on the main thread
    public void b() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may lock the UI for a long time.");
        }
    }

    // begin a transaction
    public void c() {
        sqlite().beginTransaction();
    }

    // mark the transaction successful
    public void l() {
        sqlite().setTransactionSuccessful();
    }

    // end the transaction; once the outermost one ends, live data of the written tables re-runs
    public void g() {
        sqlite().endTransaction();
        e.deliverPending();
    }

    public abstract static class Callback {
        public void onCreate(SupportSQLiteDatabase db) {
        }

        public void onOpen(SupportSQLiteDatabase db) {
        }

        public void onDestructiveMigration(SupportSQLiteDatabase db) {
        }
    }

    // builds the generated class named <database class>_Impl for a database file
    public static class Builder<T extends h> {
        private final Context context;
        private final Class<T> klass;
        private final String name;

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public T b() {
            T db;
            try {
                db = klass.cast(Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + klass.getName() + "_Impl", ex);
            }
            h built = db;
            built.e = built.createInvalidationTracker();
            built.openHelper = built.createOpenHelper(new DatabaseConfiguration(context, name, SupportSQLiteOpenHelper::new));
            return db;
        }
    }
}

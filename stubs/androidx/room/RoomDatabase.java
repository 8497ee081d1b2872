// Stand-in for androidx.room.RoomDatabase: holds the open helper and the invalidation tracker, runs
// real transactions on the SQLite database, and builds the generated <Database>_Impl class (Builder,
// reached through Room.databaseBuilder).
package androidx.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public abstract class RoomDatabase {
    public volatile SupportSQLiteDatabase mDatabase;
    // no callbacks are added by the builder, so this stays null
    public List<Callback> mCallbacks;
    private InvalidationTracker invalidationTracker;
    private SupportSQLiteOpenHelper openHelper;

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract InvalidationTracker createInvalidationTracker();

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    public void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
        invalidationTracker.internalInit(db);
    }

    // there are no suspending (coroutine) transactions here, so there is nothing to refuse
    public void assertNotSuspendingTransaction() {
    }

    // the open framework database (opened, created or checked on first use); the stand-ins run on it
    public SQLiteDatabase sqlite() {
        return openHelper.getWritableDatabase().db;
    }

    // database work must not run on the main thread
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may lock the UI for a long time.");
        }
    }

    public void beginTransaction() {
        sqlite().beginTransaction();
    }

    public void setTransactionSuccessful() {
        sqlite().setTransactionSuccessful();
    }

    // once the outermost transaction ends, live data of the written tables re-runs
    public void endTransaction() {
        sqlite().endTransaction();
        invalidationTracker.deliverPending();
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
    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /**
         * Nothing can be set on this builder, unlike the library's, which takes migrations,
         * callbacks and allowMainThreadQueries().
         */
        public T build() {
            T db;
            try {
                db = klass.cast(Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader())
                        .getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + klass.getName() + "_Impl", ex);
            }
            RoomDatabase built = db;
            built.invalidationTracker = built.createInvalidationTracker();
            built.openHelper = built.createOpenHelper(new DatabaseConfiguration(context, name, SupportSQLiteOpenHelper::new));
            return db;
        }
    }
}

// Stand-in for androidx.sqlite.db.SupportSQLiteOpenHelper (with its Configuration, Callback and Factory):
// opens the named database file through android.database.sqlite.SQLiteOpenHelper and hands its events
// to the configured callback.
package androidx.sqlite.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;
    private SupportSQLiteDatabase wrapped;

    public SupportSQLiteOpenHelper(final Configuration configuration) {
        final Callback callback = configuration.callback;
        // Only onCreate, onUpgrade and onOpen reach the callback, whereas AndroidX's framework
        // helper also forwards onConfigure and onDowngrade.
        helper = new SQLiteOpenHelper(configuration.context, configuration.name, null, callback.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(wrap(db));
            }
        };
    }

    // opens the file (creating or checking it on first use) and returns the database
    public SupportSQLiteDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    private synchronized SupportSQLiteDatabase wrap(SQLiteDatabase db) {
        if (wrapped == null || wrapped.db != db) {
            wrapped = new SupportSQLiteDatabase(db);
        }
        return wrapped;
    }

    public static class Configuration {
        public final Context context;
        public final String name;
        public final Callback callback;

        Configuration(Context context, String name, Callback callback) {
            this.context = context;
            this.name = name;
            this.callback = callback;
        }

        public static Builder builder(Context context) {
            return new Builder(context);
        }

        public static class Builder {
            private final Context context;
            private String name;
            private Callback callback;

            Builder(Context context) {
                this.context = context;
            }

            public Builder name(String name) {
                this.name = name;
                return this;
            }

            public Builder callback(Callback callback) {
                this.callback = callback;
                return this;
            }

            /**
             * A missing callback is accepted here and only fails later in the helper's
             * constructor, whereas AndroidX's builder throws IllegalArgumentException from build()
             * when no callback is set.
             */
            public Configuration build() {
                return new Configuration(context, name, callback);
            }
        }
    }

    // what happens when the file is created, upgraded or opened
    public abstract static class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

        public abstract void onOpen(SupportSQLiteDatabase db);
    }

    public interface Factory {
        SupportSQLiteOpenHelper create(Configuration configuration);
    }
}

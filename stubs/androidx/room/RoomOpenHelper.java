// Stand-in for androidx.room.RoomOpenHelper: the open callback of a Room database. On create it makes the
// tables and records the identity hash; on open it checks the hash, validates the schema and hands over
// to the generated delegate.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        super(delegate.version);
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
        writeIdentity(db);
        delegate.onCreate(db);
    }

    /**
     * Always throws, where the library first runs matching migrations, or drops and recreates the
     * tables when destructive fallback is allowed.
     */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // no migrations are ever given to the builder
        throw new IllegalStateException("A migration from " + oldVersion + " to " + newVersion + " was required but not found.");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        String stored = null;
        boolean hasMaster = false;
        Cursor master = db.db.rawQuery("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'", null);
        try {
            hasMaster = master.moveToFirst();
        } finally {
            master.close();
        }
        if (hasMaster) {
            Cursor cursor = db.db.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null);
            try {
                if (cursor.moveToFirst()) {
                    stored = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
            if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
                throw new IllegalStateException("Room cannot verify the data integrity: the schema changed (identity hash "
                        + stored + ", expected " + identityHash + ") but the version number did not.");
            }
        }
        // The schema is validated on every open, whereas the library validates only when
        // room_master_table is missing and then also calls onPostMigrate before writing the hash.
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("The database schema does not match: " + result.expectedFoundMsg);
        }
        if (!hasMaster) {
            writeIdentity(db);
        }
        delegate.onOpen(db);
    }

    private void writeIdentity(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + identityHash + "')");
    }

    // the generated code's part: the schema of this version
    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onPreMigrate(SupportSQLiteDatabase db);

        public abstract void onPostMigrate(SupportSQLiteDatabase db);

        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}

// Stand-in for androidx.room.RoomDatabase under its full name: the members (mCallbacks, mDatabase,
// internalInitInvalidationTracker, getInvalidationTracker, assertNotSuspendingTransaction,
// createOpenHelper, createInvalidationTracker) live in b.t.h, the shrunk name the DAO code takes.
package androidx.room;

public abstract class RoomDatabase extends b.t.h {
}

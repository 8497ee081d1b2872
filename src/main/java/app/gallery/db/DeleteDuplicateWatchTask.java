/*
 * Trims watch_history to one row per song path, keeping the row with the highest id, in a single
 * transaction off the main thread.
 */
package app.gallery.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteDuplicateWatchTask implements Runnable {
	public final DatabaseRepository owner;

	public DeleteDuplicateWatchTask(DatabaseRepository owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		SupportSQLiteStatement statement = dao.deleteWatchDuplicatesStatement.acquire();
		dao.database.beginTransaction();

		try {
			// With rows (1,a), (2,b), (3,a), only id 1 is deleted.
			statement.executeUpdateDelete();
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
			// hand the shared statement back for reuse
			dao.deleteWatchDuplicatesStatement.release(statement);

		}

	}
}

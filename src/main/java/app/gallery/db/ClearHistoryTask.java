/*
 * Deletes every row of history_table in one transaction, off the main thread, using the shared
 * clear statement held by the database implementation that the owner's dao field must refer to.
 */
package app.gallery.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClearHistoryTask implements Runnable {
	public final DatabaseRepository owner;

	public ClearHistoryTask(DatabaseRepository owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		SupportSQLiteStatement statement = dao.clearHistoryStatement.acquire();
		dao.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
			// Released in finally, so the statement returns even if the delete throws.
			dao.clearHistoryStatement.release(statement);

		}

	}
}

/*
 * Deletes one watch_history row by id, binding the id into the shared delete statement and
 * committing it in its own transaction.
 */
package app.gallery.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteWatchHistoryTask implements Runnable {
	public final DatabaseRepository owner;
	public final int id;

	public DeleteWatchHistoryTask(DatabaseRepository owner, int id) {
		super();
		this.owner = owner;
		this.id = id;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		SupportSQLiteStatement statement = dao.deleteWatchStatement.acquire();
		statement.bindLong(1, id);
		dao.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
			// Released after endTransaction, whether the delete succeeded or threw, so the shared
			// statement can be acquired again.
			dao.deleteWatchStatement.release(statement);

		}

	}
}

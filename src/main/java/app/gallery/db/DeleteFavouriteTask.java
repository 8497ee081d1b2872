/*
 * Deletes the favourites row with the given id in one transaction.
 */
package app.gallery.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteFavouriteTask implements Runnable {
	public final DatabaseRepository owner;
	public final int id;

	public DeleteFavouriteTask(DatabaseRepository owner, int id) {
		super();
		this.owner = owner;
		this.id = id;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		// Room throws here when called on the main thread, so this runnable must run on a
		// background thread.
		dao.database.assertNotMainThread();
		SupportSQLiteStatement statement = dao.deleteFavouriteStatement.acquire();
		// An id with no matching row deletes nothing and raises no error.
		statement.bindLong(1, id);
		dao.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
			// hand the shared statement back for reuse
			dao.deleteFavouriteStatement.release(statement);

		}

	}
}

/*
 * Removes a custom folder by id and then every path row whose cfId equals that id, using two
 * shared statements from the database implementation.
 */
package app.gallery.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteCustomFolderTask implements Runnable {
	public final DatabaseRepository owner;
	public final int id;

	public DeleteCustomFolderTask(DatabaseRepository owner, int id) {
		super();
		this.owner = owner;
		this.id = id;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		SupportSQLiteStatement statement = dao.deleteCustomStatement.acquire();
		// The same id serves as the folder key here and as cfId in the second delete.
		statement.bindLong(1, id);
		dao.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
			dao.deleteCustomStatement.release(statement);

		}

		// then remove the paths that belonged to the folder
		dao.database.assertNotMainThread();
		// The two deletes run in separate transactions, so an exception here leaves the folder row
		// already deleted and committed.
		statement = dao.deleteCustomPathByFolderStatement.acquire();
		statement.bindLong(1, id);
		dao.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
			dao.deleteCustomPathByFolderStatement.release(statement);

		}

	}
}

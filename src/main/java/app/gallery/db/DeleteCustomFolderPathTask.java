/*
 * Deletes the custom_folder_path_table row whose id and cfId both match, inside one transaction
 * off the main thread.
 */
package app.gallery.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeleteCustomFolderPathTask implements Runnable {
	public final DatabaseRepository owner;
	public final int id;
	public final int cfId;

	public DeleteCustomFolderPathTask(DatabaseRepository owner, int id, int cfId) {
		super();
		this.owner = owner;
		this.id = id;
		this.cfId = cfId;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		SupportSQLiteStatement statement = dao.deleteCustomPathStatement.acquire();
		// Index 1 is the row id and index 2 the folder id, matching the order of the statement's
		// WHERE clause; a pair that matches no row deletes nothing.
		statement.bindLong(1, id);
		statement.bindLong(2, cfId);
		dao.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
			dao.deleteCustomPathStatement.release(statement);

		}

	}
}

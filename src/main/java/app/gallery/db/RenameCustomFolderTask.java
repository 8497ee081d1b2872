/*
 * Renames a custom folder by id through the shared update statement, in one transaction off the
 * main thread.
 */
package app.gallery.db;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class RenameCustomFolderTask implements Runnable {
	public final DatabaseRepository owner;
	public final String folderName;
	public final int id;

	public RenameCustomFolderTask(DatabaseRepository owner, String folderName, int id) {
		super();
		this.owner = owner;
		this.folderName = folderName;
		this.id = id;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		SupportSQLiteStatement statement = dao.renameCustomStatement.acquire();
		// A null name stores SQL NULL in folderName.
		if (folderName == null) {
			statement.bindNull(1);
		} else {
			statement.bindString(1, folderName);
		}

		// An id that matches no folder updates nothing.
		statement.bindLong(2, id);
		dao.database.beginTransaction();

		try {
			statement.executeUpdateDelete();
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
			// Released in finally, after the transaction ends, so the next rename can acquire the
			// statement even if this one threw.
			dao.renameCustomStatement.release(statement);

		}

	}
}

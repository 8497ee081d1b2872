/*
 * Inserts one folder-path row through the insertion adapter in a transaction off the main thread;
 * because the statement uses INSERT OR IGNORE, a row that conflicts with an existing one is
 * skipped.
 */
package app.gallery.db;

public final class InsertCustomFolderPathTask implements Runnable {
	public final DatabaseRepository owner;
	public final CustomFolderPath customFolderPath;

	public InsertCustomFolderPathTask(DatabaseRepository owner, CustomFolderPath customFolderPath) {
		super();
		this.owner = owner;
		this.customFolderPath = customFolderPath;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		dao.database.beginTransaction();

		try {
			dao.customFolderPathInsertAdapter.insert(customFolderPath);
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
		}

	}
}

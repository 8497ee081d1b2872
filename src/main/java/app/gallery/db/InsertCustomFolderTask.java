/*
 * Adds a custom folder row in its own transaction on a background thread; an id of zero is stored
 * as NULL, and conflicting rows are ignored.
 */
package app.gallery.db;

public final class InsertCustomFolderTask implements Runnable {
	public final DatabaseRepository owner;
	public final CustomFolder customFolder;

	public InsertCustomFolderTask(DatabaseRepository owner, CustomFolder customFolder) {
		super();
		this.owner = owner;
		this.customFolder = customFolder;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		dao.database.beginTransaction();

		try {
			dao.customInsertAdapter.insert(customFolder);
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
		}

	}
}

package app.gallery.db;

/**
 * Adds a song path to a folder. Nothing here checks that the folder id exists.
 */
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
		DatabaseRepository repository = owner;
		CustomFolderPath path = customFolderPath;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		dao.database.c();

		try {
			dao.customFolderPathInsertAdapter.e(path);
			dao.database.l();
		} finally {
			dao.database.g();
		}

	}
}

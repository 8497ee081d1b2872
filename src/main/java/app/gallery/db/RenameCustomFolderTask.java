package app.gallery.db;

/**
 * Sets a new name for the folder with this id; a null name is stored as NULL.
 */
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
		DatabaseRepository repository = owner;
		String newName = folderName;
		int folderId = id;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		b.v.a.f.f statement = dao.renameCustomStatement.a();
		// bindString does not accept null, so a null name goes through bindNull.
		if (newName == null) {
			statement.k.bindNull(1);
		} else {
			statement.k.bindString(1, newName);
		}

		statement.k.bindLong(2, (long) folderId);
		dao.database.c();

		try {
			statement.a();
			dao.database.l();
		} finally {
			dao.database.g();
			b.t.m shared = dao.renameCustomStatement;
			if (statement == shared.c) {
				shared.a.set(false);
			}

		}

	}
}

package app.gallery.db;

/**
 * Removes the folder, then its paths, in two separate steps, so the folder can be gone while its
 * paths remain if the second step fails.
 */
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
		DatabaseRepository repository = owner;
		int folderId = id;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		b.v.a.f.f statement = dao.deleteCustomStatement.a();
		// The same folder id is bound again below for the path delete.
		statement.k.bindLong(1, (long) folderId);
		dao.database.c();

		try {
			statement.a();
			dao.database.l();
		} finally {
			dao.database.g();
			b.t.m shared = dao.deleteCustomStatement;
			if (statement == shared.c) {
				shared.a.set(false);
			}

		}

		// then remove the paths that belonged to the folder
		dao.database.b();
		statement = dao.deleteCustomPathByFolderStatement.a();
		statement.k.bindLong(1, (long) folderId);
		dao.database.c();

		try {
			statement.a();
			dao.database.l();
		} finally {
			dao.database.g();
			b.t.m pathShared = dao.deleteCustomPathByFolderStatement;
			if (statement == pathShared.c) {
				pathShared.a.set(false);
			}

		}

	}
}

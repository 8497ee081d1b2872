package app.gallery.db;

/**
 * Deletes a path only when it belongs to the given folder.
 */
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
		DatabaseRepository repository = owner;
		int pathId = id;
		int folderId = cfId;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		b.v.a.f.f statement = dao.deleteCustomPathStatement.a();
		statement.k.bindLong(1, (long) pathId);
		statement.k.bindLong(2, (long) folderId);
		dao.database.c();

		try {
			statement.a();
			dao.database.l();
		} finally {
			dao.database.g();
			b.t.m shared = dao.deleteCustomPathStatement;
			if (statement == shared.c) {
				shared.a.set(false);
			}

		}

	}
}

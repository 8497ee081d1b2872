package app.gallery.db;

/**
 * Removes all but the newest row per song path; an empty table is unaffected.
 */
public final class DeleteDuplicateWatchTask implements Runnable {
	public final DatabaseRepository owner;

	public DeleteDuplicateWatchTask(DatabaseRepository owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		DatabaseRepository repository = owner;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		b.v.a.f.f statement = dao.deleteWatchDuplicatesStatement.a();
		dao.database.c();

		try {
			statement.a();
			dao.database.l();
		} finally {
			dao.database.g();
			b.t.m shared = dao.deleteWatchDuplicatesStatement;
			// hand the shared statement back for reuse
			if (statement == shared.c) {
				shared.a.set(false);
			}

		}

	}
}

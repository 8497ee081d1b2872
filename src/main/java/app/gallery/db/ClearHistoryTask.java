package app.gallery.db;

/**
 * Deletes every history row without a condition; this cannot be limited to some rows.
 */
public final class ClearHistoryTask implements Runnable {
	public final DatabaseRepository owner;

	public ClearHistoryTask(DatabaseRepository owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void run() {
		DatabaseRepository repository = owner;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		b.v.a.f.f statement = dao.clearHistoryStatement.a();
		dao.database.c();

		try {
			statement.a();
			dao.database.l();
		} finally {
			dao.database.g();
			b.t.m shared = dao.clearHistoryStatement;
			if (statement == shared.c) {
				shared.a.set(false);
			}

		}

	}
}

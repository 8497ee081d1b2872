package app.gallery.db;

/**
 * Deletes a single watch entry by id; other entries for the same path stay.
 */
public final class DeleteWatchHistoryTask implements Runnable {
	public final DatabaseRepository owner;
	public final int id;

	public DeleteWatchHistoryTask(DatabaseRepository owner, int id) {
		super();
		this.owner = owner;
		this.id = id;
	}

	@Override
	public final void run() {
		DatabaseRepository repository = owner;
		int entryId = id;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		b.v.a.f.f statement = dao.deleteWatchStatement.a();
		statement.k.bindLong(1, (long) entryId);
		dao.database.c();

		try {
			statement.a();
			dao.database.l();
		} finally {
			dao.database.g();
			b.t.m shared = dao.deleteWatchStatement;
			if (statement == shared.c) {
				shared.a.set(false);
			}

		}

	}
}

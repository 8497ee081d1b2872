package app.gallery.db;

/**
 * Deletes the favourite with this id; an id with no row removes nothing.
 */
public final class DeleteFavouriteTask implements Runnable {
	public final DatabaseRepository owner;
	public final int id;

	public DeleteFavouriteTask(DatabaseRepository owner, int id) {
		super();
		this.owner = owner;
		this.id = id;
	}

	@Override
	public final void run() {
		DatabaseRepository repository = owner;
		int favouriteId = id;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		b.v.a.f.f statement = dao.deleteFavouriteStatement.a();
		// Bound before the statement runs; the statement object is shared with other calls.
		statement.k.bindLong(1, (long) favouriteId);
		dao.database.c();

		try {
			statement.a();
			dao.database.l();
		} finally {
			dao.database.g();
			b.t.m shared = dao.deleteFavouriteStatement;
			// hand the shared statement back for reuse
			if (statement == shared.c) {
				shared.a.set(false);
			}

		}

	}
}

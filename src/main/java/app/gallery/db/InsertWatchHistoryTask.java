package app.gallery.db;

/**
 * Adds or overwrites a watch entry; a nonzero id that already exists is replaced.
 */
public final class InsertWatchHistoryTask implements Runnable {
	public final DatabaseRepository owner;
	public final WatchHistoryEntry watchEntry;

	public InsertWatchHistoryTask(DatabaseRepository owner, WatchHistoryEntry watchEntry) {
		super();
		this.owner = owner;
		this.watchEntry = watchEntry;
	}

	@Override
	public final void run() {
		DatabaseRepository repository = owner;
		WatchHistoryEntry entry = watchEntry;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		dao.database.c();

		try {
			dao.watchInsertAdapter.e(entry);
			dao.database.l();
		} finally {
			dao.database.g();
		}

	}
}

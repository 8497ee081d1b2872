package app.gallery.db;

/**
 * Adds a history row; a conflicting id is silently ignored.
 */
public final class InsertHistoryTask implements Runnable {
	public final DatabaseRepository owner;
	public final HistoryItem historyItem;

	public InsertHistoryTask(DatabaseRepository owner, HistoryItem historyItem) {
		super();
		this.owner = owner;
		this.historyItem = historyItem;
	}

	@Override
	public final void run() {
		DatabaseRepository repository = owner;
		HistoryItem item = historyItem;
		MusicDatabaseImpl dao = (MusicDatabaseImpl) repository.dao;
		dao.database.b();
		dao.database.c();

		try {
			dao.historyInsertAdapter.e(item);
			dao.database.l();
		} finally {
			dao.database.g();
		}

	}
}

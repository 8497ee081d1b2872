/*
 * Records a watched song in a transaction off the main thread; the adapter uses INSERT OR REPLACE,
 * so an entry whose id already exists overwrites that row.
 */
package app.gallery.db;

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
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		dao.database.beginTransaction();

		try {
			dao.watchInsertAdapter.insert(watchEntry);
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
		}

	}
}

/*
 * Writes one history item in a transaction on a background thread; id 0 becomes NULL in the
 * insert, and a conflicting row is silently ignored.
 */
package app.gallery.db;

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
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		dao.database.beginTransaction();

		try {
			dao.historyInsertAdapter.insert(historyItem);
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
		}

	}
}

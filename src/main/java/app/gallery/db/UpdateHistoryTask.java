/*
 * Rewrites one history row's data, found by its id, through the update adapter inside a
 * transaction on a background thread; an item whose id matches no row changes nothing.
 */
package app.gallery.db;

public final class UpdateHistoryTask implements Runnable {
	public final DatabaseRepository owner;
	public final HistoryItem historyItem;

	public UpdateHistoryTask(DatabaseRepository owner, HistoryItem historyItem) {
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
			dao.historyUpdateAdapter.handle(historyItem);
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
		}

	}
}

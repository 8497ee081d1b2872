/*
 * Stores a favourite song through the insertion adapter inside a transaction, off the main thread;
 * a row that conflicts is skipped by INSERT OR IGNORE.
 */
package app.gallery.db;

public final class InsertFavouriteTask implements Runnable {
	public final DatabaseRepository owner;
	public final FavouriteSong favourite;

	public InsertFavouriteTask(DatabaseRepository owner, FavouriteSong favourite) {
		super();
		this.owner = owner;
		this.favourite = favourite;
	}

	@Override
	public final void run() {
		MusicDatabaseImpl dao = (MusicDatabaseImpl) owner.dao;
		dao.database.assertNotMainThread();
		dao.database.beginTransaction();

		try {
			dao.favouriteInsertAdapter.insert(favourite);
			dao.database.setTransactionSuccessful();
		} finally {
			dao.database.endTransaction();
		}

	}
}

/*
 * Builds every insert, update and delete statement the database tasks use, all bound to one
 * RoomDatabase. Insertion adapters map entity fields to positional parameters, while shared
 * statements hold fixed SQL that callers acquire, bind, execute and release. The task runnables
 * reach these fields through the owner's dao and wrap each use in a transaction, while the query
 * callables read through the database field.
 */
package app.gallery.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MusicDatabaseImpl implements MusicDao {
	/**
	 * All adapters and statements below compile against this database; tasks also use it for
	 * assertNotMainThread and for transactions.
	 */
	public final RoomDatabase database;
	public final EntityInsertionAdapter<HistoryItem> historyInsertAdapter;
	public final EntityInsertionAdapter<CustomFolder> customInsertAdapter;
	public final EntityInsertionAdapter<FavouriteSong> favouriteInsertAdapter;
	public final EntityInsertionAdapter<CustomFolderPath> customFolderPathInsertAdapter;
	public final EntityInsertionAdapter<WatchHistoryEntry> watchInsertAdapter;
	public final EntityDeletionOrUpdateAdapter<HistoryItem> historyUpdateAdapter;
	public final SharedSQLiteStatement clearHistoryStatement;
	public final SharedSQLiteStatement renameCustomStatement;
	public final SharedSQLiteStatement deleteCustomStatement;
	public final SharedSQLiteStatement deleteCustomPathByFolderStatement;
	public final SharedSQLiteStatement deleteFavouriteStatement;
	public final SharedSQLiteStatement deleteCustomPathStatement;
	public final SharedSQLiteStatement deleteWatchDuplicatesStatement;
	public final SharedSQLiteStatement deleteWatchStatement;

	public MusicDatabaseImpl(RoomDatabase database) {
		this.database = database;
		historyInsertAdapter = new EntityInsertionAdapter<HistoryItem>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, HistoryItem historyItem) {
				statement.bindLong(1, historyItem.id);
				String data = historyItem.data;
				// Index 2 follows the column list (`id`,`data`); null data becomes SQL NULL.
				if (data == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, data);
				}
			}

			@Override
			public String createQuery() {
				// nullif stores NULL rather than 0 for an unsaved item whose id is still 0, so the
				// table's own key rule applies; OR IGNORE silently drops a row that would break a
				// constraint.
				return "INSERT OR IGNORE INTO `history_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
			}
		};
		customInsertAdapter = new EntityInsertionAdapter<CustomFolder>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, CustomFolder folder) {
				statement.bindLong(1, folder.id);
				String folderName = folder.folderName;
				if (folderName == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, folderName);
				}
			}

			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `custom_table` (`id`,`folderName`) VALUES (nullif(?, 0),?)";
			}
		};
		favouriteInsertAdapter = new EntityInsertionAdapter<FavouriteSong>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, FavouriteSong song) {
				statement.bindLong(1, song.id);
				String songPath = song.songPath;
				if (songPath == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, songPath);
				}
			}

			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `myfavourite_table` (`id`,`songpath`) VALUES (nullif(?, 0),?)";
			}
		};
		customFolderPathInsertAdapter = new EntityInsertionAdapter<CustomFolderPath>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, CustomFolderPath path) {
				statement.bindLong(1, path.id);
				String songPath = path.songPath;
				if (songPath == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, songPath);
				}
				// cfId is bound as a plain number, so unlike id a value of 0 is stored as 0.
				statement.bindLong(3, path.cfId);
			}

			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `custom_folder_path_table` (`id`,`songPath`,`cfId`) VALUES (nullif(?, 0),?,?)";
			}
		};
		watchInsertAdapter = new EntityInsertionAdapter<WatchHistoryEntry>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, WatchHistoryEntry entry) {
				statement.bindLong(1, entry.id);
				String songPath = entry.songPath;
				if (songPath == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, songPath);
				}
			}

			@Override
			public String createQuery() {
				// Unlike the other inserts, OR REPLACE deletes a conflicting row and writes this
				// one in its place.
				return "INSERT OR REPLACE INTO `watch_history` (`id`,`songpath`) VALUES (nullif(?, 0),?)";
			}
		};
		historyUpdateAdapter = new EntityDeletionOrUpdateAdapter<HistoryItem>(database) {
			@Override
			public void bind(SupportSQLiteStatement statement, HistoryItem historyItem) {
				statement.bindLong(1, historyItem.id);
				String data = historyItem.data;
				if (data == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, data);
				}
				// The third parameter is the WHERE key; binding the same id as the SET value keeps
				// the row's id unchanged.
				statement.bindLong(3, historyItem.id);
			}

			@Override
			public String createQuery() {
				// OR ABORT undoes this statement on a constraint error, and the failure surfaces
				// to the caller.
				return "UPDATE OR ABORT `history_table` SET `id` = ?,`data` = ? WHERE `id` = ?";
			}
		};
		clearHistoryStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Takes no parameters; every history row goes at once.
				return "DELETE FROM history_table";
			}
		};
		renameCustomStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Parameter 1 is the new name and parameter 2 the folder id, the order
				// RenameCustomFolderTask binds.
				return "Update custom_table SET folderName=? where id=?";
			}
		};
		deleteCustomStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM custom_table where id= ?";
			}
		};
		deleteCustomPathByFolderStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Removes every path of one folder; DeleteCustomFolderTask runs it after deleting
				// the folder row.
				return "DELETE FROM custom_folder_path_table where cfId=?";
			}
		};
		deleteFavouriteStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// DeleteFavouriteTask binds the id as parameter 1.
				return "Delete from myfavourite_table where id =? ";
			}
		};
		deleteCustomPathStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Both id and cfId must match, so a path id given with the wrong folder deletes
				// nothing.
				return "DELETE FROM custom_folder_path_table where id= ? AND cfId=?";
			}
		};
		deleteWatchDuplicatesStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// Groups rows by songpath and keeps each group's highest id; for example, ids 4
				// and 9 for one path leave only 9.
				return "DELETE FROM watch_history WHERE id NOT IN (SELECT MAX(id) FROM watch_history GROUP BY songpath)";
			}
		};
		deleteWatchStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				return "Delete from watch_history where id =? ";
			}
		};
	}
}

package app.gallery.db;

public final class MusicDatabaseImpl implements MusicDao {
	public final b.t.h database;
	public final b.t.c_2<HistoryItem> historyInsertAdapter;
	public final b.t.c_2<CustomFolder> customInsertAdapter;
	public final b.t.c_2<FavouriteSong> favouriteInsertAdapter;
	public final b.t.c_2<CustomFolderPath> customFolderPathInsertAdapter;
	public final b.t.c_2<WatchHistoryEntry> watchInsertAdapter;
	public final b.t.b_2<HistoryItem> historyUpdateAdapter;
	public final b.t.m clearHistoryStatement;
	public final b.t.m renameCustomStatement;
	public final b.t.m deleteCustomStatement;
	public final b.t.m deleteCustomPathByFolderStatement;
	public final b.t.m deleteFavouriteStatement;
	public final b.t.m deleteCustomPathStatement;
	public final b.t.m deleteWatchDuplicatesStatement;
	public final b.t.m deleteWatchStatement;

	public MusicDatabaseImpl(b.t.h database) {
		this.database = database;
		// Column 1 is the id and column 2 is data. A null data string is bound as SQL NULL rather
		// than skipped.
		historyInsertAdapter = new b.t.c_2<HistoryItem>(database) {
			@Override
			public void d(b.v.a.f.f statement, HistoryItem historyItem) {
				statement.k.bindLong(1, (long) historyItem.id);
				String data = historyItem.data;
				if (data == null) {
					statement.k.bindNull(2);
				} else {
					statement.k.bindString(2, data);
				}
			}

			@Override
			public String b() {
				// nullif(?, 0) turns an unset id of 0 into NULL so a new id is generated. OR
				// IGNORE silently drops a conflicting row.
				return "INSERT OR IGNORE INTO `history_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
			}
		};
		customInsertAdapter = new b.t.c_2<CustomFolder>(database) {
			@Override
			public void d(b.v.a.f.f statement, CustomFolder folder) {
				statement.k.bindLong(1, (long) folder.id);
				String folderName = folder.folderName;
				if (folderName == null) {
					statement.k.bindNull(2);
				} else {
					statement.k.bindString(2, folderName);
				}
			}

			@Override
			public String b() {
				return "INSERT OR IGNORE INTO `custom_table` (`id`,`folderName`) VALUES (nullif(?, 0),?)";
			}
		};
		favouriteInsertAdapter = new b.t.c_2<FavouriteSong>(database) {
			@Override
			public void d(b.v.a.f.f statement, FavouriteSong song) {
				statement.k.bindLong(1, (long) song.id);
				String songPath = song.songPath;
				if (songPath == null) {
					statement.k.bindNull(2);
				} else {
					statement.k.bindString(2, songPath);
				}
			}

			@Override
			public String b() {
				return "INSERT OR IGNORE INTO `myfavourite_table` (`id`,`songpath`) VALUES (nullif(?, 0),?)";
			}
		};
		customFolderPathInsertAdapter = new b.t.c_2<CustomFolderPath>(database) {
			@Override
			public void d(b.v.a.f.f statement, CustomFolderPath path) {
				// Bind order must match the column list: id, songPath, then cfId at index 3.
				statement.k.bindLong(1, (long) path.id);
				String songPath = path.songPath;
				if (songPath == null) {
					statement.k.bindNull(2);
				} else {
					statement.k.bindString(2, songPath);
				}
				statement.k.bindLong(3, (long) path.cfId);
			}

			@Override
			public String b() {
				return "INSERT OR IGNORE INTO `custom_folder_path_table` (`id`,`songPath`,`cfId`) VALUES (nullif(?, 0),?,?)";
			}
		};
		// Watch entries use REPLACE rather than IGNORE, so a row with an existing id is
		// overwritten.
		watchInsertAdapter = new b.t.c_2<WatchHistoryEntry>(database) {
			@Override
			public void d(b.v.a.f.f statement, WatchHistoryEntry entry) {
				statement.k.bindLong(1, (long) entry.id);
				String songPath = entry.songPath;
				if (songPath == null) {
					statement.k.bindNull(2);
				} else {
					statement.k.bindString(2, songPath);
				}
			}

			@Override
			public String b() {
				return "INSERT OR REPLACE INTO `watch_history` (`id`,`songpath`) VALUES (nullif(?, 0),?)";
			}
		};
		// The SQL has three placeholders, id, data and the old id for the WHERE clause. OR ABORT
		// rolls back the statement on a conflict.
		historyUpdateAdapter = new b.t.b_2<HistoryItem>(database) {
			@Override
			public void d(b.v.a.f.f statement, HistoryItem historyItem) {
				statement.k.bindLong(1, (long) historyItem.id);
				String data = historyItem.data;
				if (data == null) {
					statement.k.bindNull(2);
				} else {
					statement.k.bindString(2, data);
				}
				statement.k.bindLong(3, (long) historyItem.id);
			}

			@Override
			public String b() {
				return "UPDATE OR ABORT `history_table` SET `id` = ?,`data` = ? WHERE `id` = ?";
			}
		};
		clearHistoryStatement = new b.t.m(database) {
			@Override
			public String b() {
				return "DELETE FROM history_table";
			}
		};
		renameCustomStatement = new b.t.m(database) {
			@Override
			public String b() {
				// Parameter 1 is the new name and parameter 2 is the folder id; swapping them
				// renames the wrong row.
				return "Update custom_table SET folderName=? where id=?";
			}
		};
		deleteCustomStatement = new b.t.m(database) {
			@Override
			public String b() {
				return "DELETE FROM custom_table where id= ?";
			}
		};
		deleteCustomPathByFolderStatement = new b.t.m(database) {
			@Override
			public String b() {
				return "DELETE FROM custom_folder_path_table where cfId=?";
			}
		};
		deleteFavouriteStatement = new b.t.m(database) {
			@Override
			public String b() {
				return "Delete from myfavourite_table where id =? ";
			}
		};
		deleteCustomPathStatement = new b.t.m(database) {
			@Override
			public String b() {
				// Both id and cfId must match, so a path id taken from another folder deletes
				// nothing.
				return "DELETE FROM custom_folder_path_table where id= ? AND cfId=?";
			}
		};
		deleteWatchDuplicatesStatement = new b.t.m(database) {
			@Override
			public String b() {
				// Keeps only the highest id per songpath. For example, ids 3, 7 and 9 with the
				// same path leave only 9.
				return "DELETE FROM watch_history WHERE id NOT IN (SELECT MAX(id) FROM watch_history GROUP BY songpath)";
			}
		};
		deleteWatchStatement = new b.t.m(database) {
			@Override
			public String b() {
				return "Delete from watch_history where id =? ";
			}
		};
	}
}

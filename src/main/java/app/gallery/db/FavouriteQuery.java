/*
 * Reads favourite songs: runs the given Room query, builds a FavouriteSong with its path and id
 * for each row, and returns them as an ArrayList in row order.
 */
package app.gallery.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class FavouriteQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final RoomSQLiteQuery query;

	public FavouriteQuery(MusicDatabaseImpl database, RoomSQLiteQuery query) {
		super();
		this.database = database;
		this.query = query;
	}

	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(database.database, query, false, null);

		Object result;
		try {
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			// The column name is songpath in lower case, as in the insert statement for
			// myfavourite_table.
			int songPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songpath");
			ArrayList items = new ArrayList(cursor.getCount());

			while (true) {
				if (!cursor.moveToNext()) {
					result = items;
					break;
				}
				FavouriteSong item = new FavouriteSong(cursor.getString(songPathIndex));
				item.id = cursor.getInt(idIndex);
				items.add(item);
			}
		} finally {
			cursor.close();
		}

		return result;
	}

	@Override
	public void finalize() {
		// Returns the query to Room's shared pool once this callable is garbage-collected.
		query.release();
	}
}

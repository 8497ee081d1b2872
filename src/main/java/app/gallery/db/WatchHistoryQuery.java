/*
 * Loads watch history rows through a Room query and returns an ArrayList of WatchHistoryEntry, one
 * per row with song path and id, in cursor order.
 */
package app.gallery.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class WatchHistoryQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final RoomSQLiteQuery query;

	public WatchHistoryQuery(MusicDatabaseImpl database, RoomSQLiteQuery query) {
		this.database = database;
		this.query = query;
	}

	@Override
	public Object call() {
		// The false and null arguments ask for no cursor copy and no cancellation signal.
		Cursor cursor = DBUtil.query(database.database, query, false, null);

		Object result;
		try {
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int songPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songpath");
			ArrayList items = new ArrayList(cursor.getCount());

			while (true) {
				if (!cursor.moveToNext()) {
					result = items;
					break;
				}

				WatchHistoryEntry entry = new WatchHistoryEntry(cursor.getString(songPathIndex));
				entry.id = cursor.getInt(idIndex);
				items.add(entry);
			}
		} finally {
			cursor.close();
		}

		return result;
	}

	@Override
	public void finalize() {
		// Releases the query back to Room's pool when this callable is garbage-collected.
		query.release();
	}
}

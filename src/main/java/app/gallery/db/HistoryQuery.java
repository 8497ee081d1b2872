/*
 * Maps the rows of a Room query into HistoryItem objects carrying id and data, and closes the
 * cursor before returning the list.
 */
package app.gallery.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class HistoryQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final RoomSQLiteQuery query;

	public HistoryQuery(MusicDatabaseImpl database, RoomSQLiteQuery query) {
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
			int dataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "data");
			// Presized to the row count, so the loop adds without resizing.
			ArrayList items = new ArrayList(cursor.getCount());

			while (true) {
				if (!cursor.moveToNext()) {
					result = items;
					break;
				}
				// The one-argument constructor leaves id at zero until the next line sets it.
				HistoryItem item = new HistoryItem(cursor.getString(dataIndex));
				item.id = cursor.getInt(idIndex);
				items.add(item);
			}
		} finally {
			// The finally block closes the cursor even when a column lookup throws.
			cursor.close();
		}

		return result;
	}

	@Override
	public void finalize() {
		query.release();
	}
}

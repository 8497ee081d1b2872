/*
 * Runs a prepared Room query and maps each cursor row to a CustomFolderPath, returning them as an
 * ArrayList in cursor order; an empty result gives an empty list.
 */
package app.gallery.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CustomFolderPathQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final RoomSQLiteQuery query;

	public CustomFolderPathQuery(MusicDatabaseImpl database, RoomSQLiteQuery query) {
		super();
		this.database = database;
		this.query = query;
	}

	@Override
	public Object call() {
		Cursor cursor = DBUtil.query(database.database, query, false, null);

		Object result;
		try {
			// Throws if the result lacks any of the three columns, before any row is read.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int songPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "songPath");
			int cfIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cfId");
			ArrayList items = new ArrayList(cursor.getCount());

			while (true) {
				if (!cursor.moveToNext()) {
					result = items;
					break;
				}
				CustomFolderPath item = new CustomFolderPath(cursor.getString(songPathIndex), cursor.getInt(cfIdIndex));
				// The constructor takes no id, so it is set afterwards from the row.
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
		query.release();
	}
}

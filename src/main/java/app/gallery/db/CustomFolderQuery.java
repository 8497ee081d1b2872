/*
 * Executes a Room query against the shared database and turns each row into a CustomFolder,
 * returning the ArrayList in cursor order, or an empty list when no rows match.
 */
package app.gallery.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class CustomFolderQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final RoomSQLiteQuery query;

	public CustomFolderQuery(MusicDatabaseImpl database, RoomSQLiteQuery query) {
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
			// getColumnIndexOrThrow fails fast if id or folderName is absent from the result.
			int folderNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
			ArrayList items = new ArrayList(cursor.getCount());

			while (true) {
				if (!cursor.moveToNext()) {
					result = items;
					break;
				}
				CustomFolder item = new CustomFolder(cursor.getString(folderNameIndex));
				// id is assigned after construction because the constructor only takes the name.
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

package app.gallery.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Rows keep their ids so they can be deleted by id afterwards.
 */
public class WatchHistoryQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final b.t.j query;

	public WatchHistoryQuery(MusicDatabaseImpl database, b.t.j query) {
		this.database = database;
		this.query = query;
	}

	@Override
	public Object call() {
		Cursor cursor = b.t.p.b_2.b(database.database, query, false, null);

		Object result;
		try {
			int idIndex = b.m.a_2.f(cursor, "id");
			// Lowercase songpath, matching the watch_history insert statement.
			int songPathIndex = b.m.a_2.f(cursor, "songpath");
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
		query.h();
	}
}

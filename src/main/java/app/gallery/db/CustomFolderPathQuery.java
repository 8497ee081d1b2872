package app.gallery.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads the three columns; cfId comes from the row, not from the caller.
 */
public class CustomFolderPathQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final b.t.j query;

	public CustomFolderPathQuery(MusicDatabaseImpl database, b.t.j query) {
		super();
		this.database = database;
		this.query = query;
	}

	@Override
	public Object call() {
		Cursor cursor = b.t.p.b_2.b(database.database, query, false, null);

		Object result;
		try {
			int idIndex = b.m.a_2.f(cursor, "id");
			// camelCase songPath here, unlike the favourite and watch tables.
			int songPathIndex = b.m.a_2.f(cursor, "songPath");
			int cfIdIndex = b.m.a_2.f(cursor, "cfId");
			ArrayList items = new ArrayList(cursor.getCount());

			while (true) {
				if (!cursor.moveToNext()) {
					result = items;
					break;
				}
				CustomFolderPath item = new CustomFolderPath(cursor.getString(songPathIndex), cursor.getInt(cfIdIndex));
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
		query.h();
	}
}

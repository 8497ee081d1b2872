package app.gallery.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads favourites using the lowercase songpath column, which differs from the custom path table.
 */
public class FavouriteQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final b.t.j query;

	public FavouriteQuery(MusicDatabaseImpl database, b.t.j query) {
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
			// Lowercase songpath here, matching the myfavourite_table insert.
			int songPathIndex = b.m.a_2.f(cursor, "songpath");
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
		query.h();
	}
}

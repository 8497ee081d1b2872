package app.gallery.db;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads custom_table rows into CustomFolder objects carrying both id and folderName.
 */
public class CustomFolderQuery implements Callable {
	public final MusicDatabaseImpl database;
	public final b.t.j query;

	public CustomFolderQuery(MusicDatabaseImpl database, b.t.j query) {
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
			// The column name must match the table's folderName spelling exactly.
			int folderNameIndex = b.m.a_2.f(cursor, "folderName");
			ArrayList items = new ArrayList(cursor.getCount());

			while (true) {
				if (!cursor.moveToNext()) {
					result = items;
					break;
				}
				// id is set after construction because the constructor takes only the name.
				CustomFolder item = new CustomFolder(cursor.getString(folderNameIndex));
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

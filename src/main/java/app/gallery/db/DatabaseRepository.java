/*
 * Runs one-off reads of the music database off the main thread and hands the results back through
 * callbacks. The constructor makes sure the shared HistoryRoomDatabase instance exists and keeps
 * its DAO. Callers pass that DAO into one of the nested AsyncTask classes and call execute. Each
 * task casts the DAO to MusicDatabaseImpl and runs a raw SQL query against its database in
 * doInBackground. It turns the cursor into a list or a single int, and in onPostExecute, on the
 * main thread, passes the result to its callback. Every task closes its cursor and releases its
 * pooled query in a finally block, even when reading the rows throws.
 */
package app.gallery.db;

import android.app.Application;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.room.Room;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.gallery.callback.FolderIdCallback;
import app.gallery.callback.ListDataCallback;
import app.gallery.callback.PlaylistLoadCallback;
import app.music.player.callback.PlaylistLoadListener;

import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

import java.util.ArrayList;
import java.util.List;

public class DatabaseRepository {

    /**
     * Callers pass this into the nested tasks; it is the DAO of whichever database ends up in
     * HistoryRoomDatabase.INSTANCE.
     */
    public MusicDao dao;

    public DatabaseRepository(Application application) {

        // Create the shared database instance once (double-checked locking)
        if (HistoryRoomDatabase.INSTANCE == null) {
            synchronized (HistoryRoomDatabase.class) {
                if (HistoryRoomDatabase.INSTANCE == null) {
                    // The application context keeps the singleton from holding on to an Activity,
                    // and "history_database" names the SQLite file on disk.
                    HistoryRoomDatabase.INSTANCE = Room.databaseBuilder(application.getApplicationContext(),
                            HistoryRoomDatabase.class, "history_database").build();
                }
            }
        }
        // This runs for every repository, so all repositories share the DAO of the one database
        // instance, even when some other caller created it.
        dao = HistoryRoomDatabase.INSTANCE.getHistoryDao();

    }


    /**
     * Loads every row of history_table as HistoryItem objects and reports them through
     * onHistoryLoaded. Like any AsyncTask, an instance can be executed only once, and the execute
     * arguments are ignored.
     */
    public static class LoadHistoryTask extends AsyncTask<String, Void, List<HistoryItem>> {

        public MusicDao dao;
        public PlaylistLoadListener callback;

        public LoadHistoryTask(MusicDao dao, PlaylistLoadListener callback) {
            this.dao = dao;
            this.callback = callback;
        }

        @Override
        public List<HistoryItem> doInBackground(String... strings) {

            // The cast requires the generated implementation, since the query runs on its database field
            // directly; any other MusicDao throws ClassCastException here.
            MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) dao;
            // acquire takes a pooled query object sized for 0 bound arguments. The count must
            // match the number of ? placeholders, and the release in the finally block returns the
            // object to the pool, so it must not be touched afterwards.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from history_table", 0);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            List<HistoryItem> list;
            try {
                // Column positions are looked up by name once, before the loop. A missing column
                // makes getColumnIndexOrThrow throw, and the finally block still closes the
                // cursor.
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int dataColumn = CursorUtil.getColumnIndexOrThrow(cursor, "data");
                // The list is presized to the row count, so an empty table yields an empty list,
                // never null.
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String data = cursor.getString(dataColumn);
                    HistoryItem item = new HistoryItem(data);
                    // id is set after construction because the constructor only takes the data
                    // value. With rows (1, "a") and (2, "b") the list holds two items with ids 1
                    // and 2, in cursor order.
                    item.id = cursor.getInt(idColumn);
                    list.add(item);
                }
            } finally {
                cursor.close();
                query.release();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<HistoryItem> result) {
            super.onPostExecute(result);

            // This runs on the main thread after doInBackground returns. A null callback throws
            // here, and a cancelled task never reaches this method.
            callback.onHistoryLoaded(result);
        }
    }

    /**
     * Same pattern as LoadHistoryTask, but for myfavourite_table: it maps each row into a
     * FavouriteSong and reports through onFavouritesLoaded.
     */
    public static class LoadFavouritesTask extends AsyncTask<String, Void, List<FavouriteSong>> {

        public MusicDao dao;
        public PlaylistLoadCallback callback;

        public LoadFavouritesTask(MusicDao dao, PlaylistLoadCallback callback) {
            this.dao = dao;
            this.callback = callback;
        }

        @Override
        public List<FavouriteSong> doInBackground(String... strings) {

            MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from myfavourite_table", 0);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            List<FavouriteSong> list;
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                // The name must match the @ColumnInfo name on FavouriteSong.songPath, which is
                // "songpath", not the Java field name.
                int songPathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "songpath");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String songPath = cursor.getString(songPathColumn);
                    FavouriteSong song = new FavouriteSong(songPath);
                    song.id = cursor.getInt(idColumn);
                    list.add(song);
                }
            } finally {
                cursor.close();
                query.release();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<FavouriteSong> result) {
            super.onPostExecute(result);

            callback.onFavouritesLoaded(result);
        }
    }

    /**
     * Tells whether songPath is among the favourites. The callback gets every matching songpath,
     * so an empty list means the song is not a favourite and more than one entry means the same
     * path was stored more than once.
     */
    public static class CheckFavouriteTask extends AsyncTask<String, Void, List<String>> {

        public MusicDao dao;
        public ListDataCallback callback;
        public String songPath;

        public CheckFavouriteTask(MusicDao dao, ListDataCallback callback, String songPath) {
            this.dao = dao;
            this.callback = callback;
            this.songPath = songPath;
        }

        @Override
        public List<String> doInBackground(String... strings) {

            MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT songpath FROM myfavourite_table WHERE songpath = ?", 1);
            // Under =, SQL NULL matches nothing, so a null songPath binds NULL and yields an empty
            // list even if rows with a null path exist.
            if (songPath == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, songPath);
            }
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            List<String> list;
            try {
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Column 0 is the only selected column, so no lookup by name is needed.
                    list.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
                query.release();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<String> result) {
            super.onPostExecute(result);

            callback.onMatchesLoaded(result);
        }
    }

    /**
     * Checks whether songPath is already stored under custom folder folderId. The result lists the
     * matching paths and is empty when the song is not in that folder.
     */
    public static class CheckSongInFolderTask extends AsyncTask<String, Void, List<String>> {

        public MusicDao dao;
        public ListDataCallback callback;
        public String songPath;
        public int folderId;

        public CheckSongInFolderTask(MusicDao dao, ListDataCallback callback, String songPath, int folderId) {
            this.dao = dao;
            this.callback = callback;
            this.songPath = songPath;
            this.folderId = folderId;
        }

        @Override
        public List<String> doInBackground(String... strings) {

            MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT songPath FROM custom_folder_path_table WHERE songPath = ? AND cfId=?", 2);
            if (songPath == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, songPath);
            }
            // Bind indexes are 1-based and follow placeholder order, so 1 is songPath and 2 is
            // cfId; the int folderId widens to long.
            query.bindLong(2, folderId);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            List<String> list;
            try {
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
                query.release();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<String> result) {
            super.onPostExecute(result);

            callback.onMatchesLoaded(result);
        }
    }


    /**
     * Loads every custom_table row as a CustomFolder, taking the name from folderName and the id
     * from id, and reports through onCustomFoldersLoaded.
     */
    public static class LoadCustomFoldersTask extends AsyncTask<String, Void, List<CustomFolder>> {

        public MusicDao dao;
        public ListDataCallback callback;

        public LoadCustomFoldersTask(MusicDao dao, ListDataCallback callback) {
            this.dao = dao;
            this.callback = callback;
        }

        @Override
        public List<CustomFolder> doInBackground(String... strings) {

            MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from custom_table", 0);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            List<CustomFolder> list;
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int folderNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "folderName");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String folderName = cursor.getString(folderNameColumn);
                    CustomFolder folder = new CustomFolder(folderName);
                    folder.id = cursor.getInt(idColumn);
                    list.add(folder);
                }
            } finally {
                cursor.close();
                query.release();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<CustomFolder> result) {
            super.onPostExecute(result);

            // LoadCustomFoldersTask answers through onCustomFoldersLoaded, while the Check tasks
            // on the same callback type use onMatchesLoaded.
            callback.onCustomFoldersLoaded(result);
        }
    }

    /**
     * Checks whether a custom folder name is already taken. For folderName "Rock" the callback
     * gets ["Rock"] if one such row exists and an empty list if none does; a null name binds NULL
     * and matches nothing.
     */
    public static class CheckCustomFolderTask extends AsyncTask<String, Void, List<String>> {

        public MusicDao dao;
        public ListDataCallback callback;
        public String folderName;

        public CheckCustomFolderTask(MusicDao dao, ListDataCallback callback, String folderName) {
            this.dao = dao;
            this.callback = callback;
            this.folderName = folderName;
        }

        @Override
        public List<String> doInBackground(String... strings) {

            MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT folderName FROM custom_table WHERE folderName = ?", 1);
            if (folderName == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, folderName);
            }
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            List<String> list;
            try {
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
            } finally {
                cursor.close();
                query.release();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<String> result) {
            super.onPostExecute(result);

            callback.onMatchesLoaded(result);
        }
    }

    /**
     * Loads watch_history with one entry per distinct songpath, highest id first, and reports
     * through onWatchHistoryLoaded.
     */
    public static class LoadWatchHistoryTask extends AsyncTask<String, Void, List<WatchHistoryEntry>> {

        public MusicDao dao;
        public PlaylistLoadCallback callback;

        public LoadWatchHistoryTask(MusicDao dao, PlaylistLoadCallback callback) {
            this.dao = dao;
            this.callback = callback;
        }

        @Override
        public List<WatchHistoryEntry> doInBackground(String... strings) {

            MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) dao;
            // GROUP BY songpath collapses repeats of a path into one row. The query does not say
            // which duplicate's id is kept, and ORDER BY uses that kept id.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from watch_history group by songpath order by id DESC", 0);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            List<WatchHistoryEntry> list;
            try {
                int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int songPathColumn = CursorUtil.getColumnIndexOrThrow(cursor, "songpath");
                list = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    String songPath = cursor.getString(songPathColumn);
                    WatchHistoryEntry entry = new WatchHistoryEntry(songPath);
                    entry.id = cursor.getInt(idColumn);
                    list.add(entry);
                }
            } finally {
                cursor.close();
                query.release();
            }
            return list;
        }

        @Override
        public void onPostExecute(List<WatchHistoryEntry> result) {
            super.onPostExecute(result);

            callback.onWatchHistoryLoaded(result);
        }
    }

    /**
     * Maps a custom_folder_path_table row id to the custom folder id (cfId) it belongs to. For
     * example, folderPathId 7 on a row whose cfId is 3 reports 3.
     */
    public static class FetchFolderPathIdTask extends AsyncTask<Void, Void, Integer> {

        public MusicDao dao;
        public FolderIdCallback callback;
        public int folderPathId;

        public FetchFolderPathIdTask(MusicDao dao, FolderIdCallback callback, int folderPathId) {

            this.dao = dao;
            this.callback = callback;
            this.folderPathId = folderPathId;
        }
        @Override
        public Integer doInBackground(Void... void_) {

            MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) dao;
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT cfId from custom_folder_path_table where id=?", 1);
            // Only the first matching row is read; id is expected to identify at most one row.
            query.bindLong(1, folderPathId);
            daoImpl.database.assertNotSuspendingTransaction();
            Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
            int folderId;
            try {
                // No matching row yields folder id 0
                folderId = cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }
            return folderId;
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);

            // result is boxed from the int computed in doInBackground, so it is never null here.
            callback.onFolderIdLoaded(result);
        }
    }
}

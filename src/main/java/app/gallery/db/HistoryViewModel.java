/*
 * Gives UI code access to the music database, tied to the Application lifecycle. Construction
 * creates a DatabaseRepository, which ensures the shared database exists, and the methods then
 * read through its DAO cast to MusicDatabaseImpl. The get methods return LiveData built by Room's
 * InvalidationTracker, which re-runs the given query object when a listed table changes. The load
 * methods start a repository AsyncTask that answers through a callback, while the count methods
 * query synchronously on the calling thread.
 */
package app.gallery.db;

import android.app.Application;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.gallery.callback.ListDataCallback;
import app.music.player.callback.PlaylistLoadListener;

import java.util.List;

public class HistoryViewModel extends AndroidViewModel {

    public DatabaseRepository repository;

    public HistoryViewModel(@NonNull Application application) {

        super(application);
        repository = new DatabaseRepository(application);

    }

    // History

    public LiveData<List<HistoryItem>> getHistory(){
        MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from history_table", 0);
        // Only history_table is watched, and false means the query is not wrapped in a
        // transaction. HistoryQuery receives the acquired query and computes each emitted value.
        return daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"history_table"}, false, new HistoryQuery(daoImpl, query));
    }

    public void loadHistory(PlaylistLoadListener callback){
        // Each call creates a fresh task because an AsyncTask runs only once; the task ignores the
        // empty String array.
        new DatabaseRepository.LoadHistoryTask(repository.dao, callback).execute(new String[0]);
    }

    // Favourites

    public LiveData<List<FavouriteSong>> getFavourites(){
        MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from myfavourite_table", 0);
        return daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"myfavourite_table"}, false, new FavouriteQuery(daoImpl, query));
    }

    /**
     * Runs on the caller's thread. Room refuses queries on the main thread unless the database
     * allows them, and the DatabaseRepository builder does not enable that.
     */
    public int countFavourites() {

        MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM myfavourite_table", 0);
        daoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            // An aggregate without GROUP BY returns one row, so the 0 fallback only covers an
            // empty cursor.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Custom Folders

    public LiveData<List<CustomFolderPath>> getCustomFolderPaths(int cfId){

        MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM custom_folder_path_table WHERE cfId= ?", 1);
        query.bindLong(1, cfId);
        // cfId is bound now, so the LiveData stays tied to that one folder.
        return daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"custom_folder_path_table"}, false, new CustomFolderPathQuery(daoImpl, query));
    }

    public void loadCustomFolders(ListDataCallback listDataCallback) {

        new DatabaseRepository.LoadCustomFoldersTask(repository.dao, listDataCallback).execute(new String[0]);
    }

    /**
     * Blocks the calling thread; an unknown cfId counts as 0.
     */
    public int countCustomFolderPaths(int cfId) {

        MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) repository.dao;
        // Counts paths stored under one folder; three paths with cfId 2 give 3 for cfId 2.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(cfId) from custom_folder_path_table where cfId=?", 1);
        query.bindLong(1, cfId);
        daoImpl.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    // Watch History

    public LiveData<List<WatchHistoryEntry>> getWatchHistory() {
        MusicDatabaseImpl daoImpl = (MusicDatabaseImpl) repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from watch_history group by songpath order by id DESC", 0);
        // Same GROUP BY query as LoadWatchHistoryTask, but re-run whenever watch_history changes.
        return daoImpl.database.getInvalidationTracker().createLiveData(new String[]{"watch_history"}, false, new WatchHistoryQuery(daoImpl, query));
    }
}

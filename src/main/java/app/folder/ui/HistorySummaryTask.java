/*
 * Appends two summary entries to the fragment's playlistItems: first "My Favourite" with the view
 * model's favourite count, then "Recently Played" with a row count of watch_history. It must run
 * off the main thread, because the count query asserts that before running.
 */
package app.folder.ui;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.gallery.db.MusicDatabaseImpl;
import app.gallery.model.FolderEntry;

public class HistorySummaryTask implements Runnable {

    public final PlayListFragment fragment;

    public HistorySummaryTask(final PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        final int favouriteCount = fragment.viewModel.countFavourites();

        final FolderEntry favouriteItem = new FolderEntry(
                "My Favourite", favouriteCount, 0, false
        );
        fragment.playlistItems.add(favouriteItem);

        // count the history rows straight through the generated DAO
        final MusicDatabaseImpl dao = (MusicDatabaseImpl) fragment.viewModel.repository.dao;
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM watch_history", 0);
        dao.database.assertNotMainThread();
        final Cursor cursor = DBUtil.query(dao.database, query, false, null);
        final int historyCount;
        try {
            // An empty cursor gives a count of 0. The finally block closes the cursor and releases
            // the pooled query even if reading fails.
            historyCount = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
        final FolderEntry playlistItem = new FolderEntry(
                "Recently Played", historyCount, 1, false
        );
        fragment.playlistItems.add(playlistItem);
    }
}

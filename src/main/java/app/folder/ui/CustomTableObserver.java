/*
 * Reacts to a change by observing every row of custom_table through Room's invalidation tracker.
 * SongListObserver2 then rebuilds the playlist rows each time that table changes.
 */
package app.folder.ui;

import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;

import app.gallery.db.CustomFolderQuery;
import app.gallery.db.MusicDatabaseImpl;

public final class CustomTableObserver implements Observer {
    public final PlayListFragment fragment;

    public CustomTableObserver(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The cast requires the repository's dao to be the MusicDatabaseImpl instance, whose
        // database field supplies the tracker.
        MusicDatabaseImpl dao = (MusicDatabaseImpl) fragment.viewModel.repository.dao;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from custom_table", 0);

        SongListObserver2 observer = new SongListObserver2(fragment);
        dao.database.getInvalidationTracker().createLiveData(new String[]{"custom_table"}, false, new CustomFolderQuery(dao, query)).observe(fragment, observer);
    }
}

/*
 * Rebuilds the shared SongListFragment.songList from a custom folder's stored song paths. It
 * resolves each path against the external audio store and publishes the result through
 * songListData.
 */
package app.folder.ui;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.lifecycle.Observer;

import java.util.List;

import app.gallery.db.CustomFolderPath;
import app.gallery.model.SongItem;

public final class FolderSongLoadObserver implements Observer {
    public final SongListFragment owner;

    @Override
    public final void onChanged(final Object value) {
        List list = (List) value;
        // There is no empty branch here, unlike the favourites and history loaders: an empty input
        // clears songList and publishes the empty list.
        SongListFragment.songList.clear();
        for (int i = 0; i < list.size(); i++) {
            String path = ((CustomFolderPath) list.get(i)).songPath;
            // Exact match on _data. Items follow the order of the folder rows, and a path missing
            // from the media store contributes nothing.
            Cursor cursor = owner.getContext().getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"album", "artist", "track", "title", "_display_name", "_data", "duration", "year", "album_id"},
                    "_data = ?", new String[]{path}, "");
            while (cursor.moveToNext()) {
                SongItem song = new SongItem();
                song.artist = cursor.getString(cursor.getColumnIndex("artist"));
                song.title = cursor.getString(cursor.getColumnIndex("title"));
                song.path = cursor.getString(cursor.getColumnIndex("_data"));
                song.dateAdded = cursor.getLong(cursor.getColumnIndex("album_id"));
                // duration carries the CustomFolderPath row id, and dateAdded the album_id column.
                song.duration = ((CustomFolderPath) list.get(i)).id;
                SongListFragment.songList.add(song);
            }
            cursor.close();
        }
        SongListFragment.songListData.setValue(SongListFragment.songList);
    }

    public FolderSongLoadObserver(final SongListFragment fragment) {
        owner = fragment;
    }
}

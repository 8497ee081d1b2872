/*
 * Turns a list of favourite-song rows into playable SongItems. Each stored path is looked up in
 * the device's external audio store. Every matching media row becomes an item in the shared static
 * SongListFragment.songList, which is then published through songListData. An empty input does
 * nothing more than swap the list view for the empty-data text.
 */
package app.folder.ui;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.gallery.db.FavouriteSong;
import app.gallery.model.SongItem;

public final class AlbumSongLoadObserver implements Observer {
    public final SongListFragment owner;

    @Override
    public final void onChanged(final Object value) {
        List list = (List) value;
        // On an empty list, songList and songListData keep their previous contents; only the
        // visibility of the two views changes.
        if (list.size() == 0) {
            owner.binding.recyclerView.setVisibility(View.GONE);
            owner.binding.dataAvailableText.setVisibility(View.VISIBLE);
        } else {
            owner.binding.dataAvailableText.setVisibility(View.GONE);
            owner.binding.recyclerView.setVisibility(View.VISIBLE);
            // Cleared before refilling, so the published list holds only this emission's songs, in
            // the order of the favourite rows.
            SongListFragment.songList.clear();
            for (int i = 0; i < list.size(); i++) {
                String path = ((FavouriteSong) list.get(i)).songPath;
                // Matches the _data column exactly. A path with no media row adds nothing, and a
                // path that matches two rows adds two items.
                Cursor cursor = owner.getContext().getContentResolver()
                        .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"album", "artist", "track", "title", "_display_name", "_data", "duration", "year", "album_id"},
                        "_data = ?", new String[]{path}, "");
                while (cursor.moveToNext()) {
                    SongItem song = new SongItem();
                    song.artist = cursor.getString(cursor.getColumnIndex("artist"));
                    song.title = cursor.getString(cursor.getColumnIndex("title"));
                    song.path = cursor.getString(cursor.getColumnIndex("_data"));
                    // dateAdded is filled from the album_id column, and duration from the
                    // favourite row's id.
                    song.dateAdded = cursor.getLong(cursor.getColumnIndex("album_id"));
                    song.duration = ((FavouriteSong) list.get(i)).id;
                    SongListFragment.songList.add(song);
                }
                cursor.close();
            }
            // setValue has to run on the main thread, which is where LiveData calls this observer.
            SongListFragment.songListData.setValue(SongListFragment.songList);
        }
    }

    public AlbumSongLoadObserver(final SongListFragment fragment) {
        owner = fragment;
    }
}

/*
 * Rebuilds the shared SongListFragment.songList from watch-history rows. Each stored path is
 * resolved against the external audio store into SongItems, and the list is then published through
 * songListData so that observers of the fragment's list refresh. An empty history only switches
 * the visible view to the empty-data text.
 */
package app.folder.ui;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.lifecycle.Observer;

import java.util.List;

import app.gallery.db.WatchHistoryEntry;
import app.gallery.model.SongItem;

public final class SongListObserver implements Observer {
    public final SongListFragment owner;

    @Override
    public final void onChanged(final Object value) {
        List list = (List) value;
        // The <= 0 check acts as an empty check. In that case songList and songListData are not
        // touched, so a previous load's songs stay in them.
        if (list.size() <= 0) {
            owner.binding.dataAvailableText.setVisibility(View.VISIBLE);
            owner.binding.recyclerView.setVisibility(View.GONE);
        } else {
            owner.binding.dataAvailableText.setVisibility(View.GONE);
            owner.binding.recyclerView.setVisibility(View.VISIBLE);
            // Cleared only when there is data, right before refilling it in history order.
            SongListFragment.songList.clear();
            for (int i = 0; i < list.size(); i++) {
                String path = ((WatchHistoryEntry) list.get(i)).songPath;
                // Exact match on _data. A history path whose file is no longer in the media store
                // adds no item, so songList can be shorter than the history list.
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
                    // duration receives the history row id, and dateAdded the album_id column.
                    song.duration = ((WatchHistoryEntry) list.get(i)).id;
                    SongListFragment.songList.add(song);
                }
                cursor.close();
            }
            // Publishes the same static list object each time. setValue must run on the main
            // thread, which is where LiveData delivers this callback.
            SongListFragment.songListData.setValue(SongListFragment.songList);
        }
    }

    public SongListObserver(final SongListFragment fragment) {
        owner = fragment;
    }
}

/*
 * Merges a custom folder's songs into the global PlaybackState.songs queue. Each stored path is
 * resolved against the external audio store into a SongItem. The new items are either inserted
 * after the queue's head or appended, duplicates are dropped, and the queue is saved through
 * PlayListFragment.savePlaylist. A toast reports either the addition or an empty folder.
 */
package app.folder.ui;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.gallery.PlaybackState;
import app.gallery.db.CustomFolderPath;
import app.gallery.model.SongItem;

public final class SongsAddedObserver implements Observer {
    public final PlaylistSongsCallback owner;
    public final ArrayList songs;

    @Override
    public final void onChanged(final Object value) {
        List list = (List) value;
        Context context;
        String message;
        if (list.size() > 0) {
            // The songs buffer is shared with PlaylistSongsCallback. It is reset for each
            // non-empty emission, and an empty emission leaves it untouched.
            songs.clear();
            for (int i = 0; i < list.size(); i++) {
                String path = ((CustomFolderPath) list.get(i)).songPath;
                Cursor cursor = owner.owner.getContext().getContentResolver()
                        .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        new String[]{"album", "artist", "track", "title", "_display_name", "_data", "duration", "year", "album_id"},
                        "_data = ?", new String[]{path}, "");
                while (cursor.moveToNext()) {
                    SongItem song = new SongItem();
                    song.artist = cursor.getString(cursor.getColumnIndex("artist"));
                    song.title = cursor.getString(cursor.getColumnIndex("title"));
                    song.path = cursor.getString(cursor.getColumnIndex("_data"));
                    song.dateAdded = cursor.getLong(cursor.getColumnIndex("album_id"));
                    song.duration = ((CustomFolderPath) list.get(i)).id;
                    songs.add(song);
                }
                cursor.close();
            }
            // Example: queue [A, B] with new songs [X, Y] and pendingAdd false gives [A, X, Y, B].
            // With an empty queue or pendingAdd true it gives the new songs at the end, and
            // pendingAdd is reset so the next add inserts again.
            if (PlaybackState.songs.size() > 0 && !owner.owner.pendingAdd) {
                PlaybackState.songs.addAll(1, songs);
            } else {
                PlaybackState.songs.addAll(songs);
                owner.owner.pendingAdd = false;
            }
            // drop duplicate songs while keeping the list order
            TreeSet set = new TreeSet<>();
            set.addAll(PlaybackState.songs);
            // LinkedHashSet keeps the first occurrence of each equal song in queue order.
            // retainAll then keeps only entries that are also found in the TreeSet copy.
            Set unique = new LinkedHashSet<>(PlaybackState.songs);
            unique.retainAll(new LinkedHashSet<>(set));
            // A new list object replaces PlaybackState.songs, so code still holding the old
            // reference no longer sees the queue.
            PlaybackState.songs = new ArrayList<>(unique);
            // Called after the replacement. savePlaylist serializes the queue when its history
            // load returns, so the stored JSON reflects the merged, deduplicated list.
            owner.owner.savePlaylist();
            context = owner.owner.getContext();
            message = "Added in List";
        } else {
            context = owner.owner.getContext();
            message = "No Data";
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public SongsAddedObserver(final PlaylistSongsCallback callback, final ArrayList songs) {
        owner = callback;
        this.songs = songs;
    }
}

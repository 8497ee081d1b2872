/*
 * Resolves a custom folder's stored song paths into SongItems in the fragment's folderSongs list.
 * It then starts playback of that list at the given position through the host activity's
 * SongsCallback.
 */
package app.folder.ui;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.lifecycle.Observer;

import java.util.List;

import app.gallery.db.CustomFolderPath;
import app.gallery.model.SongItem;

public final class FolderTrackObserver implements Observer {
    public final PlaylistItemMenu owner;
    /**
     * Passed unchanged to playFolder as the start position.
     */
    public final int position;

    @Override
    public final void onChanged(final Object value) {
        List list = (List) value;
        // Cleared first, so folderSongs holds only this folder's songs when playFolder receives
        // it.
        owner.owner.fragment.folderSongs.clear();
        for (int i = 0; i < list.size(); i++) {
            String path = ((CustomFolderPath) list.get(i)).songPath;
            Cursor cursor = owner.owner.fragment.getContext().getContentResolver()
                    .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    new String[]{"album", "artist", "track", "title", "_display_name", "_data", "duration", "year", "album_id"},
                    "_data = ?", new String[]{path}, "");
            // A path that is absent from the media store adds nothing. A path with several rows
            // adds several items. Either way, indices in folderSongs can differ from those of the
            // folder rows.
            while (cursor.moveToNext()) {
                SongItem song = new SongItem();
                song.artist = cursor.getString(cursor.getColumnIndex("artist"));
                song.title = cursor.getString(cursor.getColumnIndex("title"));
                song.path = cursor.getString(cursor.getColumnIndex("_data"));
                song.dateAdded = cursor.getLong(cursor.getColumnIndex("album_id"));
                song.duration = ((CustomFolderPath) list.get(i)).id;
                owner.owner.fragment.folderSongs.add(song);
            }
            cursor.close();
        }
        PlayListFragment fragment = owner.owner.fragment;
        // Runs on every emission of the observed LiveData, so each change to the folder's paths
        // calls playFolder again.
        fragment.songsCallback.playFolder(fragment.folderSongs, "playFolder", position);
    }

    public FolderTrackObserver(final PlaylistItemMenu menu, final int position) {
        this.owner = menu;
        this.position = position;
    }
}

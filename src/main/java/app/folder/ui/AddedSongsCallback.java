/*
 * Merges recently played history into the playback queue. Each history entry's path is queried in
 * MediaStore's external audio table, and the matches are built into SongItem objects in the
 * fragment's folderSongs buffer. The buffer is then inserted into PlaybackState.songs at a place
 * chosen by the fragment's pendingAdd flag. Duplicates are removed, and the fragment saves the
 * queue and shows a toast. onFavouritesLoaded is left empty, so only history input has any effect.
 */
package app.folder.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Toast;

import app.gallery.PlaybackState;
import app.gallery.callback.PlaylistLoadCallback;
import app.gallery.db.FavouriteSong;
import app.gallery.db.WatchHistoryEntry;
import app.gallery.model.SongItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class AddedSongsCallback implements PlaylistLoadCallback{
    public final PlayListFragment fragment;
    public AddedSongsCallback(PlayListFragment playListFragment) {
        this.fragment = playListFragment;

    }
    @Override
    public void onFavouritesLoaded(List<FavouriteSong> songList) {

    }

    @Override
    public void onWatchHistoryLoaded(List<WatchHistoryEntry> watchList) {
        // With no entries, only the "No Data" toast appears; nothing is cleared or saved.
        if(watchList.size()>0) {
            // folderSongs is the fragment's shared buffer and is emptied first, so afterwards it
            // holds only this history's songs.
            fragment.folderSongs.clear();
            for(int i=0; i<watchList.size(); i++) {
                String path = watchList.get(i).songPath;
                Context context = fragment.getContext();
                ContentResolver mContentResolver = context.getContentResolver();
                String[] projection = {
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.TRACK,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DURATION,
                        MediaStore.Audio.Media.YEAR,
                        MediaStore.Audio.Media.ALBUM_ID,
                };
                String selection = MediaStore.Audio.Media.DATA + " = ?";
                String[] selectionarg = {path};
                String sortOrder = "";
                // Context and resolver are fetched anew for each entry. The query returns the rows
                // whose DATA column equals the stored path, so an unmatched path contributes
                // nothing.
                Cursor mCursor = mContentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,    // Which columns to return
                        selection, // Which rows to return
                        selectionarg,       // Selection arguments
                        sortOrder        // Ordering
                );
                while (mCursor.moveToNext()) {

                    SongItem song = new SongItem();
                    song.artist = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    song.title = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    song.path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    song.dateAdded = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    song.duration = watchList.get(i).id;
                    fragment.folderSongs.add(song);

                }
                // Each cursor is closed before the next entry's query.
                mCursor.close();
            }

            // If pendingAdd is true (add to queue) or the queue is empty, the songs are appended
            // and the flag is reset; otherwise they follow index 0. Example: queue [X,Y] with
            // history songs [P] gives [X,P,Y] for play next and [X,Y,P] for add to queue.
            if(PlaybackState.songs.size()>0 && !fragment.pendingAdd) {
                PlaybackState.songs.addAll(1,fragment.folderSongs);
            } else {
                PlaybackState.songs.addAll(fragment.folderSongs);
                fragment.pendingAdd = false;
            }
            // Duplicates are removed in two passes: the TreeSet relies on SongItem's compareTo,
            // and the LinkedHashSet on equals and hashCode. The first occurrence in queue order is
            // the one kept.
            TreeSet<SongItem> set = new TreeSet<>();
            set.addAll(PlaybackState.songs);
            Set<SongItem> uniqueSongs = new LinkedHashSet<>(PlaybackState.songs);
            uniqueSongs.retainAll(new LinkedHashSet<>(set));

            PlaybackState.songs = new ArrayList<>(uniqueSongs);
            // savePlaylist runs after the queue reference is replaced, so the stored copy is the
            // de-duplicated list.
            fragment.savePlaylist();
            Toast.makeText(fragment.getContext(),"Added in List",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getContext(),"No Data",Toast.LENGTH_SHORT).show();
        }
    }
}

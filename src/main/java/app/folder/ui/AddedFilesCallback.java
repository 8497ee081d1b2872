/*
 * Turns favourite entries into queue songs by looking up each stored path in the device's
 * MediaStore audio table. Matching rows become SongItem objects in the fragment's shared
 * folderSongs buffer, which is then spliced into the global PlaybackState.songs queue. The
 * fragment's pendingAdd flag picks where the songs go. The merged queue is then de-duplicated,
 * saved through the fragment and confirmed with a toast. Only onFavouritesLoaded does work;
 * onWatchHistoryLoaded is empty.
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

public class AddedFilesCallback implements PlaylistLoadCallback{
    public final PlayListFragment fragment;
    public AddedFilesCallback(PlayListFragment playListFragment) {
        this.fragment = playListFragment;

    }
    @Override
    public void onFavouritesLoaded(List<FavouriteSong> songList) {
        // An empty list leaves both the queue and folderSongs untouched and only shows the "No
        // Data" toast.
        if(songList.size()>0) {
            fragment.folderSongs.clear();
            for(int i=0; i<songList.size(); i++) {
                String path = songList.get(i).songPath;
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
                // The path must match the DATA column exactly and is passed as a bound argument.
                // One query runs per favourite, so 5 favourites mean 5 queries.
                String selection = MediaStore.Audio.Media.DATA + " = ?";
                String[] selectionarg = {path};
                String sortOrder = "";
                Cursor mCursor = mContentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        projection,    // Which columns to return
                        selection, // Which rows to return
                        selectionarg,       // Selection arguments
                        sortOrder        // Ordering
                );
                // A path with no MediaStore row adds nothing, so entries whose file is gone are
                // skipped without notice.
                while (mCursor.moveToNext()) {

                    SongItem song = new SongItem();
                    song.artist = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                    song.title = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                    song.path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    song.dateAdded = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                    song.duration = songList.get(i).id;
                    fragment.folderSongs.add(song);

                }
                mCursor.close();
            }

            // With a non-empty queue and no pending add, the songs go in at index 1, right behind
            // the head: queue [A,B] plus [C,D] gives [A,C,D,B]. Otherwise, when the queue is empty
            // or add-to-queue set the flag, they are appended to give [A,B,C,D], and pendingAdd is
            // cleared.
            if(PlaybackState.songs.size()>0 && !fragment.pendingAdd) {
                PlaybackState.songs.addAll(1,fragment.folderSongs);
            } else {
                PlaybackState.songs.addAll(fragment.folderSongs);
                fragment.pendingAdd = false;
            }
            // The LinkedHashSet drops repeats by equals and hashCode while keeping queue order.
            // retainAll then keeps only entries that equal a member of the TreeSet, which holds
            // one song per compareTo-distinct value, so SongItem must be Comparable.
            TreeSet<SongItem> set = new TreeSet<>();
            set.addAll(PlaybackState.songs);
            Set<SongItem> uniqueSongs = new LinkedHashSet<>(PlaybackState.songs);
            uniqueSongs.retainAll(new LinkedHashSet<>(set));

            // A new list object replaces the queue, so any holder of the old reference still sees
            // the pre-merge list.
            PlaybackState.songs = new ArrayList<>(uniqueSongs);
            fragment.savePlaylist();
            Toast.makeText(fragment.getContext(),"Added in List",Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getContext(),"No Data",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onWatchHistoryLoaded(List<WatchHistoryEntry> watchList) {

    }
}

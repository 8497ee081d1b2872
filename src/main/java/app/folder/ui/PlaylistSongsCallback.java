/*
 * Connects a custom-folder list load to the song-adding step. It picks the folder for a clicked
 * position, observes that folder's stored paths, and hands them to SongsAddedObserver together
 * with the shared songList buffer.
 */
package app.folder.ui;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;

import app.gallery.callback.ListDataCallback;
import app.gallery.db.CustomFolder;
import app.gallery.db.CustomFolderPath;

public class PlaylistSongsCallback implements ListDataCallback {

    public final PlayListFragment owner;

    public PlaylistSongsCallback(PlayListFragment owner, int position, ArrayList songs) {
        this.owner = owner;
        this.position = position;
        this.songList = songs;
    }

    public final int position;
    public final ArrayList songList;

    @Override
    public void onMatchesLoaded(List<String> songs) {

    }

    @Override
    public void onCustomFoldersLoaded(List<CustomFolder> list) {

        // The position is offset by two from the folder list. Position 2 reads index 0 and
        // position 5 reads index 3. A position below 2 throws IndexOutOfBoundsException.
        final int folderId = list.get(position - 2).id;
        LiveData<List<CustomFolderPath>> folderPaths = owner.viewModel.getCustomFolderPaths(folderId);
        // Uses the activity as lifecycle owner, so the observer stays registered until the
        // activity is destroyed and fires again on later path changes.
        folderPaths.observe(owner.getActivity(), new SongsAddedObserver(this, songList));

    }
}

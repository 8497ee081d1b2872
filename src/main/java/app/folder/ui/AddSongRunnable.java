/*
 * Builds one playlist row for the custom folder at a given index and appends it to the owning
 * fragment's playlistItems, labelled with the folder's name, its id and the number of stored song
 * paths for that id.
 */
package app.folder.ui;

import java.util.List;

import app.gallery.db.CustomFolder;
import app.gallery.model.FolderEntry;

public class AddSongRunnable implements Runnable {

    public final SongListObserver2 owner;
    public final List folders;
    public final int index;

    public AddSongRunnable(SongListObserver2 observer, List folders, int index) {
        this.owner = observer;
        this.folders = folders;
        this.index = index;
    }

    @Override
    public void run() {

        int count = owner.fragment.viewModel.countCustomFolderPaths(((CustomFolder) folders.get(index)).id);
        FolderEntry folderEntry = new FolderEntry(((CustomFolder) folders.get(index)).folderName, count, ((CustomFolder) folders.get(index)).id, true);
        // Appends at the end of the list, so running this twice for the same index adds the row
        // twice.
        owner.fragment.playlistItems.add(folderEntry);
    }
}

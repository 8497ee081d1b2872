/*
 * Routes popup-menu choices for the song at position in the static FolderDetailFragment.songs. The
 * playlist item stores that path in PlaybackState.currentSong and opens the activity's playlist
 * dialog. The queue and play-next items set the fragment's addToEnd flag before calling
 * addToQueue.
 */
package app.folder.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.player.dnegamer.R;

import app.gallery.PlaybackState;

// Handles the popup menu of a song in the folder detail list
public class SongMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final FolderDetailMenuCallback menuCallback;
    public final int position;

    public SongMenuItemListener(FolderDetailMenuCallback menuCallback, int position) {
        this.menuCallback = menuCallback;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.itemPlaylist:
                PlaybackState.currentSong = FolderDetailFragment.songs.get(position).path;
                menuCallback.fragment.activity.showPlaylistDialog();
                break;

            case R.id.itemQueue:
                menuCallback.fragment.addToEnd = true;
                menuCallback.fragment.addToQueue(position);
                break;

            case R.id.itemPlaynext:
                menuCallback.fragment.addToEnd = false;
                menuCallback.fragment.addToQueue(position);
                break;
        }
        // Returns false for every item, matched or not, so each click is reported as not handled.
        return false;
    }
}

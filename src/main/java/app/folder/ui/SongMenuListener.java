/*
 * Acts on one choice from a song row's popup menu in SongListFragment. Remove deletes the song's
 * database entry by index through a task on the database write executor: from favourites on tab 0
 * and from watch history on tab 1. On custom-folder tabs it first looks up the folder id and
 * deletes the path row in the callback. Play next and add-to-queue set appendToEnd to false or
 * true before calling addSongToQueue with the row position. Add-to-playlist stores that row's path
 * in PlaybackState.currentSong and opens the activity's playlist dialog. Each branch returns
 * false.
 */
package app.folder.ui;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.gallery.PlaybackState;
import app.gallery.db.DatabaseRepository;
import app.gallery.db.DeleteCustomFolderPathTask;
import app.gallery.db.DeleteFavouriteTask;
import app.gallery.db.DeleteWatchHistoryTask;
import app.gallery.callback.FolderIdCallback;

import com.player.dnegamer.R;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

/**
 * Handles the per-song popup menu on a SongListFragment; index identifies the database entry and
 * position the row in SongListFragment.songList.
 */
public class SongMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final int index;

    public final int position;

    public final SongAdapterCallback songAdapterCallback;

    public SongMenuListener(SongAdapterCallback songAdapterCallback, int position, int index) {
        this.songAdapterCallback = songAdapterCallback;
        this.position = position;
        this.index = index;
    }

    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default:
                return false;
            case R.id.itemPDRemove:
                // The tab is read from the fragment when the menu item is clicked, not when the
                // listener is built.
                if (this.songAdapterCallback.fragment.position == 0) {
                    HistoryRoomDatabase.databaseWriteExecutor.execute(
                            new DeleteFavouriteTask(this.songAdapterCallback.fragment.viewModel.repository, this.index));
                    return false;
                }
                if (this.songAdapterCallback.fragment.position == 1) {
                    HistoryRoomDatabase.databaseWriteExecutor.execute(
                            new DeleteWatchHistoryTask(this.songAdapterCallback.fragment.viewModel.repository, this.index));
                    return false;
                }
                // The path row is deleted from the folder that the id lookup finds.
                FolderIdCallback callback = new FolderIdCallback() {
                    @Override
                    public void onFolderIdLoaded(int cfId) {
                        HistoryRoomDatabase.databaseWriteExecutor.execute(
                                new DeleteCustomFolderPathTask(songAdapterCallback.fragment.viewModel.repository, index, cfId));
                    }
                };
                // The delete is queued only after FetchFolderPathIdTask reports the folder id
                // through onFolderIdLoaded, so the two steps run in that order.
                new DatabaseRepository.FetchFolderPathIdTask(this.songAdapterCallback.fragment.viewModel.repository.dao, callback, this.index).execute();
                return false;
            case R.id.itemPDPlaynext:
                this.songAdapterCallback.fragment.appendToEnd = false;
                this.songAdapterCallback.fragment.addSongToQueue(this.position);
                return false;
            case R.id.itemPDAddQueue:
                this.songAdapterCallback.fragment.appendToEnd = true;
                this.songAdapterCallback.fragment.addSongToQueue(this.position);
                return false;
            case R.id.itemPDAddPlaylist:
                // break rather than return, so this case is the only one that reaches the playlist
                // code after the switch.
                break;
        }
        // Reads the static songList at the row position, which must still hold the row that opened
        // the menu.
        PlaybackState.currentSong = SongListFragment.songList.get(this.position).path;
        this.songAdapterCallback.fragment.activity.showPlaylistDialog();
        return false;
    }
}

/*
 * Saves a history entry built from the label once the existing history rows are loaded. With no
 * rows it inserts a new item; otherwise it rewrites the first row by its id, so repeated saves
 * reuse that row. Both writes are queued on the database's write executor rather than run on the
 * calling thread.
 */
package app.player.callbacks;

import app.gallery.db.DatabaseRepository;
import app.gallery.db.HistoryItem;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.UpdateHistoryTask;
import app.music.player.callback.PlaylistLoadListener;

import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.List;

public class SongHistoryCallback implements PlaylistLoadListener {
    public final String label;
    public final MainPlayerActivity activity;

    public SongHistoryCallback(MainPlayerActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onHistoryLoaded(List<HistoryItem> playlist) {
        if (playlist.size() <= 0) {
            HistoryViewModel viewModel = this.activity.historyViewModel;
            HistoryItem item = new HistoryItem(this.label);
            DatabaseRepository repository = viewModel.repository;
            HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertHistoryTask(repository, item));
        } else {
            HistoryViewModel viewModel = this.activity.historyViewModel;
            // Reusing the first row's id makes this an update of that row, and other rows are left
            // untouched.
            HistoryItem item = new HistoryItem(playlist.get(0).id, this.label);
            DatabaseRepository repository = viewModel.repository;
            HistoryRoomDatabase.databaseWriteExecutor.execute(new UpdateHistoryTask(repository, item));
        }
    }
}

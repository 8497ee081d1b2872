/*
 * Writes a serialized queue into the history table once the current history rows have loaded. With
 * no rows it inserts a new HistoryItem holding the JSON. Otherwise it updates the first row,
 * keeping its id, with the new JSON. Both writes run as tasks on the database write executor
 * through the repository of the given fragment's view model.
 */
package app.folder.ui;

import app.gallery.db.HistoryItem;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.UpdateHistoryTask;
import app.music.player.callback.PlaylistLoadListener;

import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

import java.util.List;

public class QueueSaveCallback implements PlaylistLoadListener {
    public final QueueListFragment fragment;

    public final String json;

    public QueueSaveCallback(QueueListFragment fragment, String json) {
        this.fragment = fragment;
        this.json = json;
    }

    public void onHistoryLoaded(List<HistoryItem> list) {
        if (list.size() <= 0) {
            HistoryItem newHistory = new HistoryItem(json);
            HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertHistoryTask(this.fragment.viewModel.repository, newHistory));
        } else {
            HistoryItem newHistory = new HistoryItem(list.get(0).id, json);
            HistoryRoomDatabase.databaseWriteExecutor.execute(new UpdateHistoryTask(this.fragment.viewModel.repository, newHistory));
        }
    }
}

/*
 * Clears the playback queue once the user confirms. It queues a ClearHistoryTask on the database
 * write executor and empties PlaybackState.songs. It then serializes the empty list with Gson and
 * passes it to QueueSaveCallback through loadHistory, so the stored history row holds an empty
 * list.
 */
package app.folder.ui;

import android.content.DialogInterface;

import app.gallery.PlaybackState;
import app.gallery.db.ClearHistoryTask;

import com.google.gson.Gson;
import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

public class ClearQueueListener implements DialogInterface.OnClickListener {
    public final QueueListFragment fragment;

    public ClearQueueListener(QueueListFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialog, int which) {
        HistoryRoomDatabase.databaseWriteExecutor.execute(new ClearHistoryTask(this.fragment.viewModel.repository));
        PlaybackState.songs.clear();
        String json = new Gson().toJson(PlaybackState.songs);

        this.fragment.viewModel.loadHistory(new QueueSaveCallback(this.fragment, json));
    }
}

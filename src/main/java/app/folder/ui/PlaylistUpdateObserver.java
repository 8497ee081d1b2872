/*
 * Shows the saved queue in QueueListFragment. An empty result shows the no-data text and hides the
 * list and the delete-all button. Otherwise the first row's JSON is parsed with Gson into
 * PlaybackState.songs, and the views are switched back.
 */
package app.folder.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import app.gallery.PlaybackState;
import app.gallery.db.HistoryItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public final class PlaylistUpdateObserver implements Observer {
    public final QueueListFragment fragment;

    public PlaylistUpdateObserver(QueueListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        // The unchecked cast requires the LiveData to emit a List of HistoryItem.
        List<HistoryItem> songList = (List<HistoryItem>) value;
        if (songList.size() <= 0) {
            fragment.binding.dataAvailableText.setVisibility(View.VISIBLE);
            fragment.binding.recyclerView.setVisibility(View.GONE);
            fragment.binding.deleteAllImage.setVisibility(View.GONE);
        } else {
            TypeToken typeToken = new QueueTypeToken(fragment);
            // the stored queue is a JSON list of songs
            ArrayList songs = (ArrayList) new Gson().fromJson(songList.get(0).data, typeToken.getType());
            // Only row 0 is read. The parsed list replaces the global queue, and the static
            // adapter is told that every item may have changed.
            PlaybackState.songs = songs;
            QueueListFragment.queueAdapter.notifyDataSetChanged();
            fragment.binding.dataAvailableText.setVisibility(View.GONE);
            fragment.binding.recyclerView.setVisibility(View.VISIBLE);
            fragment.binding.deleteAllImage.setVisibility(View.VISIBLE);
        }
    }
}

/*
 * When the observed value changes, this subscribes a CustomTableObserver to the watch-history
 * LiveData, giving the chain watch history, then custom_table, then SongListObserver2. The value
 * itself is ignored.
 */
package app.folder.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public final class PlaylistObserver implements Observer {
    public final PlayListFragment fragment;

    public PlaylistObserver(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        LiveData watchHistory = fragment.viewModel.getWatchHistory();
        CustomTableObserver observer = new CustomTableObserver(fragment);
        watchHistory.observe(fragment, observer);
    }
}

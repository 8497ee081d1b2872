package app.folder.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Runs whenever the observed playlist data changes and starts observing watch history. The data
 * itself is not used.
 */
public final class PlaylistObserver implements Observer {
    public final PlayListFragment fragment;

    public PlaylistObserver(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PlayListFragment playListFragment = this.fragment;

        List list = (List) obj;
        LiveData watchHistory = playListFragment.viewModel.getWatchHistory();
        CustomTableObserver obj2 = new CustomTableObserver(playListFragment);
        watchHistory.observe(playListFragment, obj2);
    }
}

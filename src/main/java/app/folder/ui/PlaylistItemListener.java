package app.folder.ui;

import android.os.Handler;

import app.music.player.callback.ItemClickListener;

public class PlaylistItemListener implements ItemClickListener {
    public PlaylistItemListener(PlaylistLoadObserver songListFragment) {
        this.owner = songListFragment;
    }

    public final PlaylistLoadObserver owner;

    @Override
    public void onItemClick(final int clickedPos) {

        // Handler is bound to the calling thread's looper.
        final Handler handler = new Handler();
        // The activity is notified 50 ms after the click rather than at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                owner.fragment.activityCallback.onItemSelected(clickedPos,"PlayListFragment");
            }
        }, 50);

    }
}

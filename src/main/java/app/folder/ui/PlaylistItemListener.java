/*
 * Opens the detail screen for a clicked playlist row, delaying the call by 50 milliseconds through
 * a Handler. The clicked position and the tag PlayListFragment are passed to
 * activityCallback.openDetail.
 */
package app.folder.ui;

import android.os.Handler;

import app.gallery.listener.ItemClickListener;

public class PlaylistItemListener implements ItemClickListener {
    public PlaylistItemListener(SongListObserver2 observer) {
        this.owner = observer;
    }

    public final SongListObserver2 owner;

    @Override
    public void onItemClick(final int clickedPos) {

        // new Handler() binds to the calling thread's Looper, so onItemClick must run on a thread
        // that has one, such as the main thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                owner.fragment.activityCallback.openDetail(clickedPos,"PlayListFragment");
            }
        }, 50);

    }
}

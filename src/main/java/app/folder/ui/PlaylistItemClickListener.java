/*
 * Handles a row click in SongListFragment. It sets PlaybackState.isRecentlyPlayed to true only for
 * tab position 1 and to false otherwise. It then has the host's PlaybackListener play from the
 * clicked index with the tag playlist.
 */
package app.folder.ui;

import app.gallery.PlaybackState;
import app.gallery.listener.ItemClickListener;

public class PlaylistItemClickListener implements ItemClickListener {
    public final SongListFragment fragment;

    public PlaylistItemClickListener(SongListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(int index) {
        if (this.fragment.position == 1) {
            PlaybackState.isRecentlyPlayed = true;
        } else {
            PlaybackState.isRecentlyPlayed = false;
        }

        this.fragment.listener.playFrom(index, "playlist");
    }
}

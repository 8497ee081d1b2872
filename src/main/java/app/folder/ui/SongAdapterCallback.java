/*
 * Menu listener handed to PlaylistSongAdapter. It holds the SongListFragment whose tab position,
 * view model and queue methods SongMenuListener uses.
 */
package app.folder.ui;

import app.player.adapter.PlaylistSongAdapter;

public class SongAdapterCallback implements PlaylistSongAdapter.PlaylistMenuListener {
    public final SongListFragment fragment;

    public SongAdapterCallback(SongListFragment songListFragment) {
        this.fragment = songListFragment;
    }

}

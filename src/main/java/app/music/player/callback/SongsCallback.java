package app.music.player.callback;

import app.gallery.model.SongItem;

import java.util.ArrayList;

/**
 * Plays songs from index, with source naming where the list came from.
 */
public interface SongsCallback {
    /**
     * index is the position in songs where playback begins.
     */
    void playFolder(ArrayList<SongItem> songs, String source, int index);
}

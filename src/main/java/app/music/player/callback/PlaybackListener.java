package app.music.player.callback;

/**
 * Plays the song at index from the list that source names ("song", "album", "queue", ...).
 */
public interface PlaybackListener {
    /**
     * index counts into the list that source names, not into another list.
     */
    void playFrom(int index, String source);
}

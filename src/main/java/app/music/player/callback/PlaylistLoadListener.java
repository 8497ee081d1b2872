package app.music.player.callback;

import app.gallery.db.HistoryItem;

import java.util.List;

/**
 * Receives the history rows that LoadHistoryTask read.
 */
public interface PlaylistLoadListener {
    /**
     * Empty after ClearHistoryTask; otherwise the queue's single history row.
     */
    void onHistoryLoaded(List<HistoryItem> items);
}

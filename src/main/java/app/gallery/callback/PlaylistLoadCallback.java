package app.gallery.callback;

import app.gallery.db.FavouriteSong;
import app.gallery.db.WatchHistoryEntry;

import java.util.List;

/**
 * Receives the favourites (LoadFavouritesTask) or the watch history (LoadWatchHistoryTask).
 */
public interface PlaylistLoadCallback {
    void onFavouritesLoaded(List<FavouriteSong> songs);

    /**
     * Watch history comes newest first, one row per song after the clean-up.
     */
    void onWatchHistoryLoaded(List<WatchHistoryEntry> entries);
}

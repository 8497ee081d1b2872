package app.gallery.callback;

import app.gallery.db.CustomFolder;

import java.util.List;

/**
 * Receives the matches of a Check* task or the custom folders of LoadCustomFoldersTask.
 */
public interface ListDataCallback {
    /**
     * An empty list means nothing matched, not that the lookup failed.
     */
    void onMatchesLoaded(List<String> matches);

    void onCustomFoldersLoaded(List<CustomFolder> folders);
}

package app.gallery.callback;

/**
 * Receives the custom folder id (cfId) that FetchFolderPathIdTask found.
 */
public interface FolderIdCallback {
    /**
     * FetchFolderPathIdTask yields 0 when no path row has the asked id.
     */
    void onFolderIdLoaded(int folderId);
}

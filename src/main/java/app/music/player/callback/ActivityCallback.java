package app.music.player.callback;

/**
 * Opens the detail screen for the row at position of the list that fragmentType names.
 */
public interface ActivityCallback {
    /**
     * fragmentType tells which list position indexes into.
     */
    void openDetail(int position, String fragmentType);
}

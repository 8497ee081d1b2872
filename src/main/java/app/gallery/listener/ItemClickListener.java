package app.gallery.listener;

/**
 * Told which row of a list was tapped.
 */
public interface ItemClickListener {
    /**
     * position is the tapped row's index within the list it shows.
     */
    void onItemClick(int position);
}

/*
 * Row of watch_history: a song path and its id, which stays zero until stored.
 */
package app.gallery.db;

public class WatchHistoryEntry {
	public String songPath;
	public int id;

	public WatchHistoryEntry(String songPath) {
		this.songPath = songPath;
	}
}

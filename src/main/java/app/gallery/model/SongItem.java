/*
 * Song metadata record whose natural order is by title, using case-sensitive String comparison.
 */
package app.gallery.model;

public class SongItem implements Comparable {
	public String path;
	public String title;
	public int duration;
	public String artist;
	public String album;
	public long dateAdded;

	@Override
	public int compareTo(Object other) {
		// The cast throws ClassCastException if the other object is not a SongItem.
		SongItem otherItem = (SongItem) other;
		return title.compareTo(otherItem.title);
	}

	public SongItem() {
	}
}

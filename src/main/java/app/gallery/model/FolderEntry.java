/*
 * Plain holder for a folder's name, song count, list position and selection flag, all set by the
 * constructor.
 */
package app.gallery.model;

public class FolderEntry {
	public String name;
	public int songCount;
	public int position;
	public boolean selected;

	public FolderEntry(String name, int songCount, int position, boolean selected) {
		this.name = name;
		this.songCount = songCount;
		this.position = position;
		this.selected = selected;
	}
}

/*
 * Row of custom_table: a folder name plus an id that stays zero until stored.
 */
package app.gallery.db;

public class CustomFolder {
	public String folderName;
	public int id;

	public CustomFolder(String folderName) {
		this.folderName = folderName;
	}
}

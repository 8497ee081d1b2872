/*
 * Row of custom_folder_path_table linking a song path to folder id cfId.
 */
package app.gallery.db;

public class CustomFolderPath {
	public String songPath;
	public int cfId;
	public int id;

	public CustomFolderPath(String songPath, int cfId) {
		this.songPath = songPath;
		this.cfId = cfId;
	}
}

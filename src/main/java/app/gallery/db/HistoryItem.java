/*
 * History row of an id and a data string; without an id it stays zero.
 */
package app.gallery.db;

public class HistoryItem {
	public String data;
	public int id;

	public HistoryItem(int id, String data) {
		this.id = id;
		this.data = data;
	}

	public HistoryItem(String data) {
		this.data = data;
	}
}

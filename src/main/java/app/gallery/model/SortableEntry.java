package app.gallery.model;

public class SortableEntry implements Comparable {
	/**
	 * Shared by every instance, so changing it mid-sort gives an inconsistent order.
	 */
	public static int sortFlags;
	public final String name;
	public final String path;
	public int count;
	public long size;

	// flag 1 orders by name, flag 2 keeps the order found, otherwise by size; flag 1024 reverses the result
	@Override
	public int compareTo(Object other) {
		SortableEntry otherEntry = (SortableEntry) other;
		int result;
		if ((sortFlags & 1) != 0) {
			result = name.compareTo(otherEntry.name);
		} else if ((sortFlags & 2) != 0) {
			result = 0;
		} else {
			result = Long.compare(size, otherEntry.size);
		}
		if ((sortFlags & 1024) != 0) {
			result *= -1;
		}
		return result;
	}

	// label is accepted but not stored
	public SortableEntry(String name, String label, String path, int count, long size) {
		this.name = name;
		this.path = path;
		this.count = count;
		this.size = size;
	}
}

package app.gallery;

import android.content.Context;

import app.gallery.model.SongItem;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps two song lists, keyed by artist and by album. Both maps start empty and are not
 * synchronized.
 */
public class SongIndex {
	public HashMap<String, List<SongItem>> songsByArtist = new HashMap<String, List<SongItem>>();
	public HashMap<String, List<SongItem>> songsByAlbum = new HashMap<String, List<SongItem>>();
	public Context context;

	public SongIndex(Context context) {
		this.context = context;
	}
}

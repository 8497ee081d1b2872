/*
 * Holds playback flags, the song list, the current song and folder names in static fields that are
 * shared across the process without synchronization.
 */
package app.gallery;

import app.gallery.model.SongItem;

import java.util.ArrayList;

public class PlaybackState {
	public static boolean isRecentlyPlayed;
	public static boolean isQueueItemRemoved;
	public static boolean isQueueOverPanel;
	public static ArrayList<SongItem> songs = new ArrayList<SongItem>();
	public static String currentSong;
	public static ArrayList<String> folderNames = new ArrayList<String>();
}

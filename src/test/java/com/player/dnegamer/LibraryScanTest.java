/*
 * Starts the app over songs added to the device and checks what the media scan builds. The Songs
 * tab rows, PlaybackState.songs and AdSongAdapter.sharedSongs all hold the same songs sorted by
 * title, and MainPlayerActivity.albumList and artistList hold the groupings. The second test
 * checks that the scan leaves out short tracks and .amr files, and that they reach none of these
 * lists.
 */
package com.player.dnegamer;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.gallery.PlaybackState;
import app.gallery.model.SongItem;
import app.player.adapter.AdSongAdapter;

import com.player.dnegamer.activity.MainPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import static com.player.dnegamer.Device.titles;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LibraryScanTest {

    @Before
    public void setUp() {
        Device.setUp();
    }

    /**
     * Turns each group into a sorted set of titles as text, for example "[Blue River, Morning
     * Light]", and collects these in a TreeSet. The comparison then ignores both the order of the
     * groups and the order within each group.
     */
    private static Set<String> groups(List<ArrayList<SongItem>> lists) {
        Set<String> groups = new TreeSet<>();
        for (ArrayList<SongItem> list : lists) {
            groups.add(new TreeSet<>(titles(list)).toString());
        }
        return groups;
    }

    private static List<String> songRows(MainPlayerActivity main) {
        List<String> rows = new ArrayList<>();
        collect(main.findViewById(R.id.recSong), rows);
        return rows;
    }

    /**
     * Takes every view with the song-title id in tree order, whether shown or not, and ignores the
     * other text views in a row.
     */
    private static void collect(View view, List<String> rows) {
        if (view.getId() == R.id.textViewSongTitle) {
            rows.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), rows);
            }
        }
    }

    // The scan makes songs sorted by title, groups them by album and artist, and shows five tabs.
    @Test
    public void scanListsSongsSortedAndGroupsThemWithFiveTabs() {
        Device.addSong("Music", "Morning Light", "First Album", "Anna", 1, 185000);
        Device.addSong("Music/Live", "Night Drive", "Roads", "Ben", 2, 201000);
        Device.addSong("Music", "Blue River", "First Album", "Anna", 1, 242000);
        // Quiet Hours is in another folder and by another artist, but it shares the album Roads
        // with Night Drive. It lands in the same album group and in its own artist group.
        Device.addSong("Download", "Quiet Hours", "Roads", "Cleo", 2, 168000);
        MainPlayerActivity main = Device.start();

        List<String> sorted = Arrays.asList("Blue River", "Morning Light", "Night Drive", "Quiet Hours");
        assertEquals(sorted, songRows(main));
        assertEquals(sorted, titles(PlaybackState.songs));
        // The on-screen rows and both shared lists must agree on the same title order.
        assertEquals(sorted, titles(AdSongAdapter.sharedSongs));
        assertEquals(new TreeSet<>(Arrays.asList("[Blue River, Morning Light]", "[Night Drive, Quiet Hours]")),
                groups(MainPlayerActivity.albumList));
        assertEquals(new TreeSet<>(Arrays.asList("[Blue River, Morning Light]", "[Night Drive]", "[Quiet Hours]")),
                groups(MainPlayerActivity.artistList));
        List<String> tabs = new ArrayList<>();
        Device.visibleTexts(main.findViewById(R.id.tabs), tabs);
        // The tab titles are read from the tab strip's shown text views, left to right.
        assertEquals(Arrays.asList("Songs", "Albums", "Artists", "Folders", "PlayList"), tabs);
    }

    // Rule: rows shorter than 30 s (29999 ms) and .amr recordings are left out; 30000 ms is kept.
    @Test
    public void scanRefusesShortTracksAndAmrRecordings() throws Exception {
        Device.addSong("Music", "Just Long Enough", "A", "Anna", 1, 30000);
        Device.addSong("Music", "Just Too Short", "A", "Anna", 1, 29999);
        File memo = new File(Environment.getExternalStorageDirectory(), "Recordings/Memo.amr");
        memo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(memo)) {
            out.write(new byte[1024]);
        }
        // The memo is listed at 120000 ms, well over the 30 s limit, so only its .amr ending can
        // exclude it. It is also never given media info for the player.
        Device.mediaStore.addSong(memo.getAbsolutePath(), "Memo", "Voice", "Anna", 3, 120000);
        MainPlayerActivity main = Device.start();

        assertEquals(Arrays.asList("Just Long Enough"), titles(PlaybackState.songs));
        assertEquals(Arrays.asList("Just Long Enough"), songRows(main));
        // One group each shows that neither excluded row produced its own album or artist entry.
        assertEquals(1, MainPlayerActivity.albumList.size());
        assertEquals(1, MainPlayerActivity.artistList.size());
    }
}

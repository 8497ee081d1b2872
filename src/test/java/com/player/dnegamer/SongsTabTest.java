package com.player.dnegamer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.player.dnegamer.activity.MainPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.gallery.PlaybackState;
import app.gallery.model.SongItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from a fresh Device.setUp(), so songs and permissions are never carried over
 * from another test.
 */
@RunWith(RobolectricTestRunner.class)
public class SongsTabTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    /**
     * Texts of the song list in screen order, two per row: title then artist, as the first test
     * reads them.
     */
    static List<String> rows(MainPlayerActivity main) {
        return Device.texts(main.findViewById(R.id.recSong));
    }

    // A row per song (empty title "Unknown", empty artist "<unknown>"); a tap plays that song.
    @Test
    public void songsTabListsTheSongsAndATapPlaysOne() {
        Device.addSong("Music", "Beta", "B", "", 1, 242000);
        Device.addSong("Music", "", "B", "Cleo", 1, 201000);
        String alpha = Device.addSong("Music", "Alpha", "A", "Anna", 2, 185000);
        MainPlayerActivity main = Device.start();

        // Rows are not in the order added: the song stored with an empty title comes first, then
        // Alpha, then Beta.
        assertEquals(Arrays.asList("Unknown", "Cleo", "Alpha", "Anna", "Beta", "<unknown>"), rows(main));
        // Row 1 is therefore Alpha, the last song added.
        PlayingTest.playRow(main, 1);
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(alpha, PlaybackState.songs.get(main.currentIndex).path);
        assertEquals("Alpha", PlayingTest.text(main, R.id.txtTitle));

        // a row's "play next" looks the song up (keeping its album id, closing the lookup)
        ViewGroup list = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recSong)).getChildAt(0);
        // Child 2 is Beta's row, the third in the list.
        list.getChildAt(2).findViewById(R.id.imgMore).performClick();
        Device.chooseMenuItem(R.id.itemPlaynext);
        // Titles come from the looked-up songs, so the empty title stays "" here rather than
        // "Unknown".
        assertEquals(Arrays.asList("", "Beta", "Alpha"), Device.titles(PlaybackState.songs));
        // These are the album ids passed to addSong for the untitled song, Beta and Alpha.
        assertEquals(Arrays.asList(1L, 1L, 2L), Device.albumIds(PlaybackState.songs));
        // Zero means every cursor the lookup opened has been closed.
        assertEquals(0, Device.openCursors());
    }

    // No songs shows the "no data" text instead of the list.
    @Test
    public void songsTabWithoutSongsShowsNoData() {
        MainPlayerActivity main = Device.start();

        assertEquals(View.VISIBLE, main.findViewById(R.id.txtDataAvailable).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.recSong).getVisibility());
    }

    // Shuffle plays the whole library in a shuffled order.
    @Test
    public void shufflePlaysTheWholeListShuffled() {
        List<String> titles = new ArrayList<>();
        // With ten songs, a uniform shuffle keeps the original order about 1 time in 10!
        // (3,628,800), which would fail the inequality below.
        for (char c = 'A'; c <= 'J'; c++) {
            titles.add("Song " + c);
            Device.addSong("Music", "Song " + c, "Album", "Artist", 1, 60000);
        }
        MainPlayerActivity main = Device.start();

        main.findViewById(R.id.txtShuffle).performClick();
        Device.settle();
        List<String> queue = new ArrayList<>();
        for (SongItem song : PlaybackState.songs) {
            queue.add(song.title);
        }
        // The same set and the same size mean each distinct title is queued exactly once.
        assertEquals(new HashSet<>(titles), new HashSet<>(queue));
        assertEquals(titles.size(), queue.size());
        assertNotEquals(titles, queue);
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(queue.get(main.currentIndex), PlayingTest.text(main, R.id.txtTitle));
    }

    // Search: the icon opens the field, a case-blind prefix of title or artist narrows the list
    // (a match inside a word does not), close restores it.
    @Test
    public void searchNarrowsByTitleOrArtistPrefixAndCloseRestores() {
        Device.addSong("Music", "Alpha", "A", "Anna", 1, 185000);
        Device.addSong("Music", "Beta", "A", "Cleo", 1, 185000);
        Device.addSong("Music", "Gamma", "A", "Bob", 1, 185000);
        Device.addSong("Music", "Cabin", "A", "Dan", 1, 185000);
        MainPlayerActivity main = Device.start();
        // Kept to check that closing the search restores the full list.
        List<String> all = rows(main);

        // Robolectric's activity reports only the focus set through its shadow; on a device it is the field
        shadowOf(main).setCurrentFocus(main.findViewById(R.id.edtSearch));
        main.findViewById(R.id.imgSearch).performClick();
        Device.settle();
        assertEquals(View.GONE, main.findViewById(R.id.conTop).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.conTopOverlay).getVisibility());
        ((EditText) main.findViewById(R.id.edtSearch)).setText("b");
        Device.settle();
        // Idling 500 ms lets work posted with a delay after the text change run before the rows
        // are read.
        Device.idle(Duration.ofMillis(500));
        // "b" keeps Beta by its title and Gamma by its artist Bob; Cabin has "b" only inside the
        // word, so it drops out.
        assertEquals(Arrays.asList("Beta", "Cleo", "Gamma", "Bob"), rows(main));

        main.findViewById(R.id.imgClose).performClick();
        Device.settle();
        Device.idle(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, main.findViewById(R.id.conTop).getVisibility());
        assertEquals(all, rows(main));
    }
}

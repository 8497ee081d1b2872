/*
 * Drives the main screen through the Albums, Artists and Folders tabs over songs added to the
 * device. Each test opens a detail screen in albumDetailFrame and checks what a row tap, a row
 * menu item and shuffle do to PlaybackState.songs, the title view and the media player. The last
 * test reads the folder order under each saved "directory_sort_order" value. Device.setUp runs
 * before each test, and each start builds the activity again.
 */
package com.player.dnegamer;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.player.dnegamer.activity.MainPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import app.gallery.PlaybackState;
import app.gallery.model.SortableEntry;

import static com.player.dnegamer.Device.albumIds;
import static com.player.dnegamer.Device.texts;
import static com.player.dnegamer.Device.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LibraryDetailTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    /**
     * Tab indexes follow the tab titles Songs 0, Albums 1, Artists 2, Folders 3. Settling after
     * the click lets the tab's page finish loading.
     */
    static MainPlayerActivity startOnTab(int tab) {
        MainPlayerActivity main = Device.start();
        main.tabLayout.getTabAt(tab).view.performClick();
        Device.settle();
        return main;
    }

    // A row's click opens its screen 50 ms later.
    static void open(View row) {
        row.performClick();
        // Advancing the main looper clock by 50 ms runs the delayed open. The settle that follows
        // drains the database and looper work the open started.
        Device.idle(Duration.ofMillis(50));
        Device.settle();
    }

    // Opens the menu of the row showing text and chooses the item.
    static void menu(MainPlayerActivity main, String text, int moreId, int itemId) {
        // Climbs from the shown text to the first ancestor holding the more button, which is that
        // text's row. The text must be shown inside albumDetailFrame for find to return a view.
        View view = Device.find(main.albumDetailFrame, text);
        while (view.findViewById(moreId) == null) {
            view = (View) view.getParent();
        }
        view.findViewById(moreId).performClick();
        // The click just made opened the popup that chooseMenuItem picks from, since it takes the
        // latest one.
        Device.chooseMenuItem(itemId);
    }

    // The album grid opens the album screen; its menu, a tap and shuffle play or queue its tracks.
    @Test
    public void albumsTabOpensTheAlbumScreen() {
        Device.addSong("Music", "Morning Light", "First Album", "Anna", 1, 185000);
        String blue = Device.addSong("Music", "Blue River", "First Album", "Anna", 1, 242000);
        Device.addSong("Music", "Night Drive", "Roads", "Ben", 2, 201000);
        MainPlayerActivity main = startOnTab(1);

        assertTrue(texts(main.viewPager).containsAll(Arrays.asList("First Album", "Anna", "Roads", "Ben")));
        View first = (View) Device.find(main.viewPager, "First Album").getParent();
        View roads = (View) Device.find(main.viewPager, "Roads").getParent();
        int[] firstAt = new int[2];
        int[] roadsAt = new int[2];
        first.getLocationOnScreen(firstAt);
        roads.getLocationOnScreen(roadsAt);
        // Equal y and different x mean the grid puts the two albums side by side in one row.
        assertEquals(firstAt[1], roadsAt[1]);
        assertNotEquals(firstAt[0], roadsAt[0]);

        open(first);
        assertEquals(View.VISIBLE, main.albumDetailFrame.getVisibility());
        assertEquals(View.GONE, main.mainLayout.getVisibility());
        // Only this album's two tracks are listed, in the order they were added rather than by
        // title, each with the " -  " prefix.
        assertEquals(Arrays.asList("Shuffle", " -  Morning Light", " -  Blue River"), texts(main.albumDetailFrame));
        ImageView art = main.albumDetailFrame.findViewById(R.id.albumimage);
        assertEquals(R.drawable.ic_music_icon_main, shadowOf(art.getDrawable()).getCreatedFromResId());

        // The playlist item records the row's path as currentSong and opens a sheet of playlists
        // that includes "My Favourite".
        menu(main, " -  Blue River", R.id.imgMoreAlbum, R.id.itemPlaylist);
        assertEquals(blue, PlaybackState.currentSong);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertTrue(texts(sheet.getWindow().getDecorView()).contains("My Favourite"));
        sheet.dismiss();
        Device.settle();

        Device.find(main.albumDetailFrame, " -  Blue River").performClick();
        Device.settle();
        // A tap queues the album's tracks and plays the tapped one, index 1.
        assertEquals(Arrays.asList("Morning Light", "Blue River"), titles(PlaybackState.songs));
        assertEquals("Blue River", main.titleView.getText().toString());
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());

        main.albumDetailFrame.findViewById(R.id.imgShuffleAlbum).performClick();
        Device.settle();
        // Shuffle's order is not fixed, so the titles are compared as a set, and the title view
        // must show whichever song came first.
        assertEquals(new HashSet<>(Arrays.asList("Morning Light", "Blue River")), new HashSet<>(titles(PlaybackState.songs)));
        assertEquals(PlaybackState.songs.get(0).title, main.titleView.getText().toString());
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());
    }

    // Artists with "N song" open the artist screen; its tap, queue menu and shuffle use the artist's tracks.
    @Test
    public void artistsTabOpensTheArtistScreen() {
        Device.addSong("Music", "Morning Light", "First Album", "Anna", 1, 185000);
        Device.addSong("Music", "Blue River", "Second Album", "Anna", 3, 242000);
        Device.addSong("Music", "Night Drive", "Roads", "Ben", 2, 201000);
        MainPlayerActivity main = startOnTab(2);

        List<String> rows = texts(main.viewPager);
        // Each "N song" count sits right after its artist's name. Anna has 2 songs across two
        // albums.
        assertEquals(rows.indexOf("Anna") + 1, rows.indexOf("2 song"));
        assertEquals(rows.indexOf("Ben") + 1, rows.indexOf("1 song"));

        // The row that takes the click is two levels above the name's text view.
        open((View) Device.find(main.viewPager, "Anna").getParent().getParent());
        assertEquals(Arrays.asList("Shuffle", " -  Morning Light", " -  Blue River"), texts(main.albumDetailFrame));
        Device.find(main.albumDetailFrame, " -  Blue River").performClick();
        Device.settle();
        assertEquals(Arrays.asList("Morning Light", "Blue River"), titles(PlaybackState.songs));
        assertEquals("Blue River", main.titleView.getText().toString());

        main.onBackPressed();
        open((View) Device.find(main.viewPager, "Ben").getParent().getParent());
        menu(main, " -  Night Drive", R.id.imgMoreAlbum, R.id.itemQueue);
        // Queue adds Night Drive at the end of the queue that the earlier tap on Anna's screen
        // left.
        assertEquals(Arrays.asList("Morning Light", "Blue River", "Night Drive"), titles(PlaybackState.songs));
        // The albumIds helper reads each song's dateAdded field, which here equals the album id
        // each song was added with: 1, 3, 2.
        assertEquals(Arrays.asList(1L, 3L, 2L), albumIds(PlaybackState.songs));
        // Every media-store cursor the app opened up to this point has been closed.
        assertEquals(0, Device.openCursors());

        main.albumDetailFrame.findViewById(R.id.txtShuffleAlbum).performClick();
        Device.settle();
        // Shuffle replaces the queue with only this artist's one track.
        assertEquals(Arrays.asList("Night Drive"), titles(PlaybackState.songs));
        assertEquals("Night Drive", main.titleView.getText().toString());
    }

    // A row per folder; its screen lists the songs directly in it (30 s or longer) to play, queue and shuffle.
    @Test
    public void foldersTabOpensTheFolderScreen() {
        Device.addSong("Music", "Morning Light", "A", "Anna", 1, 185000);
        Device.addSong("Music/Live", "Night Drive", "B", "Ben", 2, 201000);
        Device.addSong("Music", "Blue River", "A", "Anna", 1, 242000);
        Device.addSong("Music", "Short Clip", "A", "Anna", 1, 20000);
        Device.addSong("Music2", "Quiet Hours", "C", "Cleo", 3, 168000);
        MainPlayerActivity main = startOnTab(3);

        // Each folder gets its own row named by its last path part, so Music/Live shows as "Live",
        // separate from Music.
        assertEquals(Arrays.asList("Music", "Live", "Music2"), texts(main.viewPager));
        open(Device.find(main.viewPager, "Music"));
        // Music's screen lists only songs directly in it, sorted by title, each followed by its
        // artist. Short Clip (20000 ms) is under 30 s and Night Drive sits in the subfolder, so
        // both are left out.
        assertEquals(Arrays.asList("Shuffle", "Blue River", "Anna", "Morning Light", "Anna"), texts(main.albumDetailFrame));
        Device.find(main.albumDetailFrame, "Morning Light").performClick();
        Device.settle();
        assertEquals(Arrays.asList("Blue River", "Morning Light"), titles(PlaybackState.songs));
        assertEquals("Morning Light", main.titleView.getText().toString());

        main.onBackPressed();
        open(Device.find(main.viewPager, "Live"));
        menu(main, "Night Drive", R.id.imgMore, R.id.itemPlaynext);
        // Play next puts Night Drive at index 1, between the two songs the earlier tap queued.
        assertEquals(Arrays.asList("Blue River", "Night Drive", "Morning Light"), titles(PlaybackState.songs));
        assertEquals(Arrays.asList(1L, 2L, 1L), albumIds(PlaybackState.songs));
        assertEquals(0, Device.openCursors());

        main.albumDetailFrame.findViewById(R.id.imgShuffle).performClick();
        Device.settle();
        // Shuffle here replaces the queue with Live's one song.
        assertEquals(Arrays.asList("Night Drive"), titles(PlaybackState.songs));
        assertEquals("Night Drive", main.titleView.getText().toString());
    }

    // Rule: the saved directory_sort_order orders the folders, always reversed (flag 1024):
    // 1 by path (Z first), 0 by total file size (largest first), 2 (the default) as found.
    @Test
    public void foldersFollowTheSavedSortOrder() {
        Device.addSong("Gamma", "g1", "A", "Anna", 1, 185000);
        Device.addSong("Gamma", "g2", "A", "Anna", 1, 185000);
        Device.addSong("Alpha", "a1", "A", "Anna", 1, 185000);
        for (int i = 1; i <= 3; i++) {
            Device.addSong("Beta", "b" + i, "A", "Anna", 1, 185000);
        }
        // With no saved preference the default 2 keeps the order the folders are found in.
        assertEquals(Arrays.asList("Gamma", "Alpha", "Beta"), texts(startOnTab(3).viewPager));
        int[] orders = {1, 0};
        List<List<String>> expected = Arrays.asList(Arrays.asList("Gamma", "Beta", "Alpha"),
                Arrays.asList("Beta", "Gamma", "Alpha"));
        for (int i = 0; i < orders.length; i++) {
            // commit() writes synchronously, so the next start reads the new value.
            Device.app().getSharedPreferences("Gallery", Context.MODE_PRIVATE).edit()
                    .putInt("directory_sort_order", orders[i]).commit();
            // Order 1 by path reversed gives Gamma, Beta, Alpha. For order 0, each file holds 1024
            // bytes, so Beta has 3072, Gamma 2048 and Alpha 1024, giving largest first Beta,
            // Gamma, Alpha.
            assertEquals(expected.get(i), texts(startOnTab(3).viewPager));
        }
        // folders of equal size compare as equal both ways, as a sort needs
        SortableEntry one = new SortableEntry("One", null, "One", 1, 1024);
        SortableEntry two = new SortableEntry("Two", null, "Two", 1, 1024);
        assertEquals(Arrays.asList(0, 0), Arrays.asList(one.compareTo(two), two.compareTo(one)));
    }
}

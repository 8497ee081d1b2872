/*
 * Robolectric tests of the playlist tab, the menus of its rows and of their songs, and the
 * add-to-playlist sheet. setUp adds four songs on two albums and builds a repository; seed runs
 * insert tasks on the Room write executor and blocks on each, so data is stored before the
 * activity starts. Helpers open the tab at page 4, tap rows, pick menu items and type into
 * dialogs, settling each time. Assertions read row texts, the shared queue in PlaybackState.songs
 * with its album ids, SQL counts, open cursors and the latest toast.
 */
package com.player.dnegamer;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.activity.MainPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.folder.ui.PlayListFragment;
import app.folder.ui.SongListFragment;
import app.gallery.PlaybackState;
import app.gallery.db.CustomFolder;
import app.gallery.db.CustomFolderPath;
import app.gallery.db.DatabaseRepository;
import app.gallery.db.FavouriteSong;
import app.gallery.db.InsertCustomFolderPathTask;
import app.gallery.db.InsertCustomFolderTask;
import app.gallery.db.InsertFavouriteTask;
import app.gallery.db.InsertWatchHistoryTask;
import app.gallery.db.WatchHistoryEntry;

import static com.player.dnegamer.Device.albumIds;
import static com.player.dnegamer.Device.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {
    /**
     * Paths of the four songs: Alpha and Beta on album 1, Gamma and Delta on album 2.
     */
    String alpha, beta, gamma, delta;
    DatabaseRepository repository;
    MainPlayerActivity main;

    @Before
    public void setUp() {
        Device.setUp();
        alpha = Device.addSong("Music", "Alpha", "A1", "Anna", 1, 185000);
        beta = Device.addSong("Music", "Beta", "A1", "Ben", 1, 242000);
        gamma = Device.addSong("Music", "Gamma", "A2", "Cleo", 2, 201000);
        delta = Device.addSong("Music", "Delta", "A2", "Dan", 2, 199000);
        repository = new DatabaseRepository(Device.app());
    }

    /**
     * Blocks on the future so the write has finished before the test goes on; a failure inside the
     * task is rethrown by get.
     */
    void seed(Runnable task) throws Exception {
        HistoryRoomDatabase.databaseWriteExecutor.submit(task).get();
    }

    /**
     * Inserts the playlist, takes the largest id in custom_table as its id, then links each path
     * to it; this relies on the new row having the largest id, so playlists are made one at a
     * time.
     */
    void playlist(String name, String... paths) throws Exception {
        CustomFolder folder = new CustomFolder(name);
        seed(new InsertCustomFolderTask(repository, folder));
        int id = Device.count("SELECT MAX(id) FROM custom_table");
        for (String path : paths) {
            seed(new InsertCustomFolderPathTask(repository, new CustomFolderPath(path, id)));
        }
    }

    /**
     * Clicks the fifth tab and returns the fifth fragment of the pager adapter.
     */
    PlayListFragment openTab() {
        ((ViewGroup) main.tabLayout).getChildAt(4).performClick();
        Device.settle();
        return (PlayListFragment) main.pagerAdapter.fragments.get(4);
    }

    /**
     * The list's first child is the group holding the rows, so index counts rows as laid out.
     */
    static View row(RecyclerView list, int index) {
        return ((ViewGroup) list.getChildAt(0)).getChildAt(index);
    }

    /**
     * Taps the row's title; the 50 ms idle lets work scheduled just after the tap, such as opening
     * a row's songs, run before settling.
     */
    static void tap(RecyclerView list, int index) {
        row(list, index).findViewById(R.id.textViewSongTitle).performClick();
        Device.idle(Duration.ofMillis(50));
        Device.settle();
    }

    /**
     * Opens the row's overflow menu, then picks the item with that id.
     */
    static void menu(RecyclerView list, int index, int itemId) {
        row(list, index).findViewById(R.id.imgMore).performClick();
        Device.chooseMenuItem(itemId);
    }

    static void type(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(R.id.edtFileName)).setText(name);
        Device.settle();
    }

    static List<String> queue() {
        return Device.titles(PlaybackState.songs);
    }

    // The tab lists the two fixed rows with counts, then a playlist made with the default name.
    @Test
    public void tabListsCountsAndCreatesPlaylist() throws Exception {
        // One favourite plus the song played by tapping the first title gives count 1 on both
        // fixed rows.
        seed(new InsertFavouriteTask(repository, new FavouriteSong(beta)));
        main = Device.start();
        main.findViewById(R.id.textViewSongTitle).performClick();
        Device.settle();
        PlayListFragment tab = openTab();
        assertEquals(Arrays.asList("My Favourite", "1", "Recently Played", "1"), texts(tab.binding.recyclerView));

        tab.binding.shuffleImage.performClick();
        Device.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String name = ((EditText) dialog.findViewById(R.id.edtFileName)).getText().toString();
        // The default name is "PlayList", eight digits, an underscore and six digits.
        assertTrue(name, name.matches("PlayList\\d{8}_\\d{6}"));
        dialog.findViewById(R.id.txtCreate).performClick();
        Device.settle();
        assertEquals("Create successfully...", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The new playlist follows the fixed rows with count 0, and the dialog has closed.
        assertEquals(Arrays.asList("My Favourite", "1", "Recently Played", "1", name, "0"), texts(tab.binding.recyclerView));
    }

    // Rules: a name in use shows the warning and is refused, an empty one is refused; rename checks alike.
    @Test
    public void playlistNamesInUseOrEmptyAreRefused() throws Exception {
        playlist("Rock");
        playlist("Pop");
        main = Device.start();
        PlayListFragment tab = openTab();
        tab.binding.shuffleImage.performClick();
        Device.settle();
        Dialog create = ShadowDialog.getLatestDialog();
        // Surrounding spaces still match "Rock", so names are compared trimmed; the warning shows
        // while typing and creating is refused.
        type(create, " Rock ");
        assertEquals(View.VISIBLE, create.findViewById(R.id.txtWarning).getVisibility());
        create.findViewById(R.id.txtCreate).performClick();
        Device.settle();
        assertEquals("The name is already in use..", ShadowToast.getTextOfLatestToast());
        // Blank input hides the warning but is refused with its own toast, and the dialog stays
        // open.
        type(create, "  ");
        assertEquals(View.GONE, create.findViewById(R.id.txtWarning).getVisibility());
        create.findViewById(R.id.txtCreate).performClick();
        Device.settle();
        assertEquals("please, Enter Folder Name", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isShowing());

        // Rows 0 and 1 are the fixed rows, 2 is Rock and 3 is Pop, so this renames Pop.
        menu(tab.binding.recyclerView, 3, R.id.itemRename);
        Dialog rename = ShadowDialog.getLatestDialog();
        type(rename, "Rock");
        rename.findViewById(R.id.txtCreate).performClick();
        Device.settle();
        assertEquals("The name is already in use..", ShadowToast.getTextOfLatestToast());
        type(rename, "");
        rename.findViewById(R.id.txtCreate).performClick();
        Device.settle();
        assertEquals("please, Enter Folder Name", ShadowToast.getTextOfLatestToast());
        // Both names are still stored, so neither refused rename changed anything.
        assertEquals(2, Device.count("SELECT COUNT(*) FROM custom_table WHERE folderName IN ('Rock', 'Pop')"));

        type(rename, "Jazz");
        rename.findViewById(R.id.txtCreate).performClick();
        Device.settle();
        assertFalse(rename.isShowing());
        // Pop renamed to Jazz keeps its place after Rock.
        assertEquals(Arrays.asList("My Favourite", "0", "Recently Played", "0", "Rock", "0", "Jazz", "0"),
                texts(tab.binding.recyclerView));
    }

    // A custom playlist's menu deletes it with its songs, plays it, puts it next or at the end of the queue.
    @Test
    public void customPlaylistMenu() throws Exception {
        // Made in this order, so their ids run 1 to 4: Old, First, Last, Next.
        playlist("Old", gamma);
        playlist("First", alpha);
        playlist("Last", delta);
        playlist("Next", beta);
        main = Device.start();
        PlayListFragment tab = openTab();
        RecyclerView rows = tab.binding.recyclerView;

        // Row 2 is Old (id 1); deleting it removes its song links too, and the later rows move up.
        menu(rows, 2, R.id.itemDeleteList);
        assertEquals(Arrays.asList("My Favourite", "0", "Recently Played", "0", "First", "1", "Last", "1", "Next", "1"),
                texts(rows));
        assertEquals(0, Device.count("SELECT COUNT(*) FROM custom_folder_path_table WHERE cfId = 1"));

        // Row 2 is now First: play replaces the queue with Alpha alone and starts it.
        menu(rows, 2, R.id.itemPlay);
        assertEquals(Arrays.asList("Alpha"), queue());
        assertEquals("Alpha", main.titleView.getText().toString());
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());
        // Row 3 (Last) appends Delta, then row 4 (Next) puts Beta right after the playing Alpha,
        // giving Alpha, Beta, Delta.
        menu(rows, 3, R.id.itemAddqueueList);
        menu(rows, 4, R.id.itemPlayListNext);
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta"), queue());
        // Album ids come from each song's lookup: Alpha 1, Beta 1, Delta 2, with every lookup
        // cursor closed.
        assertEquals(Arrays.asList(1L, 1L, 2L), albumIds(PlaybackState.songs));
        assertEquals(0, Device.openCursors());
        assertEquals("Added in List", ShadowToast.getTextOfLatestToast());
    }

    // The fixed rows' menu; Recently Played plays the watch history, newest first.
    @Test
    public void fixedRowsMenu() throws Exception {
        seed(new InsertFavouriteTask(repository, new FavouriteSong(delta)));
        // Gamma is played before Alpha, so Recently Played lists Alpha then Gamma.
        seed(new InsertWatchHistoryTask(repository, new WatchHistoryEntry(gamma)));
        seed(new InsertWatchHistoryTask(repository, new WatchHistoryEntry(alpha)));
        main = Device.start();
        PlayListFragment tab = openTab();
        RecyclerView rows = tab.binding.recyclerView;

        menu(rows, 1, R.id.itemPlay);
        assertEquals(Arrays.asList("Alpha", "Gamma"), queue());
        assertEquals("Alpha", main.titleView.getText().toString());
        // Row 0 is My Favourite; add to queue appends its one song, Delta.
        menu(rows, 0, R.id.itemAddqueueList);
        assertEquals(Arrays.asList("Alpha", "Gamma", "Delta"), queue());
        assertEquals(Arrays.asList(1L, 2L, 2L), albumIds(PlaybackState.songs));
        // Still two history rows after playing from Recently Played.
        assertEquals(2, Device.count("SELECT COUNT(*) FROM watch_history"));

        // Play on My Favourite replaces the queue with Delta; play next on Recently Played then
        // puts its two songs after Delta in history order.
        menu(rows, 0, R.id.itemPlay);
        assertEquals(Arrays.asList("Delta"), queue());
        assertEquals("Delta", main.titleView.getText().toString());
        menu(rows, 1, R.id.itemPlayListNext);
        assertEquals(Arrays.asList("Delta", "Alpha", "Gamma"), queue());
        assertEquals(Arrays.asList(2L, 1L, 2L), albumIds(PlaybackState.songs));
        assertEquals(0, Device.openCursors());
    }

    // A tapped row opens its songs; a tap plays from there; a song's menu removes, queues and adds to a playlist.
    @Test
    public void rowsOpenTheirSongs() throws Exception {
        seed(new InsertFavouriteTask(repository, new FavouriteSong(beta)));
        seed(new InsertWatchHistoryTask(repository, new WatchHistoryEntry(gamma)));
        seed(new InsertWatchHistoryTask(repository, new WatchHistoryEntry(alpha)));
        playlist("Mix", delta, beta);
        main = Device.start();
        PlayListFragment tab = openTab();

        // Row 1 is Recently Played: its songs open in albumDetailFrame, newest first, each with
        // its artist.
        tap(tab.binding.recyclerView, 1);
        RecyclerView songs = main.playlistFragment.binding.recyclerView;
        assertEquals(View.VISIBLE, main.albumDetailFrame.getVisibility());
        assertEquals(Arrays.asList("Alpha", "Anna", "Gamma", "Cleo"), texts(songs));
        // Tapping Gamma makes the list the queue and plays it; the panel shows Gamma's 201000 ms
        // as 3:21.
        tap(songs, 1);
        assertEquals(Arrays.asList("Alpha", "Gamma"), queue());
        assertEquals(Arrays.asList(1L, 2L), albumIds(PlaybackState.songs));
        assertEquals("3:21", main.playerPanel.totalTimeText.getText().toString());

        main.onBackPressed();
        // Row 0, My Favourite, lists Beta, and SongListFragment.songList holds its looked-up entry
        // with album id 1.
        tap(tab.binding.recyclerView, 0);
        songs = main.playlistFragment.binding.recyclerView;
        assertEquals(Arrays.asList("Beta", "Ben"), texts(songs));
        assertEquals(Arrays.asList(1L), albumIds(SongListFragment.songList));
        menu(songs, 0, R.id.itemPDAddQueue);
        assertEquals(Arrays.asList("Alpha", "Gamma", "Beta"), queue());

        main.onBackPressed();
        // Row 2 is Mix, listing its songs in the order they were added: Delta, then Beta.
        tap(tab.binding.recyclerView, 2);
        songs = main.playlistFragment.binding.recyclerView;
        assertEquals(Arrays.asList("Delta", "Dan", "Beta", "Ben"), texts(songs));
        assertEquals(Arrays.asList(2L, 1L), albumIds(SongListFragment.songList));
        // Play next puts Delta at index 1, ahead of the playing Gamma.
        menu(songs, 0, R.id.itemPDPlaynext);
        assertEquals(Arrays.asList("Alpha", "Delta", "Gamma", "Beta"), queue());
        assertEquals(Arrays.asList(1L, 2L, 2L, 1L), albumIds(PlaybackState.songs));
        assertEquals(0, Device.openCursors());
        // Remove takes Delta out of Mix only, leaving one link stored.
        menu(songs, 0, R.id.itemPDRemove);
        assertEquals(Arrays.asList("Beta", "Ben"), texts(songs));
        assertEquals(1, Device.count("SELECT COUNT(*) FROM custom_folder_path_table"));

        // Opening the sheet from a song's menu sets PlaybackState.currentSong to that song's path.
        menu(songs, 0, R.id.itemPDAddPlaylist);
        assertEquals(beta, PlaybackState.currentSong);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Row 1 of the sheet is Mix, which already holds Beta.
        tap((RecyclerView) sheet.findViewById(R.id.recTest), 1);
        assertEquals("Already added...", ShadowToast.getTextOfLatestToast());
    }

    // The sheet from the now-playing panel lists the playlists with counts, adds the song once.
    @Test
    public void addToPlaylistSheet() throws Exception {
        playlist("Mix", gamma);
        main = Device.start();
        main.findViewById(R.id.textViewSongTitle).performClick();
        Device.settle();
        // Alpha plays from tapping the first title, and the bottom bar opens the now-playing
        // panel.
        main.bottomBar.performClick();
        // Each round: the sheet row to tap, the toast expected, then the counts of My Favourite
        // and Mix shown before the tap. Round 1 adds Alpha to Mix (1 to 2), round 2 repeats it,
        // and rounds 3 and 4 do the same on My Favourite.
        String[][] rounds = {{"1", "Add to playlist...", "0", "1"}, {"1", "Already added...", "0", "2"},
                {"0", "Add to playlist...", "0", "2"}, {"0", "Already added...", "1", "2"}};
        for (String[] round : rounds) {
            main.playerPanel.addPlaylistButton.performClick();
            Device.settle();
            Dialog sheet = ShadowDialog.getLatestDialog();
            RecyclerView list = sheet.findViewById(R.id.recTest);
            assertEquals(Arrays.asList("My Favourite", round[2], "Mix", round[3]), texts(list));
            tap(list, Integer.parseInt(round[0]));
            // The sheet closes after each tap, whether the song was added or not.
            assertFalse(sheet.isShowing());
            assertEquals(round[1], ShadowToast.getTextOfLatestToast());
        }
        // One row each, so the repeated adds stored nothing more.
        assertEquals(1, Device.count("SELECT COUNT(*) FROM myfavourite_table WHERE songpath = '" + alpha + "'"));
        assertEquals(1, Device.count("SELECT COUNT(*) FROM custom_folder_path_table WHERE songPath = '" + alpha + "'"));
    }
}

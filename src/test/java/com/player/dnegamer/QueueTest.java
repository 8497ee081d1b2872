/*
 * Robolectric tests of the queue screen and of play next and add to queue on an album's track
 * menu. Three songs are added to one album and the activity starts with them queued as Blue River,
 * Clear Sky, Morning Light. Helpers open the queue, press delete-all and choose a menu item on an
 * album track, settling each time. savedQueue reads the queue back from the history row through
 * the view model, so tests can compare PlaybackState.songs, the listed texts and the stored copy.
 */
package com.player.dnegamer;

import android.app.AlertDialog;
import android.view.View;

import com.google.gson.Gson;
import com.player.dnegamer.activity.MainPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gallery.PlaybackState;
import app.gallery.db.HistoryItem;
import app.gallery.model.SongItem;

import static com.player.dnegamer.Device.albumIds;
import static com.player.dnegamer.Device.texts;
import static com.player.dnegamer.Device.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QueueTest {
    @Before
    public void setUp() {
        Device.setUp();
    }

    // The titles of the queue kept in the history row.
    static List<String> savedQueue(MainPlayerActivity main) {
        // Titles are collected inside the callback, and settling lets it run before the list is
        // returned; each item's data is a JSON SongItem array.
        List<String> saved = new ArrayList<>();
        main.historyViewModel.loadHistory(items -> {
            for (HistoryItem item : items) {
                saved.addAll(titles(Arrays.asList(new Gson().fromJson(item.data, SongItem[].class))));
            }
        });
        Device.settle();
        return saved;
    }

    static void openQueue(MainPlayerActivity main) {
        main.queueButton.performClick();
        // The queue opens after a short delay, hence the 50 ms idle before settling.
        Device.idle(Duration.ofMillis(50));
        Device.settle();
    }

    static void deleteAll(MainPlayerActivity main) {
        main.albumDetailFrame.findViewById(R.id.imgDeleteAll).performClick();
        Device.settle();
    }

    // Opens the album screen of the only album and chooses a menu item on one of its tracks.
    static void albumMenu(MainPlayerActivity main, String title, int itemId) {
        // The album is opened only when its screen isn't showing, so later calls reuse it; the
        // clickable album card is the parent of the "First Album" text.
        if (main.albumDetailFrame.getVisibility() != View.VISIBLE) {
            main.tabLayout.getTabAt(1).view.performClick();
            Device.settle();
            ((View) Device.find(main.viewPager, "First Album").getParent()).performClick();
            Device.idle(Duration.ofMillis(50));
            Device.settle();
        }
        // Track rows show their title after " -  ", and the menu button sits on the parent of that
        // text.
        View row = (View) Device.find(main.albumDetailFrame, " -  " + title).getParent();
        row.findViewById(R.id.imgMoreAlbum).performClick();
        Device.chooseMenuItem(itemId);
    }

    static MainPlayerActivity startWithAlbum() {
        Device.addSong("Music", "Morning Light", "First Album", "Anna", 1, 185000);
        Device.addSong("Music", "Blue River", "First Album", "Anna", 1, 242000);
        Device.addSong("Music", "Clear Sky", "First Album", "Anna", 1, 201000);
        return Device.start();
    }

    // The queue button lists the queue; a tap plays from it, a row's menu removes it, delete-all empties it.
    @Test
    public void queueScreenPlaysRemovesAndClears() {
        MainPlayerActivity main = startWithAlbum();
        openQueue(main);
        assertEquals(View.VISIBLE, main.albumDetailFrame.getVisibility());
        assertEquals(View.VISIBLE, main.bottomBar.getVisibility());
        // The "Queue" heading, then title and artist of each song in queue order.
        assertEquals(Arrays.asList("Queue", "Blue River", "Anna", "Clear Sky", "Anna", "Morning Light", "Anna"),
                texts(main.albumDetailFrame));

        Device.find(main.albumDetailFrame, "Clear Sky").performClick();
        Device.settle();
        assertEquals("Clear Sky", main.titleView.getText().toString());
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());

        // The row holding the menu button is four parents up from the title text.
        View row = (View) Device.find(main.albumDetailFrame, "Blue River").getParent().getParent().getParent().getParent();
        row.findViewById(R.id.imgMore).performClick();
        Device.chooseMenuItem(R.id.itemremove);
        assertEquals(Arrays.asList("Queue", "Clear Sky", "Anna", "Morning Light", "Anna"), texts(main.albumDetailFrame));
        // The removal is also written to the history row.
        assertEquals(Arrays.asList("Clear Sky", "Morning Light"), savedQueue(main));

        deleteAll(main);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(confirm.isShowing());
        // Delete-all asks first; only the positive button empties the queue, the list and the
        // saved copy.
        assertEquals("Are you sure want to delete?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.settle();
        assertEquals(new ArrayList<String>(), titles(PlaybackState.songs));
        assertEquals(new ArrayList<String>(), texts(main.albumDetailFrame.findViewById(R.id.recSong)));
        assertEquals(new ArrayList<String>(), savedQueue(main));
    }

    // Error path: delete-all on an empty queue only says "No Data To Delete".
    @Test
    public void deleteAllOnAnEmptyQueueShowsAToast() {
        Device.addSong("Music", "Morning Light", "First Album", "Anna", 1, 185000);
        MainPlayerActivity main = Device.start();
        openQueue(main);
        View row = (View) Device.find(main.albumDetailFrame, "Morning Light").getParent().getParent().getParent().getParent();
        row.findViewById(R.id.imgMore).performClick();
        Device.chooseMenuItem(R.id.itemremove);
        assertEquals(new ArrayList<String>(), titles(PlaybackState.songs));
        // The delete-all button stays visible on an empty queue.
        assertEquals(View.VISIBLE, main.albumDetailFrame.findViewById(R.id.imgDeleteAll).getVisibility());
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

        deleteAll(main);
        assertEquals("No Data To Delete", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the same as before, so no confirm was opened.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    // Rule: into an empty queue a song becomes its only entry; "add to queue" appends, "play next" goes to index 1.
    @Test
    public void playNextAndAddToQueuePlaceTheSong() {
        MainPlayerActivity main = startWithAlbum();
        openQueue(main);
        // Empties the queue through the confirm, then leaves the queue screen.
        deleteAll(main);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Device.settle();
        main.onBackPressed();

        // Clear Sky becomes the empty queue's only entry; Morning Light is then appended and Blue
        // River placed at index 1.
        albumMenu(main, "Clear Sky", R.id.itemPlaynext);
        assertEquals(Arrays.asList("Clear Sky"), titles(PlaybackState.songs));
        albumMenu(main, "Morning Light", R.id.itemQueue);
        assertEquals(Arrays.asList("Clear Sky", "Morning Light"), titles(PlaybackState.songs));
        albumMenu(main, "Blue River", R.id.itemPlaynext);
        assertEquals(Arrays.asList("Clear Sky", "Blue River", "Morning Light"), titles(PlaybackState.songs));
        assertEquals(titles(PlaybackState.songs), savedQueue(main));
        // each looked-up song keeps its album id (for its art), and each lookup's cursor is closed
        assertEquals(Arrays.asList(1L, 1L, 1L), albumIds(PlaybackState.songs));
        assertEquals(0, Device.openCursors());
    }

    // Rule: a queued song is not doubled; "play next" moves it to index 1, "add to queue" leaves it in place.
    @Test
    public void queuedSongIsNotDoubled() {
        MainPlayerActivity main = startWithAlbum();
        assertEquals(Arrays.asList("Blue River", "Clear Sky", "Morning Light"), titles(PlaybackState.songs));

        // Morning Light moves from index 2 to index 1, while Blue River, already queued at index
        // 0, stays where it is.
        albumMenu(main, "Morning Light", R.id.itemPlaynext);
        assertEquals(Arrays.asList("Blue River", "Morning Light", "Clear Sky"), titles(PlaybackState.songs));
        albumMenu(main, "Blue River", R.id.itemQueue);
        assertEquals(Arrays.asList("Blue River", "Morning Light", "Clear Sky"), titles(PlaybackState.songs));
        assertEquals(titles(PlaybackState.songs), savedQueue(main));
    }
}

/*
 * Robolectric tests that drive the main player screen through real view clicks and then check the
 * shared static player, the title, artist, time and icon views, the history database and the
 * notification service. Each test resets the device in setUp, adds songs, and starts the activity.
 * The helpers click or tap a view and then settle, so every assertion reads the state the click
 * left behind. MainPlayerActivity.mediaPlayer, isPlaying and PlaybackState.songs are static and
 * outlive an activity, which is why the restore tests clear them by hand to stand for a new
 * process while the database and preferences stay.
 */
package com.player.dnegamer;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.player.dnegamer.activity.MainPlayerActivity;
import com.player.dnegamer.service.NotificationPlayerService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gallery.PlaybackState;
import app.gallery.model.SongItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
    /**
     * Paths returned by Device.addSong, set by startWithThreeSongs and compared with the player's
     * data source in assertPlaying.
     */
    String alpha, beta, gamma;

    @Before
    public void setUp() {
        Device.setUp();
    }

    /**
     * Adds Alpha and Beta on album 1 and Gamma on album 2, then starts the activity. Durations are
     * in milliseconds, so Beta's 242000 shows as 4:02 and Gamma's 201000 is the time its
     * completion needs. firstTitle lets a test give Alpha an empty title to reach the "<Unknown>"
     * fallback.
     */
    MainPlayerActivity startWithThreeSongs(String firstTitle) {
        alpha = Device.addSong("Music", firstTitle, "A", "Anna", 1, 185000);
        beta = Device.addSong("Music", "Beta", "A", "Ben", 1, 242000);
        gamma = Device.addSong("Music", "Gamma", "B", "Cleo", 2, 201000);
        return Device.start();
    }

    /**
     * Settling before returning lets callers assert straight after the click.
     */
    static void click(MainPlayerActivity main, int id) {
        main.findViewById(id).performClick();
        Device.settle();
    }

    /**
     * The song list's first child is the group holding the rows, so index counts rows as laid out;
     * the click goes to the row's image view, which is what starts the song here.
     */
    static void playRow(MainPlayerActivity main, int index) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recSong)).getChildAt(0);
        rows.getChildAt(index).findViewById(R.id.cvimageView).performClick();
        Device.settle();
    }

    static String text(MainPlayerActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns the resource id the drawable was created from, through Robolectric's shadow, so
     * icons can be compared with R.drawable ids such as ic_pause and ic_play.
     */
    static int icon(MainPlayerActivity main, int id) {
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks that the shared player is playing from the given path and that all four title and
     * artist views show title and artist in pairs.
     */
    static void assertPlaying(MainPlayerActivity main, String path, String title, String artist) {
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(path), shadowOf(MainPlayerActivity.mediaPlayer).getDataSource());
        assertEquals(Arrays.asList(title, artist, title, artist), Arrays.asList(text(main, R.id.txtTitle),
                text(main, R.id.txtArtist), text(main, R.id.txtSongName), text(main, R.id.txtArtistName)));
    }

    /**
     * Opens the history database file read-only and returns column 0 of each result row as a
     * string; the cursor closes through try-with-resources and the database in finally, even when
     * the query throws.
     */
    static List<String> column(String sql) {
        List<String> values = new ArrayList<>();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(Device.app().getDatabasePath("history_database").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        } finally {
            db.close();
        }
        return values;
    }

    // A tapped song plays and shows; button, seek bar and times follow it; a drag seeks; the
    // notification service shows it.
    @Test
    public void tappedSongPlaysAndTheScreenFollowsIt() {
        MainPlayerActivity main = startWithThreeSongs("Alpha");

        // Row 1 is Beta; its 242000 ms duration is shown as 4:02.
        playRow(main, 1);
        assertPlaying(main, beta, "Beta", "Ben");
        assertEquals(R.drawable.ic_pause, icon(main, R.id.imgPlay));
        assertEquals(R.drawable.ic_pause, icon(main, R.id.imgPlayFrag));
        assertEquals("4:02", text(main, R.id.txtTotalTime));

        // Advances the player 61 s; the 1.5 s real sleep gives work running outside the scheduler
        // wall-clock time before settling, after which the seek bar reads 61000 ms, shown as 1:01.
        Device.idle(Duration.ofSeconds(61));
        sleep(1500);
        Device.settle();
        SeekBar seekBar = main.findViewById(R.id.seekbar);
        assertEquals(61000, seekBar.getProgress());
        assertEquals("1:01", text(main, R.id.txtCurrentTime));

        click(main, R.id.imgPlay);
        assertFalse(MainPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(main, R.id.imgPlay));
        // Calls the seek bar listener as a user drag (fromUser true) to 120000 ms while paused, so
        // the player seeks there and the time reads 2:00.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 120000, true);
        Device.settle();
        assertEquals(120000, MainPlayerActivity.mediaPlayer.getCurrentPosition());
        assertEquals("2:00", text(main, R.id.txtCurrentTime));
        click(main, R.id.imgPlay);
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(main, R.id.imgPlayFrag));

        // Drains the started-service queue and keeps only the last intent, so the service is built
        // from the newest start and its first notification carries Beta's title and artist.
        Intent started = null;
        for (Intent next; (next = shadowOf(Device.app()).getNextStartedService()) != null; ) {
            started = next;
        }
        Robolectric.buildService(NotificationPlayerService.class, started).create().startCommand(0, 1);
        Notification shown = shadowOf(Device.app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        assertEquals("Beta", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ben", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    // Rules: next from the last song and a finished last song go to the first, previous from the
    // first goes to the last; a missing title shows "<Unknown>".
    @Test
    public void nextPreviousAndCompletionWrapAroundTheQueue() throws Exception {
        // An empty first title makes Alpha show as "<Unknown>". Row 2 is Gamma, the last song, so
        // next wraps to Alpha at index 0.
        MainPlayerActivity main = startWithThreeSongs("");
        playRow(main, 2);
        // Held before skipping, because next replaces both MainPlayerActivity.mediaPlayer and the
        // activity's progressThread.
        MediaPlayer left = MainPlayerActivity.mediaPlayer;
        Thread polling = main.progressThread;

        click(main, R.id.imgNext);
        assertPlaying(main, alpha, "<Unknown>", "Anna");
        // the song left behind is released and its polling ends
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(left).getState());
        // join returns quietly when its 2 s run out, so the isAlive check is what fails if the
        // thread still runs.
        polling.join(2000);
        assertFalse(polling.isAlive());
        // Previous from Alpha at index 0 wraps to Gamma at index 2.
        click(main, R.id.imgPrevious);
        assertPlaying(main, gamma, "Gamma", "Cleo");

        // 201000 ms is Gamma's full duration, so the song completes and, Gamma being last, play
        // wraps to Alpha.
        Device.idle(Duration.ofMillis(201000));
        Device.settle();
        assertPlaying(main, alpha, "<Unknown>", "Anna");
        // next goes on from the song that the finished one started
        click(main, R.id.imgNext);
        assertPlaying(main, beta, "Beta", "Ben");
    }

    // Each play lands in the watch history and the queue is saved as JSON in the one history row.
    @Test
    public void playsAreRecordedAndTheQueueIsSavedInTheHistoryRow() {
        MainPlayerActivity main = startWithThreeSongs("Alpha");
        // Shuffle reorders PlaybackState.songs, so the expected paths are read after it rather
        // than taken from the add order.
        click(main, R.id.txtShuffle);
        List<String> queue = new ArrayList<>();
        for (SongItem song : PlaybackState.songs) {
            queue.add(song.path);
        }
        // Next then previous plays queue[(first + 1) % 3] and then queue[first]; with first = 2
        // that is index 0, then index 2.
        int first = main.currentIndex;
        click(main, R.id.imgNext);
        click(main, R.id.imgPrevious);
        Device.settle();

        // Grouping by path and ordering by the newest id gives each path once, in the order of its
        // latest play.
        assertEquals(Arrays.asList(queue.get((first + 1) % 3), queue.get(first)),
                column("SELECT songpath FROM watch_history GROUP BY songpath ORDER BY MAX(id)"));
        // history_table holds exactly one row, whose data column is the queue as a JSON SongItem
        // array, compared path by path with the shuffled order.
        List<String> rows = column("SELECT data FROM history_table");
        assertEquals(1, rows.size());
        List<String> saved = new ArrayList<>();
        for (SongItem song : new Gson().fromJson(rows.get(0), SongItem[].class)) {
            saved.add(song.path);
        }
        assertEquals(queue, saved);
    }

    // The bottom bar opens the now-playing panel; its buttons play/pause, skip, open the queue
    // (back returns to the panel), add to a playlist, and go back.
    @Test
    public void nowPlayingPanelButtons() {
        MainPlayerActivity main = startWithThreeSongs("Alpha");
        playRow(main, 0);

        click(main, R.id.clBottom);
        assertEquals(View.VISIBLE, main.frameDetail.getVisibility());
        assertEquals(View.GONE, main.mainLayout.getVisibility());
        assertEquals(View.GONE, main.bottomBar.getVisibility());
        click(main, R.id.imgPlayFrag);
        assertFalse(MainPlayerActivity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(main, R.id.imgPlayFrag));
        click(main, R.id.imgPlayFrag);
        assertTrue(MainPlayerActivity.mediaPlayer.isPlaying());
        click(main, R.id.imgNextFrag);
        assertPlaying(main, beta, "Beta", "Ben");
        click(main, R.id.imgPreviousFrag);
        assertPlaying(main, alpha, "Alpha", "Anna");

        // The queue opens in albumDetailFrame after a short delay, hence the 50 ms idle before
        // settling.
        click(main, R.id.imgAddQueue);
        Device.idle(Duration.ofMillis(50));
        Device.settle();
        assertEquals(View.VISIBLE, main.albumDetailFrame.getVisibility());
        assertEquals(View.GONE, main.frameDetail.getVisibility());
        List<String> texts = new ArrayList<>();
        Device.visibleTexts(main.albumDetailFrame, texts);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Alpha", "Beta", "Gamma")));
        // Back from the queue returns to the panel, not to the main layout.
        main.onBackPressed();
        Device.settle();
        assertEquals(View.VISIBLE, main.frameDetail.getVisibility());
        assertEquals(View.GONE, main.albumDetailFrame.getVisibility());

        // The playlist dialog lists "My Favourite" even though no playlist has been made.
        click(main, R.id.imgAddPlayList);
        texts.clear();
        Device.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts.toString(), texts.contains("My Favourite"));
        ShadowDialog.getLatestDialog().dismiss();
        Device.settle();

        click(main, R.id.imgBackPlayDetail);
        assertEquals(View.GONE, main.frameDetail.getVisibility());
        assertEquals(View.VISIBLE, main.mainLayout.getVisibility());
        assertEquals(View.VISIBLE, main.bottomBar.getVisibility());
    }

    // Error paths: with nothing queued the panel's equalizer and playlist buttons say so, and
    // play, next and previous do nothing.
    @Test
    public void nowPlayingPanelWithNothingQueued() {
        // No songs are added, so the queue is empty and no player exists yet.
        MainPlayerActivity main = Device.start();
        click(main, R.id.clBottom);

        click(main, R.id.imgEqualizer);
        assertEquals("No Data To Change", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, main.playerPanel.eqFrame.getVisibility());
        click(main, R.id.imgAddPlayList);
        assertEquals("No Data To Add", ShadowToast.getTextOfLatestToast());
        click(main, R.id.imgPlayFrag);
        click(main, R.id.imgNextFrag);
        click(main, R.id.imgPreviousFrag);
        // Still null after all three buttons, so none of them created a player.
        assertNull(MainPlayerActivity.mediaPlayer);
    }

    // The equalizer button opens the equalizer screen over the panel; back closes it.
    @Test
    public void equalizerOpensOverThePanelAndBackClosesIt() {
        MainPlayerActivity main = startWithThreeSongs("Alpha");
        playRow(main, 0);
        click(main, R.id.clBottom);

        click(main, R.id.imgEqualizer);
        assertEquals(View.VISIBLE, main.playerPanel.eqFrame.getVisibility());
        // One child: the equalizer screen is put into eqFrame once.
        assertEquals(1, main.playerPanel.eqFrame.getChildCount());
        main.onBackPressed();
        Device.settle();
        assertEquals(View.GONE, main.playerPanel.eqFrame.getVisibility());
        assertEquals(View.VISIBLE, main.frameDetail.getVisibility());
    }

    // A new start brings back the queue, the saved song's title and artist, the page and the play
    // state; the player is prepared on the song before it (the restore steps the index back once), whose
    // duration shows.
    @Test
    public void newStartRestoresTheLastSession() {
        MainPlayerActivity main = startWithThreeSongs("Alpha");
        playRow(main, 2);
        // Page 1 is chosen so the restore can be checked to bring it back.
        main.tabLayout.getTabAt(1).view.performClick();
        Device.settle();
        main.finish();
        Device.settle();
        // a new process: the player and the queue are gone, the database and preferences stay
        MainPlayerActivity.mediaPlayer.release();
        MainPlayerActivity.mediaPlayer = null;
        // isPlaying is static too; clearing it matches the fresh, stopped player.
        MainPlayerActivity.isPlaying = false;
        PlaybackState.songs = new ArrayList<>();

        MainPlayerActivity again = Device.start();
        List<String> queue = new ArrayList<>();
        for (SongItem song : PlaybackState.songs) {
            queue.add(song.title);
        }
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), queue);
        assertEquals(2, again.currentIndex);
        assertEquals(1, again.viewPager.getCurrentItem());
        // The pause icon shows although the restored player is not playing.
        assertEquals(R.drawable.ic_pause, icon(again, R.id.imgPlay));
        MediaPlayer player = MainPlayerActivity.mediaPlayer;
        assertFalse(player.isPlaying());
        assertEquals(DataSource.toDataSource(beta), shadowOf(player).getDataSource());
        assertEquals(Arrays.asList("Gamma", "Cleo", "Gamma", "Cleo", "4:02"), Arrays.asList(text(again, R.id.txtTitle),
                text(again, R.id.txtArtist), text(again, R.id.txtSongName), text(again, R.id.txtArtistName),
                text(again, R.id.txtTotalTime)));
    }

    // Error path: a song whose file can't be opened is restored and tapped without a
    // crash; nothing plays until another song is tapped.
    @Test
    public void songThatCannotBeOpenedLeavesNothingPlaying() {
        MainPlayerActivity main = startWithThreeSongs("Alpha");
        playRow(main, 2);
        main.finish();
        Device.settle();
        MainPlayerActivity.mediaPlayer.release();
        MainPlayerActivity.mediaPlayer = null;
        PlaybackState.songs = new ArrayList<>();
        // Robolectric will throw this IOException whenever Beta's path is set as a data source;
        // Beta is the song the restore prepares and also row 1.
        ShadowMediaPlayer.addException(DataSource.toDataSource(beta), new IOException("gone"));

        MainPlayerActivity again = Device.start();
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma"), Device.titles(PlaybackState.songs));
        // The failed open leaves no player at all, and tapping Beta does the same; tapping Gamma
        // then plays as usual.
        assertNull(MainPlayerActivity.mediaPlayer);
        playRow(again, 1);
        assertNull(MainPlayerActivity.mediaPlayer);
        playRow(again, 2);
        assertPlaying(again, gamma, "Gamma", "Cleo");
    }

    /**
     * Turns an interrupt into an unchecked exception so the test methods need not declare
     * InterruptedException.
     */
    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}

package com.player.dnegamer;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.folder.ui.FolderDetailFragment;
import app.folder.ui.SongListFragment;
import app.gallery.PlaybackState;
import app.gallery.model.SongItem;
import app.player.adapter.PlaylistSongAdapter;

import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;
import com.player.dnegamer.activity.MainPlayerActivity;
import com.player.dnegamer.activity.SplashPlayerActivity;

import host.DeviceMediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for the start and the tests: a device whose media store holds songs (real files),
 * whose player knows each song's duration, and whose user granted the storage permissions.
 */
public final class Device {
    /**
     * Granted in setUp, so the app's permission checks pass without a prompt.
     */
    public static final String[] PERMISSIONS = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_NOTIFICATION_POLICY"};

    public static DeviceMediaStore mediaStore;

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A fresh device: the statics that outlive one run of the app are set back, songs come next. */
    public static void setUp() {
        // These statics outlive an activity within one JVM; left as they are, a test would see the
        // songs and player of the one before.
        MainPlayerActivity.mediaPlayer = null;
        MainPlayerActivity.isPlaying = false;
        MainPlayerActivity.albumList.clear();
        MainPlayerActivity.artistList.clear();
        // Cleared so that no database instance carries over from an earlier test.
        HistoryRoomDatabase.INSTANCE = null;
        PlaybackState.songs = new ArrayList<>();
        PlaybackState.isRecentlyPlayed = false;
        PlaybackState.isQueueOverPanel = false;
        PlaybackState.currentSong = null;
        PlaybackState.folderNames.clear();
        SongListFragment.songList = new ArrayList<>();
        // A new LiveData, so no observer or value from an earlier activity remains.
        SongListFragment.songListData = new MutableLiveData<>();
        PlaylistSongAdapter.sharedSongs = new ArrayList<>();
        FolderDetailFragment.songs = new ArrayList<>();
        // Otherwise cursors from an earlier test would count in openCursors.
        TrackedMediaStore.cursors.clear();
        // Registered under the "media" authority, where MediaStore queries go.
        mediaStore = Robolectric.setupContentProvider(TrackedMediaStore.class, "media");
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    /** The device's media store, keeping each cursor it hands out so that a test can see it closed. */
    public static class TrackedMediaStore extends DeviceMediaStore {
        /**
         * Copy-on-write, since queries may run off the test thread while openCursors reads the
         * list.
         */
        static final List<Cursor> cursors = new CopyOnWriteArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            if (cursor != null) {
                cursors.add(cursor);
            }
            return cursor;
        }
    }

    /** How many cursors the app got from the media store and left open. */
    public static int openCursors() {
        int open = 0;
        for (Cursor cursor : TrackedMediaStore.cursors) {
            open += cursor.isClosed() ? 0 : 1;
        }
        return open;
    }

    /** Creates the song's file under the external storage's folder and lists it in the media store. */
    public static String addSong(String folder, String title, String album, String artist, long albumId, int durationMs) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        File file = new File(dir, title + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // 1024 bytes each, so a folder's total size grows with its song count, which the size
            // sort relies on.
            out.write(new byte[1024]);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        mediaStore.addSong(file.getAbsolutePath(), title, album, artist, albumId, durationMs);
        // Gives the shadow player this path's duration; without it the player has none to report
        // for the file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getAbsolutePath()),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        return file.getAbsolutePath();
    }

    /** Starts the launcher activity, waits out the splash and brings up the main screen it opens. */
    public static MainPlayerActivity start() {
        SplashPlayerActivity splash = Robolectric.buildActivity(SplashPlayerActivity.class).setup().get();
        // Advances the main looper 3 s, enough for the splash to start the next screen.
        idle(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash's intent is passed on, so the main screen gets the same extras.
        MainPlayerActivity main = Robolectric.buildActivity(MainPlayerActivity.class, next).setup().get();
        settle();
        return main;
    }

    /** Lets the database threads, the tasks and the main looper finish what the last step started. */
    public static void settle() {
        // The cast is needed for getActiveCount and getQueue, and fails if the executor is of
        // another kind.
        ThreadPoolExecutor database = (ThreadPoolExecutor) HistoryRoomDatabase.databaseWriteExecutor;
        int quiet = 0;
        // Three quiet checks in a row, 30 ms apart: work on one side can queue more on the other,
        // so a single idle check is not enough.
        while (quiet < 3) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            // Idle is sampled before idle() runs, so a pass that still found looper work resets
            // the count.
            boolean idle = database.getActiveCount() == 0 && database.getQueue().isEmpty()
                    && shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = idle ? quiet + 1 : 0;
        }
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** The texts of the shown text views under view, in the order they stand in the view tree. */
    public static void visibleTexts(View view, List<String> texts) {
        // A hidden view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so blank labels never appear in the expected lists.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        visibleTexts(view, texts);
        return texts;
    }

    public static List<String> titles(List<SongItem> songs) {
        List<String> titles = new ArrayList<>();
        for (SongItem song : songs) {
            titles.add(song.title);
        }
        return titles;
    }

    public static List<Long> albumIds(List<SongItem> songs) {
        List<Long> ids = new ArrayList<>();
        for (SongItem song : songs) {
            ids.add(song.dateAdded);
        }
        return ids;
    }

    /** The shown text view under root whose text is text, or null. */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Chooses the item with this id in the popup menu the app showed last. */
    public static void chooseMenuItem(int itemId) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Fires the menu's click listener directly, then settles the work it starts.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
        settle();
    }

    /** The first number a query on the app's database file gives (a plain SQLite read, for checks). */
    public static int count(String sql) {
        // Opens the history_database file read-only; finally closes it even when the query throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app().getDatabasePath("history_database").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // Expects a row: on an empty result moveToFirst is false and getInt throws.
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            db.close();
        }
    }
}

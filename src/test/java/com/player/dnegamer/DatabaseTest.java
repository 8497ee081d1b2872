/*
 * Checks the history database rules through the repository and its tasks. Each task runs on
 * HistoryRoomDatabase.databaseWriteExecutor and the test waits for it, so every write is finished
 * before the next read. Device.setUp clears HistoryRoomDatabase.INSTANCE, so the database is built
 * again and the row ids each test asserts start at 1.
 */
package com.player.dnegamer;

import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.gallery.db.ClearHistoryTask;
import app.gallery.db.CustomFolder;
import app.gallery.db.CustomFolderPath;
import app.gallery.db.DatabaseRepository;
import app.gallery.db.DeleteCustomFolderPathTask;
import app.gallery.db.DeleteCustomFolderTask;
import app.gallery.db.DeleteDuplicateWatchTask;
import app.gallery.db.DeleteFavouriteTask;
import app.gallery.db.DeleteWatchHistoryTask;
import app.gallery.db.FavouriteSong;
import app.gallery.db.HistoryItem;
import app.gallery.db.HistoryViewModel;
import app.gallery.db.InsertCustomFolderPathTask;
import app.gallery.db.InsertCustomFolderTask;
import app.gallery.db.InsertFavouriteTask;
import app.gallery.db.InsertHistoryTask;
import app.gallery.db.InsertWatchHistoryTask;
import app.gallery.db.RenameCustomFolderTask;
import app.gallery.db.UpdateHistoryTask;
import app.gallery.db.WatchHistoryEntry;

import static org.junit.Assert.assertEquals;

// The database rules the screens rest on, through the app's repository, tasks and statements.
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    HistoryViewModel model;
    DatabaseRepository repository;

    @Before
    public void setUp() {
        Device.setUp();
        model = new HistoryViewModel(Device.app());
        repository = model.repository;
    }

    /**
     * Blocks until work has run on the database executor and returns its result; get() rethrows
     * any failure inside work as an ExecutionException, so that test fails.
     */
    static <T> T db(Callable<T> work) throws Exception {
        return HistoryRoomDatabase.databaseWriteExecutor.submit(work).get();
    }

    static void run(Runnable task) throws Exception {
        // Same as db, for tasks without a result. Waiting on the future orders the write before
        // whatever the test does next.
        HistoryRoomDatabase.databaseWriteExecutor.submit(task).get();
    }

    List<String> history() throws Exception {
        List<String> rows = new ArrayList<>();
        // Calls doInBackground directly with a null callback to get the rows as a return value,
        // then renders each row as "id:data".
        for (HistoryItem item : db(() -> new DatabaseRepository.LoadHistoryTask(repository.dao, null).doInBackground())) {
            rows.add(item.id + ":" + item.data);
        }
        return rows;
    }

    // The queue's single history row: the first save inserts, the next update rewrites that same row.
    @Test
    public void historyIsOneRowInsertedThenUpdated() throws Exception {
        // The first insert gets row id 1.
        run(new InsertHistoryTask(repository, new HistoryItem("[\"a\"]")));
        assertEquals(Arrays.asList("1:[\"a\"]"), history());
        // An update with id 1 rewrites that row's data to ["b"].
        run(new UpdateHistoryTask(repository, new HistoryItem(1, "[\"b\"]")));
        assertEquals(Arrays.asList("1:[\"b\"]"), history());
        // A second insert with the existing id 1 leaves ["b"] in place, so an insert on a taken id
        // is dropped rather than replacing the row.
        run(new InsertHistoryTask(repository, new HistoryItem(1, "[\"c\"]")));
        assertEquals(Arrays.asList("1:[\"b\"]"), history());
        run(new ClearHistoryTask(repository));
        assertEquals(Collections.emptyList(), history());
    }

    List<String> found(DatabaseRepository.CheckFavouriteTask task) throws Exception {
        return db(() -> task.doInBackground());
    }

    // Favourites and playlist paths: the app refuses a duplicate by looking it up first (per playlist),
    // then deletes by row id (a path only within its own playlist); a playlist goes with its paths.
    @Test
    public void favouritesAndPlaylistPaths() throws Exception {
        run(new InsertFavouriteTask(repository, new FavouriteSong("/m/a.mp3")));
        run(new InsertFavouriteTask(repository, new FavouriteSong("/m/b.mp3")));
        // The favourites got ids 1 (a) and 2 (b). A check returns the matching paths, or an empty
        // list when there are none.
        assertEquals(Arrays.asList("/m/a.mp3"), found(new DatabaseRepository.CheckFavouriteTask(repository.dao, null, "/m/a.mp3")));
        assertEquals(Collections.emptyList(), found(new DatabaseRepository.CheckFavouriteTask(repository.dao, null, "/m/c.mp3")));
        run(new DeleteFavouriteTask(repository, 1));
        assertEquals(Collections.emptyList(), found(new DatabaseRepository.CheckFavouriteTask(repository.dao, null, "/m/a.mp3")));
        // Only /m/b.mp3 (id 2) remains after id 1 is deleted.
        assertEquals(Integer.valueOf(1), db(() -> model.countFavourites()));

        // The folders get ids Rock 1 and Pop 2, and the path rows get ids 1 (a in 1), 2 (b in 1)
        // and 3 (a in 2).
        run(new InsertCustomFolderTask(repository, new CustomFolder("Rock")));
        run(new InsertCustomFolderTask(repository, new CustomFolder("Pop")));
        run(new InsertCustomFolderPathTask(repository, new CustomFolderPath("/m/a.mp3", 1)));
        run(new InsertCustomFolderPathTask(repository, new CustomFolderPath("/m/b.mp3", 1)));
        run(new InsertCustomFolderPathTask(repository, new CustomFolderPath("/m/a.mp3", 2)));
        assertEquals(Arrays.asList("/m/a.mp3"),
                db(() -> new DatabaseRepository.CheckSongInFolderTask(repository.dao, null, "/m/a.mp3", 1).doInBackground()));
        // b is only in folder 1, so checking it in folder 2 finds nothing.
        assertEquals(Collections.emptyList(),
                db(() -> new DatabaseRepository.CheckSongInFolderTask(repository.dao, null, "/m/b.mp3", 2).doInBackground()));
        assertEquals(Arrays.asList("Pop"),
                db(() -> new DatabaseRepository.CheckCustomFolderTask(repository.dao, null, "Pop").doInBackground()));
        // Path row 3 belongs to folder 2. An unknown row id such as 9 gives 0.
        assertEquals(Integer.valueOf(2), db(() -> new DatabaseRepository.FetchFolderPathIdTask(repository.dao, null, 3).doInBackground()));
        assertEquals(Integer.valueOf(0), db(() -> new DatabaseRepository.FetchFolderPathIdTask(repository.dao, null, 9).doInBackground()));

        // Path row 2 is in folder 1, so deleting it with folder 2 removes nothing and folder 1
        // keeps 2 paths. Deleting it with folder 1 leaves 1.
        run(new DeleteCustomFolderPathTask(repository, 2, 2));
        assertEquals(Integer.valueOf(2), db(() -> model.countCustomFolderPaths(1)));
        run(new DeleteCustomFolderPathTask(repository, 2, 1));
        assertEquals(Integer.valueOf(1), db(() -> model.countCustomFolderPaths(1)));

        run(new RenameCustomFolderTask(repository, "Jazz", 2));
        // Deleting folder 1 also removes its remaining path (row 1), so its count drops to 0.
        // Folder 2, now Jazz, keeps row 3.
        run(new DeleteCustomFolderTask(repository, 1));
        List<String> folders = new ArrayList<>();
        for (CustomFolder folder : db(() -> new DatabaseRepository.LoadCustomFoldersTask(repository.dao, null).doInBackground())) {
            folders.add(folder.id + ":" + folder.folderName);
        }
        assertEquals(Arrays.asList("2:Jazz"), folders);
        assertEquals(Integer.valueOf(0), db(() -> model.countCustomFolderPaths(1)));
        assertEquals(Integer.valueOf(1), db(() -> model.countCustomFolderPaths(2)));
    }

    // Watch history: each play adds a row, the clean-up keeps the newest per song, the list is newest first.
    @Test
    public void watchHistoryNewestFirstWithoutDuplicates() throws Exception {
        // Inserts get ids 1 to 5 (a, b, a, c, b). The clean-up after the third insert drops row 1
        // (older a), and after the fifth it drops row 2 (older b). That leaves rows 3, 4 and 5,
        // listed by descending id.
        for (String path : new String[]{"/m/a.mp3", "/m/b.mp3", "/m/a.mp3", "/m/c.mp3", "/m/b.mp3"}) {
            run(new InsertWatchHistoryTask(repository, new WatchHistoryEntry(path)));
            run(new DeleteDuplicateWatchTask(repository));
        }
        assertEquals(Arrays.asList("5:/m/b.mp3", "4:/m/c.mp3", "3:/m/a.mp3"), watched());
        // A plain SQLite count confirms the duplicate rows are really deleted, not just hidden
        // from the list query.
        assertEquals(3, Device.count("SELECT COUNT(*) FROM watch_history"));
        run(new DeleteWatchHistoryTask(repository, 4));
        // Deleting row id 4 removes only /m/c.mp3.
        assertEquals(Arrays.asList("5:/m/b.mp3", "3:/m/a.mp3"), watched());
    }

    List<String> watched() throws Exception {
        List<String> rows = new ArrayList<>();
        for (WatchHistoryEntry entry : db(() -> new DatabaseRepository.LoadWatchHistoryTask(repository.dao, null).doInBackground())) {
            rows.add(entry.id + ":" + entry.songPath);
        }
        return rows;
    }
}

/*
 * Declares the abstract Room database that exposes a MusicDao, a shared volatile instance slot,
 * and a four-thread executor for database writes.
 */
package com.player.dnegamer.RoomDatabse;

import androidx.room.RoomDatabase;

import app.gallery.db.MusicDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HistoryRoomDatabase extends RoomDatabase {

    public abstract MusicDao getHistoryDao();
    public static volatile HistoryRoomDatabase INSTANCE;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);
}

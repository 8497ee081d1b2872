/*
 * Builds the SQLite side of the Room database behind HistoryRoomDatabase: five tables with
 * autoincrement ids and text paths or names, plus Room's master table holding a schema hash.
 * createOpenHelper hands Room an open-helper delegate whose hooks create, drop and check those
 * tables, and whose onOpen stores the live connection and starts change tracking.
 * createInvalidationTracker lists the same five tables for observers, and getHistoryDao lazily
 * builds one MusicDatabaseImpl bound to this instance. Table names and columns must agree across
 * the create statements, the validation maps and the tracker list, or opening fails validation.
 */
package com.player.dnegamer.RoomDatabse;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.gallery.db.MusicDao;
import app.gallery.db.MusicDatabaseImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class HistoryRoomDatabase_Impl extends HistoryRoomDatabase {

    /**
     * Written once under the lock in getHistoryDao; volatile so that a thread seeing it non-null
     * also sees a fully built DAO.
     */
    public volatile MusicDao _historyDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration aConfig) {
        // The 12 given to the delegate is the schema version, which Room compares with the version
        // stored in the file to decide whether to create, migrate or keep the database; the two
        // strings after the delegate are the identity and legacy hashes checked against the file.
        RoomOpenHelper _openCallback = new RoomOpenHelper(aConfig, new RoomOpenHelper.Delegate(12) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only when the file has no schema yet; IF NOT EXISTS keeps a repeat call
                // from failing on tables already present.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `history_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `folderName` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `myfavourite_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songpath` TEXT NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `watch_history` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songpath` TEXT NOT NULL)");
                // The schema declares no foreign key or index on cfId, so the database enforces no
                // link between it and custom_table ids.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_folder_path_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `songPath` TEXT NOT NULL, `cfId` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The row with fixed id 42 stores the identity hash; on later opens Room reads it
                // back and compares it with the first hash passed to RoomOpenHelper, so the two
                // literals must stay equal.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '370df39854d4947027a28cbf7e969c25')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `history_table`");
                _db.execSQL("DROP TABLE IF EXISTS `custom_table`");
                _db.execSQL("DROP TABLE IF EXISTS `myfavourite_table`");
                _db.execSQL("DROP TABLE IF EXISTS `watch_history`");
                _db.execSQL("DROP TABLE IF EXISTS `custom_folder_path_table`");
                // Only the five entity tables are dropped, not room_master_table; any registered
                // callbacks then hear of the destructive migration in list order.
                if(HistoryRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = HistoryRoomDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        HistoryRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }

            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a fresh file, so registered callbacks see the
                // tables already in place.
                if(HistoryRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = HistoryRoomDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        HistoryRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored before the invalidation tracker is prepared and before
                // user callbacks run, so both can use it.
                HistoryRoomDatabase_Impl.this.mDatabase = _db;
                HistoryRoomDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(HistoryRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = HistoryRoomDatabase_Impl.this.mCallbacks.size();

                    for(int _i = 0; _i < _size; ++_i) {
                        HistoryRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }

            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears Room's FTS content sync triggers before any migration; none of the five
                // tables here is an FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Rebuilds the expected shape of each table and compares it with what
                // TableInfo.read finds in the file, one table at a time; the first mismatch
                // returns false with an Expected/Found message and later tables are not checked.
                // For example, if custom_table had no folderName column, history_table passes,
                // custom_table fails, and myfavourite_table is never read.
                HashMap<String, TableInfo.Column> _columnsHistoryTable = new HashMap(2);
                // Column arguments are name, type, not-null flag and primary-key position; id is
                // position 1 of the key, and 0 marks a column outside the key.
                _columnsHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsHistoryTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTable = new HashSet(0);
                HashSet<TableInfo.Index> _indicesHistoryTable = new HashSet(0);
                TableInfo _infoHistoryTable = new TableInfo("history_table", _columnsHistoryTable, _foreignKeysHistoryTable, _indicesHistoryTable);
                TableInfo _existingHistoryTable = TableInfo.read(_db, "history_table");
                // TableInfo.equals compares columns, foreign keys and indices, so any difference
                // in those counts as a mismatch.
                if(!_infoHistoryTable.equals(_existingHistoryTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "history_table(com.player.dnegamer.RoomDatabse.History).\n Expected:\n" + _infoHistoryTable + "\n" + " Found:\n" + _existingHistoryTable);
                } else {
                    HashMap<String, TableInfo.Column> _columnsCustomTable = new HashMap(2);
                    _columnsCustomTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                    _columnsCustomTable.put("folderName", new TableInfo.Column("folderName", "TEXT", true, 0, null, 1));
                    HashSet<TableInfo.ForeignKey> _foreignKeysCustomTable = new HashSet(0);
                    HashSet<TableInfo.Index> _indicesCustomTable = new HashSet(0);
                    TableInfo _infoCustomTable = new TableInfo("custom_table", _columnsCustomTable, _foreignKeysCustomTable, _indicesCustomTable);
                    TableInfo _existingCustomTable = TableInfo.read(_db, "custom_table");
                    if(!_infoCustomTable.equals(_existingCustomTable)) {
                        return new RoomOpenHelper.ValidationResult(false, "custom_table(com.player.dnegamer.RoomDatabse.Custom).\n Expected:\n" + _infoCustomTable + "\n" + " Found:\n" + _existingCustomTable);
                    } else {
                        HashMap<String, TableInfo.Column> _columnsMyfavouriteTable = new HashMap(2);
                        _columnsMyfavouriteTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                        _columnsMyfavouriteTable.put("songpath", new TableInfo.Column("songpath", "TEXT", true, 0, null, 1));
                        HashSet<TableInfo.ForeignKey> _foreignKeysMyfavouriteTable = new HashSet(0);
                        HashSet<TableInfo.Index> _indicesMyfavouriteTable = new HashSet(0);
                        TableInfo _infoMyfavouriteTable = new TableInfo("myfavourite_table", _columnsMyfavouriteTable, _foreignKeysMyfavouriteTable, _indicesMyfavouriteTable);
                        TableInfo _existingMyfavouriteTable = TableInfo.read(_db, "myfavourite_table");
                        if(!_infoMyfavouriteTable.equals(_existingMyfavouriteTable)) {
                            return new RoomOpenHelper.ValidationResult(false, "myfavourite_table(com.player.dnegamer.RoomDatabse.MyFavourite).\n Expected:\n" + _infoMyfavouriteTable + "\n" + " Found:\n" + _existingMyfavouriteTable);
                        } else {
                            HashMap<String, TableInfo.Column> _columnsWatchHistory = new HashMap(2);
                            _columnsWatchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                            _columnsWatchHistory.put("songpath", new TableInfo.Column("songpath", "TEXT", true, 0, null, 1));
                            HashSet<TableInfo.ForeignKey> _foreignKeysWatchHistory = new HashSet(0);
                            HashSet<TableInfo.Index> _indicesWatchHistory = new HashSet(0);
                            TableInfo _infoWatchHistory = new TableInfo("watch_history", _columnsWatchHistory, _foreignKeysWatchHistory, _indicesWatchHistory);
                            TableInfo _existingWatchHistory = TableInfo.read(_db, "watch_history");
                            if(!_infoWatchHistory.equals(_existingWatchHistory)) {
                                return new RoomOpenHelper.ValidationResult(false, "watch_history(com.player.dnegamer.RoomDatabse.WatchHistory).\n Expected:\n" + _infoWatchHistory + "\n" + " Found:\n" + _existingWatchHistory);
                            } else {
                                // Three entries here, matching the three columns created for
                                // custom_folder_path_table.
                                HashMap<String, TableInfo.Column> _columnsCustomFolderPathTable = new HashMap(3);
                                _columnsCustomFolderPathTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                                _columnsCustomFolderPathTable.put("songPath", new TableInfo.Column("songPath", "TEXT", true, 0, null, 1));
                                _columnsCustomFolderPathTable.put("cfId", new TableInfo.Column("cfId", "INTEGER", true, 0, null, 1));
                                HashSet<TableInfo.ForeignKey> _foreignKeysCustomFolderPathTable = new HashSet(0);
                                HashSet<TableInfo.Index> _indicesCustomFolderPathTable = new HashSet(0);
                                TableInfo _infoCustomFolderPathTable = new TableInfo("custom_folder_path_table", _columnsCustomFolderPathTable, _foreignKeysCustomFolderPathTable, _indicesCustomFolderPathTable);
                                TableInfo _existingCustomFolderPathTable = TableInfo.read(_db, "custom_folder_path_table");
                                if(!_infoCustomFolderPathTable.equals(_existingCustomFolderPathTable)) {
                                    return new RoomOpenHelper.ValidationResult(false, "custom_folder_path_table(com.player.dnegamer.RoomDatabse.CustomFolderPaths).\n Expected:\n" + _infoCustomFolderPathTable + "\n" + " Found:\n" + _existingCustomFolderPathTable);
                                } else {
                                    // Reached only when all five tables match; a true result with
                                    // no message lets the open continue.
                                    return new RoomOpenHelper.ValidationResult(true, null);
                                }
                            }
                        }
                    }
                }
            }
        }, "370df39854d4947027a28cbf7e969c25", "bbe02cecc398033acd2afbae06112adf");
        // The factory from the Room configuration builds the real open helper, given the database
        // name and the RoomOpenHelper as its callback, which drives create, migrate, validate and
        // open.
        SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(aConfig.context);
        _sqliteConfigBuilder.name(aConfig.name);
        _sqliteConfigBuilder.callback(_openCallback);
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
        return aConfig.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No FTS shadow tables and no views, so both maps are empty; writes to the five named
        // tables are what notify observers.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "history_table", "custom_table", "myfavourite_table", "watch_history", "custom_folder_path_table");
    }

    @Override
    public MusicDao getHistoryDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // inside synchronized stops two threads from each building a MusicDatabaseImpl.
        if(this._historyDao != null) {
            return this._historyDao;
        } else {
            synchronized(this) {
                if(this._historyDao == null) {
                    this._historyDao = new MusicDatabaseImpl(this);
                }

                return this._historyDao;
            }
        }
    }
}

// Stands in for the device's media store (the "media" ContentProvider behind
// MediaStore.Audio.Media.EXTERNAL_CONTENT_URI), for runs and tests only: the start and the tests
// register it for the authority "media" and add songs whose files they created. It answers audio
// queries (projection, selection such as "_data = ?" or "_data like ?", sort order) from an
// in-memory SQLite table; album art is not served, so opening an album-art uri fails.
package host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public class DeviceMediaStore extends ContentProvider {
    SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db();
        return true;
    }

    synchronized SQLiteDatabase db() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, title TEXT,"
                    + " album TEXT, artist TEXT, album_id INTEGER, duration INTEGER, track INTEGER,"
                    + " _display_name TEXT, year INTEGER)");
        }
        return db;
    }

    // adds a song row; the file at path must exist (the caller creates it)
    public void addSong(String path, String title, String album, String artist, long albumId, int durationMs) {
        ContentValues values = new ContentValues();
        values.put("_data", path);
        values.put("title", title);
        values.put("album", album);
        values.put("artist", artist);
        values.put("album_id", albumId);
        values.put("duration", durationMs);
        values.put("_display_name", new File(path).getName());
        db().insert("audio", null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!uri.getPath().startsWith("/external/audio/media")) {
            return null;
        }
        // Any id after the path is ignored; unlike the real media store, every row matching the
        // selection comes back.
        return db().query("audio", projection, selection, selectionArgs, null, null, sortOrder);
    }

    // no album art or other files are served
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        throw new FileNotFoundException("No file for " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db().insert("audio", null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db().delete("audio", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db().update("audio", values, selection, selectionArgs);
    }
}

/*
 * A Gson TypeToken that keeps the generic type List<SongItem>, which Gson needs to rebuild a typed
 * list from JSON.
 */
package app.folder.ui;

import app.gallery.model.SongItem;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class QueueTypeToken extends TypeToken<List<SongItem>>
{
    public QueueTypeToken(QueueListFragment fragment) {
    }
}

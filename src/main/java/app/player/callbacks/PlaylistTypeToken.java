/*
 * Gson TypeToken subclass whose captured type is List<SongItem>, used to read saved queue JSON
 * into songs.
 */
package app.player.callbacks;

import app.gallery.model.SongItem;

import com.google.gson.reflect.TypeToken;
import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.List;

public class PlaylistTypeToken extends TypeToken<List<SongItem>> {
    public PlaylistTypeToken(MainPlayerActivity activity) {
    }
}

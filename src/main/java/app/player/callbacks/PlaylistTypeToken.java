package app.player.callbacks;

import app.gallery.model.SongItem;

import com.player.dnegamer.activity.MainPlayerActivity;

import java.util.List;

/**
 * Carries the List of SongItem generic type so the JSON parser can build typed elements.
 */
public class PlaylistTypeToken extends c.e.e.b0.a_2<List<SongItem>> {
    public PlaylistTypeToken(MainPlayerActivity sb) {
    }
}

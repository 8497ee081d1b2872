package app.folder.ui;

import app.gallery.model.SongItem;

import java.util.List;

/**
 * Carries the generic type List<SongItem> for Gson; the fragment argument is not used.
 */
public class QueueTypeToken extends c.e.e.b0.a_2<List<SongItem>>
{
    public QueueTypeToken(QueueListFragment fragment) {
    }
}

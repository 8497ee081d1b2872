// Stand-in for android.support.v4.media.session.MediaSessionCompat: wraps the framework MediaSession.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

public class MediaSessionCompat {
    public final MediaSession session;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }
}

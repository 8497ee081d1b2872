// Stand-in for androidx.core.app.NotificationManagerCompat (shrunk name b.i.c.m): wraps the
// framework NotificationManager.
package b.i.c;

import android.app.NotificationManager;
import android.content.Context;

public class m {
    public final NotificationManager b;

    public m(Context context) {
        b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}

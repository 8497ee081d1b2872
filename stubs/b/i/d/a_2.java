// Stand-in for androidx.core.content.ContextCompat (shrunk name b.i.d.a_2): a lock object,
// drawables from resources, and starting a foreground service.
package b.i.d;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class a_2 {
    // Lock object.
    public static final Object a = new Object();

    public static class b_2 {
        // The drawable for the resource id.
        public static Drawable b(Context context, int id) {
            return context.getDrawable(id);
        }
    }

    public static class e {
        // Starts the service as a foreground service where the platform asks for it.
        public static void a(Context context, Intent intent) {
            if (Build.VERSION.SDK_INT >= 26) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }
}

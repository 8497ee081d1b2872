// Stand-in for the image loader's entry point (Glide, shrunk name c.c.a.b_2): hands out request managers.
package c.c.a;

import android.app.Activity;
import android.content.Context;

public class b_2 {
    static final b_2 loader = new b_2();

    // request manager for an activity
    public static i d(Activity activity) {
        return new i(loader, activity);
    }

    // request manager for a context
    public static i e(Context context) {
        return new i(loader, context);
    }

    // request manager for an activity or any other context
    public static i f(Context context) {
        return new i(loader, context);
    }
}

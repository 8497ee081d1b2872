// Stand-in for the image loader's request manager (Glide RequestManager, shrunk name c.c.a.i).
package c.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class i {
    // the loader this manager belongs to
    public final b_2 k_2;
    // the context requests load with
    public final Context l;

    public i(b_2 loader, Context context) {
        this.k_2 = loader;
        this.l = context;
    }

    // starts a request for a model (a uri string or a file path)
    public h l(String model) {
        return new h(k_2, this, Drawable.class, l).z(model);
    }
}

// Stand-in for the image loader's request (Glide RequestBuilder, shrunk name c.c.a.h): loads its model
// (a Uri, a content:// uri string or a file path) through the ContentResolver into an ImageView,
// or shows the placeholder drawable when nothing loads.
package c.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.InputStream;

import c.c.a.m.w.e.c_2;
import c.c.a.q.a_2;

public class h extends a_2 {
    public final Context context;
    public Object model;

    public h(b_2 loader, i manager, Class<?> resourceClass, Context context) {
        this.context = context;
    }

    // sets the model to load
    public h z(Object model) {
        this.model = model;
        return this;
    }

    // applies request options
    public h a(a_2 options) {
        if (options.placeholder != 0) {
            placeholder = options.placeholder;
        }
        return this;
    }

    // thumbnail size multiplier: the full image is loaded at once here
    public h B(float sizeMultiplier) {
        return this;
    }

    // transition: the image is set at once here
    public h C(c_2 transition) {
        return this;
    }

    // loads the model into the view on the calling thread
    public void y(ImageView view) {
        Bitmap bitmap = null;
        try {
            InputStream in = open();
            try {
                bitmap = BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            bitmap = null;
        }
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (placeholder != 0) {
            view.setImageResource(placeholder);
        } else {
            view.setImageDrawable(null);
        }
    }

    InputStream open() throws Exception {
        if (model instanceof Uri) {
            return context.getContentResolver().openInputStream((Uri) model);
        }
        String path = (String) model;
        if (path.startsWith("/")) {
            return new FileInputStream(path);
        }
        return context.getContentResolver().openInputStream(Uri.parse(path));
    }
}

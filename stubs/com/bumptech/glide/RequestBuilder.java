// Stand-in for the image loader's request (Glide RequestBuilder): loads its model (a Uri, a
// content:// uri string or a file path) through the ContentResolver into an ImageView, or shows the
// placeholder drawable when nothing loads.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.BaseRequestOptions;

import java.io.FileInputStream;
import java.io.InputStream;

public class RequestBuilder extends BaseRequestOptions<RequestBuilder> {
    private final Context context;
    private Object model;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder apply(BaseRequestOptions<?> options) {
        if (options.placeholder != 0) {
            placeholder = options.placeholder;
        }
        return this;
    }

    // thumbnail size multiplier: the full image is loaded at once here
    public RequestBuilder thumbnail(float sizeMultiplier) {
        return this;
    }

    // the image is set at once here
    public RequestBuilder transition(DrawableTransitionOptions transition) {
        return this;
    }

    // loads the model into the view on the calling thread
    public void into(ImageView view) {
        // Glide requires the main thread and decodes in the background; this checks nothing and
        // blocks.
        Bitmap bitmap = null;
        try {
            InputStream in = open();
            try {
                // A full-size decode; Glide would downsample to the view's size.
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

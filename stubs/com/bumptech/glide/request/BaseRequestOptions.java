// Stand-in for the image loader's request options (Glide BaseRequestOptions). The cache strategy and
// the downsampling values keep their shrunk names (c.c.a.m.u.k, c.c.a.m.w.c.l, c.c.a.m.w.c.i): which
// values the code passes is not known here.
package com.bumptech.glide.request;

import c.c.a.m.u.k;
import c.c.a.m.w.c.i;
import c.c.a.m.w.c.l;

public class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    // drawable resource shown when nothing loads (0 = none)
    public int placeholder;

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T placeholder(int drawableRes) {
        placeholder = drawableRes;
        return self();
    }

    // nothing is cached here
    public T diskCacheStrategy(k strategy) {
        return self();
    }

    // downsampling and transformation: the image is shown as decoded, the ImageView scales it
    public T transform(l downsample, i transformation) {
        return self();
    }
}

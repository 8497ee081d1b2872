// Stand-in for the image loader's request options (Glide BaseRequestOptions, shrunk name c.c.a.q.a_2).
package c.c.a.q;

import c.c.a.m.u.k;
import c.c.a.m.w.c.i;
import c.c.a.m.w.c.l;

public class a_2 {
    // drawable resource shown when nothing loads (0 = none)
    public int placeholder;

    // placeholder drawable
    public a_2 h(int drawableRes) {
        placeholder = drawableRes;
        return this;
    }

    // cache strategy: nothing is cached here
    public a_2 d(k strategy) {
        return this;
    }

    // downsampling and transformation: the image is shown as decoded, the ImageView scales it
    public a_2 p(l downsample, i transformation) {
        return this;
    }
}

// Stand-in for the image loader's drawable transition options (Glide DrawableTransitionOptions, shrunk name c.c.a.m.w.e.c_2).
package c.c.a.m.w.e;

public class c_2 {
    // cross-fade: the image is set at once here
    public c_2 b() {
        return this;
    }
}

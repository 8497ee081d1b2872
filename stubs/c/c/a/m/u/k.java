// Stand-in for the image loader's disk cache strategy values (Glide DiskCacheStrategy, shrunk name c.c.a.m.u.k).
package c.c.a.m.u;

public class k {
    // the strategy the code passes
    public static final k c_4 = new k();
}

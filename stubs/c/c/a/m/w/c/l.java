// Stand-in for the image loader's downsample strategy values (Glide DownsampleStrategy, shrunk name c.c.a.m.w.c.l).
package c.c.a.m.w.c;

public class l {
    // the strategy the code passes
    public static final l c_4 = new l();
}

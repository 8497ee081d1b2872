// Stand-in for the image loader's bitmap transformation (Glide, shrunk name c.c.a.m.w.c.i).
package c.c.a.m.w.c;

public class i {
}

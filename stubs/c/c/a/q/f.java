// Stand-in for the image loader's RequestOptions (Glide, shrunk name c.c.a.q.f).
package c.c.a.q;

public class f extends a_2 {
}

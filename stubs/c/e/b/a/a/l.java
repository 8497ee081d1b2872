// Stand-in for the ads library's load error (LoadAdError, shrunk name c.e.b.a.a.l).
package c.e.b.a.a;

public class l extends a_2 {
    public l(int code, String message) {
        super(code, message);
    }
}

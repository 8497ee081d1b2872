// Stand-in for the ads library's ad error (AdError, shrunk name c.e.b.a.a.a_2).
package c.e.b.a.a;

public class a_2 {
    public final int code;
    public final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

// Stand-in for the ads library's ad request (AdRequest, shrunk name c.e.b.a.a.f): carries nothing, nothing is sent.
package c.e.b.a.a;

public class f {
    public f(a_2 builder) {
    }

    // AdRequest.Builder
    public static class a_2 {
    }
}

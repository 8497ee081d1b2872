// Stand-in for the ads library's full-screen content callback (FullScreenContentCallback, shrunk name c.e.b.a.a.k).
package c.e.b.a.a;

public abstract class k {
    // dismissed
    public void a() {
    }

    // failed to show
    public void b(a_2 error) {
    }

    // shown
    public void c() {
    }
}

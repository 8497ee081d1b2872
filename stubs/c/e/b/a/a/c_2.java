// Stand-in for the ads library's banner listener (AdListener, shrunk name c.e.b.a.a.c_2). Which of the
// listener's events e() and f() stand for is not known here, so they keep the shrunk names.
package c.e.b.a.a;

public abstract class c_2 {
    // the banner failed to load (the only outcome here: no ad ever loads)
    public void e() {
    }

    // the other banner event; never fired here
    public void f() {
    }
}

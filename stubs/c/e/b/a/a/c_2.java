// Stand-in for the ads library's banner listener (AdListener, shrunk name c.e.b.a.a.c_2).
package c.e.b.a.a;

public abstract class c_2 {
    // the banner failed to load (the only outcome here: no ad ever loads)
    public void e() {
    }

    // the other banner event; never fired here
    public void f() {
    }
}

// Stand-in for androidx.lifecycle.Observer under its shrunk name: receives each value of a LiveData.
package b.p;

public interface r {
    void a(Object value);
}

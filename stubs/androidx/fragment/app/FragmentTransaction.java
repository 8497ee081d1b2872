// Stand-in for androidx.fragment.app.FragmentTransaction under its full name: the same transaction as b.m.c.k0.
package androidx.fragment.app;

public class FragmentTransaction extends b.m.c.k0 {
    public FragmentTransaction(b.m.c.c0 manager) {
        super(manager);
    }

    // adds the fragment's view on top of what the container holds
    public FragmentTransaction add(int containerId, b.m.c.m fragment) {
        op(false, containerId, fragment);
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        backStackName = name;
        return this;
    }

    public void commit() {
        c();
    }
}

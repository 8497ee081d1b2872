// Stand-in for androidx.fragment.app.FragmentManager under its full name: the same manager as b.m.c.c0.
package androidx.fragment.app;

public class FragmentManager extends b.m.c.c0 {
    public FragmentManager(b.m.c.p activity) {
        super(activity);
    }

    public FragmentTransaction beginTransaction() {
        return new b.m.c.a_2(this);
    }
}

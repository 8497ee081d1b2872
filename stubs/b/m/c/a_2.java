// Stand-in for androidx.fragment.app.BackStackRecord (shrunk name b.m.c.a): the transaction a manager creates.
package b.m.c;

public class a_2 extends androidx.fragment.app.FragmentTransaction {
    public a_2(c0 manager) {
        super(manager);
    }
}

// Stand-in for androidx.fragment.app.FragmentTransaction: records operations; commit() hands them to
// the manager, which carries them out later on the main looper (callers set a fragment's arguments
// right after committing).
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    static final class Op {
        final boolean replace;
        final int containerId;
        final Fragment fragment;

        Op(boolean replace, int containerId, Fragment fragment) {
            this.replace = replace;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    private final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    String backStackName;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    // the fragment takes the place of the container's fragments
    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(new Op(true, containerId, fragment));
        return this;
    }

    // adds the fragment's view on top of what the container holds
    public FragmentTransaction add(int containerId, Fragment fragment) {
        ops.add(new Op(false, containerId, fragment));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        backStackName = name;
        return this;
    }

    /**
     * Returns nothing here, unlike the library's commit(), which returns the back stack entry id
     * or a negative number.
     */
    public void commit() {
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.execute(FragmentTransaction.this);
            }
        });
    }
}

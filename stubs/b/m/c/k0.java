// Stand-in for androidx.fragment.app.FragmentTransaction (shrunk name b.m.c.k0): records operations;
// c() commits them, and the manager carries them out later on the main looper (callers set a
// fragment's arguments right after committing).
package b.m.c;

import java.util.ArrayList;
import java.util.List;

public class k0 {
    static final class Op {
        final boolean replace;
        final int containerId;
        final m fragment;

        Op(boolean replace, int containerId, m fragment) {
            this.replace = replace;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    private final c0 manager;
    final List<Op> ops = new ArrayList<>();
    protected String backStackName;

    public k0(c0 manager) {
        this.manager = manager;
    }

    protected void op(boolean replace, int containerId, m fragment) {
        ops.add(new Op(replace, containerId, fragment));
    }

    // replace: the fragment takes the place of the container's fragments
    public k0 f(int containerId, m fragment) {
        op(true, containerId, fragment);
        return this;
    }

    // commit
    public void c() {
        manager.handler.post(new Runnable() {
            @Override
            public void run() {
                manager.execute(k0.this);
            }
        });
    }
}

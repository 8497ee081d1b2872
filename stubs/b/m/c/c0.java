// Stand-in for androidx.fragment.app.FragmentManager (shrunk name b.m.c.c0): carries out committed
// transactions on the main looper, attaching each fragment to the activity, calling its attach,
// create and create-view hooks and putting its view into the container.
package b.m.c;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class c0 {
    public final p activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // fragments shown in each container id
    private final Map<Integer, List<m>> added = new HashMap<>();
    // names of the committed transactions that asked to be on the back stack
    final List<String> backStack = new ArrayList<>();

    public c0(p activity) {
        this.activity = activity;
    }

    // runs a committed transaction's operations
    void execute(k0 transaction) {
        for (k0.Op op : transaction.ops) {
            ViewGroup container = activity.findViewById(op.containerId);
            List<m> inContainer = added.get(op.containerId);
            if (inContainer == null) {
                inContainer = new ArrayList<>();
                added.put(op.containerId, inContainer);
            }
            if (op.replace) {
                for (m old : inContainer) {
                    remove(old);
                }
                inContainer.clear();
            }
            inContainer.add(op.fragment);
            host(op.fragment, container);
        }
        if (transaction.backStackName != null) {
            backStack.add(transaction.backStackName);
        }
    }

    // attaches the fragment to the activity, runs its hooks and adds its view to the container (if any)
    public View host(m fragment, ViewGroup container) {
        fragment.host = activity;
        fragment.manager = this;
        fragment.U(activity);
        fragment.X(null);
        View view = fragment.a0(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (container != null && view != null) {
            container.addView(view);
        }
        return view;
    }

    // takes the fragment's view away and ends the fragment (its observers stop getting values); once
    // detached it has no activity
    public void remove(m fragment) {
        if (fragment.destroyed) {
            return;
        }
        fragment.destroyed = true;
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.d0();
        fragment.host = null;
    }
}

// Stand-in for androidx.fragment.app.FragmentManager: carries out committed transactions on the main
// looper, attaching each fragment to the activity, calling its attach, create and create-view hooks
// and putting its view into the container.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {
    public final FragmentActivity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());
    // fragments shown in each container id
    private final Map<Integer, List<Fragment>> added = new HashMap<>();
    // names of the committed transactions that asked to be on the back stack
    final List<String> backStack = new ArrayList<>();

    public FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    // runs a committed transaction's operations
    void execute(FragmentTransaction transaction) {
        for (FragmentTransaction.Op op : transaction.ops) {
            ViewGroup container = activity.findViewById(op.containerId);
            List<Fragment> inContainer = added.get(op.containerId);
            if (inContainer == null) {
                inContainer = new ArrayList<>();
                added.put(op.containerId, inContainer);
            }
            if (op.replace) {
                for (Fragment old : inContainer) {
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
    public View host(Fragment fragment, ViewGroup container) {
        fragment.host = activity;
        fragment.onAttach(activity);
        fragment.onCreate(null);
        // onViewCreated, onStart and onResume never run here, unlike in the library.
        View view = fragment.onCreateView(activity.getLayoutInflater(), container, null);
        fragment.view = view;
        if (container != null && view != null) {
            container.addView(view);
        }
        return view;
    }

    // takes the fragment's view away and ends the fragment (its observers stop getting values); once
    // detached it has no activity
    public void remove(Fragment fragment) {
        if (fragment.destroyed) {
            return;
        }
        fragment.destroyed = true;
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        // Only onDetach runs here; the library calls onDestroyView first and keeps fragments on
        // the back stack attached.
        fragment.onDetach();
        fragment.host = null;
    }
}

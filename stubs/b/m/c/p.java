// Stand-in for androidx.fragment.app.FragmentActivity (shrunk name b.m.c.p): an activity that owns a
// fragment manager and is a lifecycle owner (isDestroyed() comes from android.app.Activity).
package b.m.c;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

public class p extends Activity implements LifecycleOwner {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    // the fragment manager, shrunk name
    public c0 F() {
        return fragmentManager;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}

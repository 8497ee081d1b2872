// Stand-in for androidx.fragment.app.FragmentActivity: an activity that owns a fragment manager and
// is a lifecycle owner (isDestroyed() comes from android.app.Activity).
package androidx.fragment.app;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

public class FragmentActivity extends Activity implements LifecycleOwner {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }
}

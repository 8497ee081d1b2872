// Stand-in for androidx.fragment.app.Fragment: the hooks the fragment manager calls (onAttach,
// onCreate, onCreateView, onDetach), its host activity and its arguments. A lifecycle owner, ended
// once removed or replaced (or when its activity is destroyed).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class Fragment implements LifecycleOwner {
    private Bundle arguments;
    FragmentActivity host;
    View view;
    boolean destroyed;

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // called when the fragment is removed
    public void onDetach() {
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Bundle getArguments() {
        return arguments;
    }

    /**
     * Never throws here; the library throws once the state is saved.
     */
    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed || (host != null && host.isDestroyed());
    }
}

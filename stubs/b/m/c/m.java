// Stand-in for androidx.fragment.app.Fragment (shrunk name b.m.c.m): hooks the manager calls
// (U attach, X create, a0 create view, d0 detach), its host activity and its arguments. A lifecycle
// owner, ended once removed or replaced (or when its activity is destroyed).
package b.m.c;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

public class m implements LifecycleOwner {
    // the arguments
    public Bundle p;
    b.m.c.p host;
    c0 manager;
    View view;
    boolean destroyed;

    // attach
    public void U(Context context) {
    }

    // create
    public void X(Bundle savedInstanceState) {
    }

    // create view
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // detach: called when the fragment is removed
    public void d0() {
    }

    // the context (the host activity)
    public Context s() {
        return host;
    }

    // the host activity
    public b.m.c.p p() {
        return host;
    }

    // sets the arguments
    public void A0(Bundle arguments) {
        p = arguments;
    }

    // the same members under their full names
    public b.m.c.p getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public Bundle getArguments() {
        return p;
    }

    public void setArguments(Bundle arguments) {
        A0(arguments);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed || (host != null && host.isDestroyed());
    }
}

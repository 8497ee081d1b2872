// Stand-in for androidx.fragment.app.Fragment under its full name: a b.m.c.m whose hooks forward to
// onAttach, onCreate and onCreateView (getActivity, getContext, getArguments, setArguments are on b.m.c.m,
// which the code also calls them on).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment extends b.m.c.m {
    @Override
    public void U(Context context) {
        onAttach(context);
    }

    @Override
    public void X(Bundle savedInstanceState) {
        onCreate(savedInstanceState);
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container, savedInstanceState);
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}

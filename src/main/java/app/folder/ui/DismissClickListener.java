package app.folder.ui;

import android.view.View;

/**
 * Closes the screen by forwarding the click to the fragment's callback.
 */
public class DismissClickListener implements View.OnClickListener {

    public final PlayListFragment fragment;

    public DismissClickListener(final PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.callback.dismiss();
    }
}

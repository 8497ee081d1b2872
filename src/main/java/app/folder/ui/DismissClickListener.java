/*
 * Click handler bound to one PlayListFragment. Each click dismisses whatever dialog that
 * fragment's dialog field holds at that moment.
 */
package app.folder.ui;

import android.view.View;

/**
 * Closes the fragment's dialog.
 */
public class DismissClickListener implements View.OnClickListener {

    public final PlayListFragment fragment;

    public DismissClickListener(final PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.dialog.dismiss();
    }
}

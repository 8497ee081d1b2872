/*
 * Click handler that dismisses the fragment's dialog field, which must already be set when the
 * click arrives.
 */
package app.folder.ui;

import android.view.View;

public class DismissDialogListener2 implements View.OnClickListener {
    public final PlayListFragment fragment;

    public DismissDialogListener2(PlayListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dialog.dismiss();
    }
}

package app.folder.ui;

import android.view.View;

/**
 * Closes the dialog held by the fragment when clicked.
 */
public class DismissDialogListener2 implements View.OnClickListener {
    public final PlayListFragment dialog;

    public DismissDialogListener2(PlayListFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
}

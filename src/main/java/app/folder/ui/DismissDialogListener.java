/*
 * Closes the delete-all confirmation dialog without touching the queue when its negative button is
 * pressed.
 */
package app.folder.ui;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener
{
    public DismissDialogListener(QueueListFragment fragment) {
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

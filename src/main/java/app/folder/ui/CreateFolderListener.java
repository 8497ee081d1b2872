/*
 * Click handler for the rename dialog's confirm action. It first checks a duplicate-name warning
 * and then a blank name, and only when both pass does it queue a RenameCustomFolderTask for
 * folderId with the trimmed name and close the fragment's dialog.
 */
package app.folder.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

import app.gallery.db.RenameCustomFolderTask;

public class CreateFolderListener implements View.OnClickListener {
    public final PlayListFragment fragment;
    public final TextView warningView;
    public final EditText folderNameInput;
    public final int folderId;

    public CreateFolderListener(PlayListFragment fragment, TextView warningView, EditText folderNameInput, int folderId) {
        this.fragment = fragment;
        this.warningView = warningView;
        this.folderNameInput = folderNameInput;
        this.folderId = folderId;
    }

    @Override
    public void onClick(View v) {
        // A visible warning view marks the name as taken, so nothing is written; NameCheckWatcher
        // shows such a view when the typed name already exists.
        if (warningView.getVisibility() == View.VISIBLE) {
            Toast.makeText(fragment.getActivity(), "The name is already in use..", Toast.LENGTH_SHORT).show();
        } else if (!folderNameInput.getText().toString().trim().equalsIgnoreCase("")) {
            // The rename runs on the database write executor, and the dialog closes at once
            // without waiting for it to finish.
            HistoryRoomDatabase.databaseWriteExecutor.execute(new RenameCustomFolderTask(fragment.viewModel.repository, folderNameInput.getText().toString().trim(), folderId));
            fragment.dialog.dismiss();
        } else {
            Toast.makeText(fragment.getActivity(), "please, Enter Folder Name", Toast.LENGTH_SHORT).show();
        }
    }
}

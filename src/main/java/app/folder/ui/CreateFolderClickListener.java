/*
 * Handles the confirm click of PlayListFragment's create-folder dialog. It refuses the name while
 * the warning view is visible or when the trimmed input is empty. Otherwise it stores a new
 * CustomFolder on the fragment, queues its insert on the database write executor and dismisses the
 * fragment's dialog. Every branch ends in a single short toast on the fragment's activity.
 */
package app.folder.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.player.dnegamer.RoomDatabse.HistoryRoomDatabase;

import app.gallery.db.CustomFolder;
import app.gallery.db.InsertCustomFolderTask;

// Creates a custom folder from the entered name
public class CreateFolderClickListener implements View.OnClickListener {
    public final PlayListFragment fragment;
    public final TextView warningView;
    public final EditText nameInput;

    public CreateFolderClickListener(PlayListFragment fragment, TextView warningView, EditText nameInput) {
        this.fragment = fragment;
        this.warningView = warningView;
        this.nameInput = nameInput;
    }

    @Override
    public void onClick(View v) {
        String message;
        // Only the warning's visibility is tested here, so the typed name is not compared against
        // existing folders in this method.
        if (warningView.getVisibility() == View.VISIBLE) {
            message = "The name is already in use..";
        } else if (nameInput.getText().toString().trim().equalsIgnoreCase("")) {
            message = "please, Enter Folder Name";
        } else {
            // The trimmed text is used, so "  Rock " is saved as "Rock"; the same folder object
            // goes to the insert task.
            fragment.playlist = new CustomFolder(nameInput.getText().toString().trim());
            HistoryRoomDatabase.databaseWriteExecutor.execute(new InsertCustomFolderTask(fragment.viewModel.repository, fragment.playlist));
            fragment.dialog.dismiss();
            message = "Create successfully...";
        }
        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}

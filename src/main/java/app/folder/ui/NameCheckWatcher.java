/*
 * Text watcher that, after each edit, asks the database for existing custom folder names and shows
 * the warning view when the trimmed text is among them, hiding it otherwise. Only afterTextChanged
 * does any work.
 */
package app.folder.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

import app.gallery.db.CustomFolder;
import app.gallery.db.DatabaseRepository;
import app.gallery.db.HistoryViewModel;
import app.gallery.callback.ListDataCallback;

public class NameCheckWatcher implements TextWatcher {
    public final PlayListFragment fragment;
    public final EditText editText;
    public final TextView warningView;

    public NameCheckWatcher(PlayListFragment fragment, EditText editText, TextView warningView) {
        this.fragment = fragment;
        this.editText = editText;
        this.warningView = warningView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed text is the query, so leading or trailing spaces never affect the match.
        final String query = editText.getText().toString().trim();
        HistoryViewModel viewModel = fragment.viewModel;
        ListDataCallback callback = new ListDataCallback() {
            @Override
            public void onMatchesLoaded(List<String> existingNames) {
                // List.contains uses equals, so the match is exact and case-sensitive: with a
                // folder named Music, typing music leaves the warning hidden.
                if (existingNames.contains(query)) {
                    warningView.setVisibility(View.VISIBLE);
                } else {
                    warningView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCustomFoldersLoaded(List<CustomFolder> customFolders) {

            }
        };
        // Each edit starts a new check task on the repository DAO, and its result comes back
        // through the callback above.
        new DatabaseRepository.CheckCustomFolderTask(viewModel.repository.dao, callback, query).execute(new String[0]);
    }
}

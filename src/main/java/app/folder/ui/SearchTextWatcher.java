/*
 * After each edit to the search field, checks whether the trimmed text equals an existing custom
 * folder name. The empty-state view is shown on a match and hidden otherwise. The lookup runs as a
 * CheckCustomFolderTask on the fragment's repository DAO and reports through onMatchesLoaded; the
 * folder-list callback does nothing.
 */
package app.folder.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.gallery.callback.ListDataCallback;
import app.gallery.db.CustomFolder;
import app.gallery.db.DatabaseRepository;

import java.util.List;

public class SearchTextWatcher implements TextWatcher {
    public final PlayListFragment fragment;
    public final EditText searchField;
    public final TextView emptyView;

    public SearchTextWatcher(final PlayListFragment fragment,
                             final EditText searchField,
                             final TextView emptyView) {
        this.fragment = fragment;
        this.searchField = searchField;
        this.emptyView = emptyView;
    }

    @Override
    public void beforeTextChanged(final CharSequence s,
                                  final int start,
                                  final int count,
                                  final int after) { }

    @Override
    public void onTextChanged(final CharSequence s,
                              final int start,
                              final int before,
                              final int count) { }

    @Override
    public void afterTextChanged(final Editable s) {
        // Reads the field rather than the Editable argument. Trimming turns "  Rock " into "Rock"
        // before the lookup.
        final String query = searchField.getText().toString().trim();
        new DatabaseRepository.CheckCustomFolderTask(
                fragment.viewModel.repository.dao,
                new ListDataCallback() {
                    @Override
                    public void onMatchesLoaded(final List<String> folderNameList) {
                        // contains is an exact, case-sensitive match, so a returned list holding
                        // only "rock" leaves the view hidden for the query "Rock".
                        if (folderNameList.contains(query)) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onCustomFoldersLoaded(final List<CustomFolder> folders) { }
                },
                query
        ).execute(new String[0]);
    }
}

/*
 * Makes the search field's text cursor visible when the listened view is clicked; the fragment
 * passed in is not stored.
 */
package app.folder.ui;

import android.view.View;
import android.widget.EditText;

public class ShowCursorClickListener implements View.OnClickListener {

    public final EditText searchField;

    public ShowCursorClickListener(final PlayListFragment fragment, final EditText searchField) {
        this.searchField = searchField;
    }

    @Override
    public void onClick(final View v) {
        searchField.setCursorVisible(true);
    }
}

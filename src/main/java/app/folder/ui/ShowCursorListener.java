/*
 * Click handler that makes the held EditText's cursor visible again; the fragment argument is not
 * stored.
 */
package app.folder.ui;

import android.view.View;
import android.widget.EditText;

public class ShowCursorListener implements View.OnClickListener {
    public final EditText editText;

    public ShowCursorListener(PlayListFragment fragment, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.setCursorVisible(true);
    }
}

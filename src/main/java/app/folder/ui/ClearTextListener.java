/*
 * Click handler that clears the held EditText's content in place; its fragment argument is ignored
 * and only the field is kept.
 */
package app.folder.ui;

import android.view.View;
import android.widget.EditText;

public class ClearTextListener implements View.OnClickListener {
    public final EditText editText;

    public ClearTextListener(PlayListFragment fragment, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.getText().clear();
    }
}

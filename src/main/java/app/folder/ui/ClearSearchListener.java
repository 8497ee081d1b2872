/*
 * Click handler that empties the held EditText's text in place; the fragment argument is accepted
 * but not stored.
 */
package app.folder.ui;

import android.view.View;
import android.widget.EditText;

public class ClearSearchListener implements View.OnClickListener {
    public final EditText editText;

    public ClearSearchListener(PlayListFragment fragment, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        editText.getText().clear();
    }
}

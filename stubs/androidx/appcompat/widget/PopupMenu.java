// Stand-in for androidx.appcompat.widget.PopupMenu: the framework popup menu, with the listener type
// under this class's name.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

/**
 * The library class does not extend the framework PopupMenu.
 */
public class PopupMenu extends android.widget.PopupMenu {

    public interface OnMenuItemClickListener extends android.widget.PopupMenu.OnMenuItemClickListener {
    }

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
